/*
 * Fetches and parses a feed on a background thread, strips HTML from each message description, and
 * hands the list back to the RssContent caller on the UI thread. CallFeedService shows the loading
 * indicator and then starts the task. onPostExecute loads the result and stops the indicator.
 */
package com.ixlalia.athe140.Feeds;

import android.os.AsyncTask;

import com.ixlalia.athe140.RssContent;

import java.util.ArrayList;
import java.util.List;

public class FeedService extends AsyncTask<Void, Void, List<Message>>{

	private RssContent caller;
	private String feedUrl;
	private boolean isAtom;

	@Override
	protected List<Message> doInBackground(Void... params) {
		
		List<Message> messages;
		
		if (isAtom)
		{
			AtomParser atomParser = new AtomParser(feedUrl);
			messages = atomParser.parse();
		}
		else
		{
			BaseFeedParser baseParser = new BaseFeedParser(feedUrl);
			messages = baseParser.parse();
		}
		
		if (messages != null)
		{
			messages = removeHtmlTags(messages);
		}
		
		return messages;
	}
	
	private List<Message> removeHtmlTags(List<Message> messages) {
		
		List<Message> parsedMessages = new ArrayList<Message>();
		
		for(int i=0; i<messages.size();i++)
		{
			Message message = messages.get(i);
			
			String description = message.getDescription();
			
			message.setDescription(removeHtml(description));
			
			parsedMessages.add(message);
		}
		
		return parsedMessages;
		
	}
	
	private String removeHtml(String text)
	{
		String outputString = text;
		// Caps the loop at 99 tag removals; for "a<b>c", '<' at 1 and '>' at 3 are deleted, giving
		// "ac".
		int counts = 100;
		int counter = 0;
		int indexFrom = outputString.indexOf('<');
		int indexTo = outputString.indexOf('>');
		
		while (indexFrom >= 0 && indexTo >= 0)
		{
			if (++counter == counts)  break;
			
			indexFrom = outputString.indexOf('<');
			indexTo = outputString.indexOf('>');
			
			// Stops when the first '>' does not follow the first '<', as in "x > y<b>", leaving
			// the rest untouched.
			if(indexTo <= indexFrom) break;
			
			StringBuffer stringBuffer = new StringBuffer(outputString);
			stringBuffer.delete(indexFrom, indexTo + 1);

			outputString = stringBuffer.toString();
		}
		
		return outputString.replaceAll("&nbsp;", "").replaceAll("&raquo;", "");
		
	}
	
	@Override
	protected void onPostExecute(List<Message> result) {
		// result is null when parsing failed.
		caller.loadFeeds(result);
		caller.stopLoading();
	}
	
	private FeedService(RssContent caller, String feedUrl, boolean isAtom) {
		this.caller = caller;
		this.feedUrl = feedUrl;
		this.isAtom = isAtom;
	}
	
	public static void CallFeedService(RssContent caller, String feedUrl, boolean isAtom) {
		FeedService svc = new FeedService(caller, feedUrl, isAtom);
		
		caller.showLoading();
		svc.execute((Void[]) null);
	}
}
