/*
 * Pairs each advertisement mode with a fixed integer code read through getAdvertisementCode.
 */
package com.ixlalia.athe140.Helper;

public class Enumerator {

	public static enum Advertisements {		 
		SHOW_ADS(1), 
		ONLY_SHOW_MOBCLIX(2),
		ANY_ADS(0);
		
		private int code;
		
		private Advertisements(int c)
		{
			code = c;
		}
		
		public int getAdvertisementCode()
		{
			return code;
		}
	}	
}
