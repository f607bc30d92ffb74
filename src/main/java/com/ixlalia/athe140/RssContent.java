/*
 * Lists feed items for one url, taken from the launching intent or, when there are no extras, the
 * main feed url. With no url it shows the items loaded from the bundled file. The Facebook url is
 * opened in a browser instead, and other urls go to FeedService with this activity. loadFeeds
 * fills the list or shows an error text, and tapping a row opens FeedDescription with that item.
 */
package com.ixlalia.athe140;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlalia.athe140.Feeds.FeedService;
import com.ixlalia.athe140.Feeds.Message;

import java.util.List;

public class RssContent extends BaseActivity {
	
	private List<Message> messages;
	private TextView errorMessage;
	String feedUrl;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle= getIntent().getExtras();
		if(bundle!=null){
			// The bundle is null when the intent carries no extras, which is why the main feed url
			// is the fallback.
			feedUrl = (String)bundle.get("feedUrl");
		}else{
			feedUrl = rssFeedUrl;
		}
		
		setContentView(R.layout.rss_content);
		
		initialize();
	}
	
	private void initialize(){
		errorMessage = (TextView) findViewById(R.id.error_message);
		
		setBackgroundPosition();
		initializeBottomTab();

		setBanner(R.id.advertising_banner_view);
		
		TextView tvTitle= (TextView)findViewById(R.id.title);
    	tvTitle.setText(appName);
		
		getFeeds();
	}
	
	public void onServiceCallCompleted(String response, String method) {
		
	}
	
	public void onServiceCallError(String response) {
	};
	
	private void openFacebookBrowser(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rssFacebookUrl));
        startActivity(browserIntent);  
        // Finishing here means this screen does not stay on the back stack for the Facebook tab.
        finish();
	}
	
	private void getFeeds(){
		
		if (feedUrl == null || feedUrl.length() == 0){
			
			messages = feedsFromFile;
			
			loadFeeds(messages); 
		}else{
			// Urls are matched by exact text against the static settings. The Twitter feed always
			// passes false as the third argument, while any other url passes the inverse of isRss.
			if (feedUrl.compareTo(rssFacebookUrl) == 0){			
		        openFacebookBrowser();
			}else if (feedUrl.compareTo(rssTwitterUrl) ==0){
			 FeedService.CallFeedService(this, feedUrl, false);
			}else{
				FeedService.CallFeedService(this, feedUrl, !isRss);
			}
		}
	}
	
	
	public void loadFeeds(List<Message> messages){
		  try {    
			this.messages = messages;
        	
        	// A null list counts as a failed load and shows the connection message instead of the
        	// list.
        	if(messages!=null){
            showMessageList();
        	errorMessage.setVisibility(View.GONE);}
        	else{
        		errorMessage.setText("An error has occurred. Please check your internet connection and retry later");
        		errorMessage.setVisibility(View.VISIBLE);
        	}
        } catch (Exception e) {
        	Toast.makeText(this, "error: " + e.getMessage(), Toast.LENGTH_LONG).show(); 
        }
	  }
	
	private class FeedsAdapter extends ArrayAdapter<Message> {
        private List<Message> messages;
        private Context context;
 
        public FeedsAdapter(Context context, int textViewResourceId, List<Message> objects) {
                super(context, textViewResourceId, objects);
                this.messages = objects;
                this.context = context;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
 
                // Reuses the recycled row when the list offers one, and inflates feed_row only
                // otherwise.
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.feed_row, null);
                }
 
                Message m = messages.get(position);
 
                if (m != null) {
                	TextView tv= (TextView)v.findViewById(R.id.txtTitle);
                	String title=m.getTitle();
                	
                	String buttonTitle = m.getButtonTitle();
                	// A non-empty button title replaces the item title in the row.
                	if (buttonTitle != null && buttonTitle.length()>0){
                		title = buttonTitle;
                	}
                	
                	// Titles over 80 characters are cut to their first 79 plus an ellipsis. For
                	// example, a 100-character title shows 79 characters followed by "...".
                	if(title.length()>80)
                	{
                		title=title.substring(0,79)+"...";
                	}
                    tv.setText(title);
                }
                return v;
        }
    }
	
	private void showMessageList() {
        ListView messagesList = (ListView) findViewById(R.id.list_rss_feeds);
        
    	if (messages != null) {
    		
    		FeedsAdapter listAdapter = new FeedsAdapter(this, R.layout.feed_row, messages);
    		messagesList.setAdapter(listAdapter);
    		
    		messagesList.setOnItemClickListener(new ListView.OnItemClickListener() {
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    			{
    				// messages is the field that loadFeeds set to the same list given to the
    				// adapter, so click positions match the rows.
    				Message selectedMessage= messages.get(position);
    				loadFeed(selectedMessage);
    			}
    		});
        }
    }
	
	private void loadFeed(Message message)
    {
    	Intent intent = new Intent(this, FeedDescription.class);
        intent.putExtra("News", message);
        startActivity(intent);
    }
}
