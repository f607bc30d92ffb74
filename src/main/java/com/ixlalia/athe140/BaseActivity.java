/*
 * Base for the app's screens: it loads app-wide settings and offline feed items into static
 * fields, wires the bottom tab bar, sets the background for the current orientation, shows or
 * hides the ad banner and wraps a progress dialog. Settings are read on an onCreate where appName
 * is still empty, and the statics then serve later activities. Subclasses must call setContentView
 * before setBackgroundPosition, initializeBottomTab or setBanner, since those look up views by id.
 */
package com.ixlalia.athe140;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlalia.athe140.Feeds.Message;
import com.ixlalia.athe140.Helper.Enumerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimerTask;

abstract public class BaseActivity extends Activity{
	
	//Application atributes
	public static boolean advertisementShowed=false;
	public static String appName="";
	public static String createdBy="";
	public static String description="";
	public static int showAdds;
	public static String url;
	public static boolean isRss;
	public static String rssFeedUrl;
	public static String rssFacebookUrl;
	public static String rssTwitterUrl;
	/**
	 * Items parsed from the bundled contents file. They are filled only when there is no main feed
	 * url, and this stays null otherwise.
	 */
	public static ArrayList<Message> feedsFromFile;
	
	private ProgressDialog dialog = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any setContentView, including the subclass's, or the window
		// feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(appName.compareTo("")==0){
			// Run here, not on a Timer, so the settings are set before the screen reads them.
			InitializeTimer task = new InitializeTimer();
			
			task.run();
		}
		
		dialog = new ProgressDialog(BaseActivity.this); 
		dialog.setTitle("Loading");
	}

	abstract public void onServiceCallCompleted(String response, String method);

	abstract public void onServiceCallError(String response);
	
	/*Set the background's draw according the orientation*/
	protected void setBackgroundPosition(){
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainContainer);
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rotated));
		} else {
			layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
		}
	}
	
	/*OnClick on Content Button*/
	private void showFeeds(String url) {
		Intent intent = new Intent(BaseActivity.this, RssContent.class);
		intent.putExtra("feedUrl", url);
		startActivity(intent);
    }
	
	/*Inicializa los eventos de la barra de tabs inferior*/
	protected void initializeBottomTab(){
		ImageView imgHome = (ImageView) findViewById(R.id.tab_home);
		imgHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(BaseActivity.this, Home.class);
				BaseActivity.this.startActivity(intent);
				BaseActivity.this.finish();
			}
		});
		
		ImageView imgContent = (ImageView) findViewById(R.id.tab_content);
		imgContent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The same RssContent screen serves all three feed tabs. It tells them apart by
				// comparing the passed url with the static urls.
				showFeeds(rssFeedUrl);
			}
		});
		
		ImageView imgFacebook = (ImageView) findViewById(R.id.tab_facebook);
		imgFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showFeeds(rssFacebookUrl);
			}
		});
		
		ImageView imgTwitter = (ImageView) findViewById(R.id.tab_twitter);
		imgTwitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showFeeds(rssTwitterUrl);
			}
		});
		
		ImageView imgInfo = (ImageView) findViewById(R.id.tab_info);
		imgInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(BaseActivity.this, About.class);
				BaseActivity.this.startActivity(intent);
				BaseActivity.this.finish();
			}
		});
		
	}
	
	private void initializeSettings(){
		String application = readTxt(R.raw.appsettings);
		
		// The settings file holds at least nine fields split on the literal |*| delimiter, in the
		// order read below. Fewer fields throws ArrayIndexOutOfBoundsException, and a non-numeric
		// second field throws NumberFormatException.
		String[] atts = application.split("\\|\\*\\|");
		appName  = atts[0];
		showAdds = Integer.parseInt(atts[1]);
		createdBy = atts[2];
		description = atts[3];
		url = atts[4];
		// A field of exactly "0" gives true; "1" gives false.
		isRss = atts[5].compareTo("0")==0;
		rssFeedUrl = atts[6];
		rssFacebookUrl = atts[7];
		rssTwitterUrl = atts[8];
	}
	
	/**
	 * Copies the raw resource into memory one byte at a time and decodes it with the platform
	 * default charset. On an IO error it returns whatever was read so far.
	 */
	public String readTxt(int id) {
        InputStream inputStream = getResources().openRawResource(id);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
		try {
			i = inputStream.read();
			while (i != -1){
	            byteArrayOutputStream.write(i);
	            i = inputStream.read();
			}
	        inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
         
         return byteArrayOutputStream.toString();
    }
	
	/*Set Mobclix banner*/
	public void setBanner(int idBanner){
    	try
		{
    	View banner = findViewById(idBanner);
    	// Any code other than the three listed leaves the banner's visibility as the layout set
    	// it. A missing banner view is caught and ignored.
    	if (showAdds == Enumerator.Advertisements.ANY_ADS.getAdvertisementCode())
    	{
    		banner.setVisibility(View.GONE);
    	}
    	else if(showAdds == Enumerator.Advertisements.ONLY_SHOW_MOBCLIX.getAdvertisementCode() || showAdds == Enumerator.Advertisements.SHOW_ADS.getAdvertisementCode())
    	{
    		banner.setVisibility(View.VISIBLE);
    	}		
		}
		catch (Exception ex){
		}
    }
	
	private void getFeedsFromFile(){
		String content = readTxt(R.raw.appcontents);
		// Items are split on |*| and each item's fields on |**|. The first four fields become a
		// Message, so an item with fewer than four fields throws.
		String[] tmpFeeds = content.split("\\|\\*\\|");
		
		feedsFromFile = new ArrayList<Message>();
		
		for(String str : tmpFeeds){
			String[] feed = str.split("\\|\\*\\*\\|");
			feedsFromFile.add(new Message(feed[0], feed[1], feed[2], feed[3]));
		}	
	}
	private class InitializeTimer extends TimerTask {
		public void run() {
			if(appName.compareTo("")==0){
				initializeSettings();
			}
			// Offline items load only when there is no main feed url, and only once, since
			// feedsFromFile stays non-null afterwards.
			if((rssFeedUrl == null || rssFeedUrl.length()==0) && feedsFromFile==null){
				getFeedsFromFile();
			}
		}
	}
	
	public void showLoading(){
	    dialog.show(); 
	}
	
	public void stopLoading(){
		if (dialog != null){
			dialog.cancel();
		}
	}
	
}
