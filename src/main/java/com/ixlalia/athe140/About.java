/*
 * Shows the app's name, description and author from the shared settings on BaseActivity, along
 * with the bottom tabs and the ad banner. One icon opens a share chooser with a recommendation
 * text. The other opens the configured url in a browser, and is hidden when that url is null or
 * empty.
 */
package com.ixlalia.athe140;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends BaseActivity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		initialize();
	}
	
	private void initialize(){
		
		setBackgroundPosition();
		initializeBottomTab();
		
		setBanner(R.id.advertising_banner_view);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(appName);
		TextView description = (TextView) findViewById(R.id.description);
		description.setText(BaseActivity.description);
		TextView createdBy = (TextView) findViewById(R.id.createdBy);
		createdBy.setText(BaseActivity.createdBy);
		
		ImageView tellAFriend = (ImageView) findViewById(R.id.about_tell_a_friend);
		tellAFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share();
				
			}
		});
		
		ImageView url = (ImageView) findViewById(R.id.about_url);
		// Null and the empty string both count as no url, so the icon is removed from the layout
		// rather than left without a click handler.
		if (BaseActivity.url != null && BaseActivity.url.compareTo("")!=0){
			url.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openInBrowser(BaseActivity.url);
				
			}
		});	
		}else{
			url.setVisibility(View.GONE);
		}
	}
	
	private void openInBrowser ( String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	private void share() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TITLE, appName);
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.recommend));
		// The chooser lets the user pick any app that accepts plain-text sends. Title and subject
		// both carry the app name.
		startActivity(Intent.createChooser(shareIntent, "Share options"));
	}
	
	public void onServiceCallCompleted(String response, String method) {
		
		
	}
	
	public void onServiceCallError(String response) {
		
	}
}
