/*
 * Shows one feed item, passed in the launching intent as a serializable extra under "News": its
 * title, description and date, plus a Link button that opens the item's link in a browser. The
 * button is hidden when the item has no link.
 */
package com.ixlalia.athe140;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlalia.athe140.Feeds.Message;

public class FeedDescription extends BaseActivity{

	private Message message;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_description);

		setBackgroundPosition();
		initializeBottomTab();
		setBanner(R.id.advertising_banner_view);
		
		Bundle bundle= getIntent().getExtras();
		// Requires the launching intent to carry the item; RssContent.loadFeed sets it under this
		// key.
		message = (Message)bundle.getSerializable("News");
		
		loadFeed();
		
	}
	
	public void onServiceCallCompleted(String response, String method) {
	};
	
	public void onServiceCallError(String response) {
	};
	
	private void loadFeed()
    {
		TextView tvTitle= (TextView)findViewById(R.id.feed_title);
    	tvTitle.setText(message.getTitle());
 
    	TextView tvContent= (TextView)findViewById(R.id.description);
    	tvContent.setText(message.getDescription());
    	
    	TextView tvtDate= (TextView)findViewById(R.id.feed_date);
    	tvtDate.setText(message.getDate());
    	
    	Button btnLink= (Button)findViewById(R.id.btn_feed_link);
    	
    	String feedLink=String.valueOf(message.getLink());
    	if(feedLink!=null && feedLink!="null" && feedLink.length()>0)
    	{
    		btnLink.setText("Link");
    	    // The link is kept as the button's tag, so the click handler reads it from the tapped
    	    // view rather than from the message field.
    	    btnLink.setTag(feedLink);
	    	btnLink.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		btnLink.setVisibility(View.GONE);
    	}
    	
    	btnLink.setOnClickListener(new View.OnClickListener()
    	{
                public void onClick(View v) 
                {  
    				Button btn=(Button)v;
    	    		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn.getTag().toString()));
    	    		startActivity(browserIntent);
                }
    	});
    }
}
