/*
 * Front screen: sets its layout, then uses the inherited setup to place the background, wire the
 * bottom tabs and show the advertising banner.
 */
package com.ixlalia.athe140;

import android.os.Bundle;

public class Home extends BaseActivity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.front);
		
		setBackgroundPosition();
		initializeBottomTab();
		setBanner(R.id.advertising_banner_view);
	}
	
	public void onServiceCallCompleted(String response, String method) {
		
	}
	
	public void onServiceCallError(String response) {
		
	}
}
