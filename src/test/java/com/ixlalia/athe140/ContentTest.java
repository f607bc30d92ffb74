/*
 * Checks the feed list screen and its detail screen under Robolectric. Each test reloads the
 * settings and starts a local HTTP server with an RSS feed, an Atom feed and a plain-text page. A
 * test points a feed URL at it, opens RssContent through a bottom tab of Home, waits for the load,
 * and taps rows to open FeedDescription. The last test calls both parsers directly.
 */
package com.ixlalia.athe140;

import static com.ixlalia.athe140.AppTestSupport.click;
import static com.ixlalia.athe140.AppTestSupport.open;
import static com.ixlalia.athe140.AppTestSupport.shown;
import static com.ixlalia.athe140.AppTestSupport.text;
import static com.ixlalia.athe140.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalia.athe140.Feeds.AtomParser;
import com.ixlalia.athe140.Feeds.BaseFeedParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	/**
	 * The descriptions are escaped, so the parsed text is HTML; the first item's detail is
	 * expected as Helloworld, with its tags and both entities gone. The channel's own title lies
	 * outside any item, and the second item has no link or pubDate.
	 */
	static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Channel</title>"
			+ "<item><title>First</title><description>&lt;p&gt;Hello&amp;nbsp;&lt;b&gt;world&lt;/b&gt;&amp;raquo;&lt;/p&gt;</description>"
			+ "<link>http://127.0.0.1/first</link><pubDate>Mon, 01 Jun 2026 10:00:00 GMT</pubDate></item>"
			+ "<item><title>Second</title><description>a &gt; b &lt;i&gt;c&lt;/i&gt;</description></item>"
			+ "</channel></rss>";
	/**
	 * Atom keeps the link in an href attribute and the date in updated; the detail screen is
	 * expected to show both, and the HTML content without its tags.
	 */
	static final String ATOM = "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Feed</title>"
			+ "<entry><title>Entry</title><content type=\"html\">&lt;b&gt;Body&lt;/b&gt;</content>"
			+ "<link href=\"http://127.0.0.1/entry\"/><updated>2026-06-01T10:00:00Z</updated></entry></feed>";

	private HttpServer feeds;
	private String server;

	@Before
	public void start() throws Exception {
		AppTestSupport.loadSettings();
		// Any other path, such as /missing, answers 404 with an empty body.
		feeds = AppTestSupport.serve(Map.of("/rss", RSS, "/atom", ATOM, "/text", "not a feed"));
		server = "http://127.0.0.1:" + feeds.getAddress().getPort();
	}

	@After
	public void stop() {
		feeds.stop(0);
	}

	private static ListAdapter list(RssContent content) {
		return ((ListView) content.findViewById(R.id.list_rss_feeds)).getAdapter();
	}

	private static String row(RssContent content, int position) {
		ListView list = content.findViewById(R.id.list_rss_feeds);
		// With no view to reuse, the adapter builds the row fresh; each row is expected to be a
		// TextView.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/** Opens RssContent from a tab of Home and waits until its list or its error message shows. */
	private static RssContent fromTab(int tab) throws InterruptedException {
		RssContent content = open(RssContent.class, click(open(Home.class, null), tab));
		// The adapter stays null until the feed has loaded, and stays null after a failure while
		// the error message shows, so either ends the wait.
		waitFor(() -> list(content) != null || shown(content, R.id.error_message));
		return content;
	}

	/** Taps a row and opens the detail screen that it starts. */
	private static FeedDescription tap(RssContent content, int position) {
		ListView list = content.findViewById(R.id.list_rss_feeds);
		list.performItemClick(null, position, position);
		Intent intent = shadowOf(content).getNextStartedActivity();
		return open(FeedDescription.class, intent);
	}

	@Test
	public void bundledItemsAreListedWithTheirButtonTitles() throws Exception {
		RssContent content = fromTab(R.id.tab_content);
		// The bundled content file holds three items; the first is listed under its button title,
		// not its title.
		assertEquals(3, list(content).getCount());
		assertEquals("Start here", row(content, 0));
		String longTitle = BaseActivity.feedsFromFile.get(1).getTitle();
		// A long title is cut to its first 79 characters plus three dots, so a 100-character title
		// shows as 82 characters.
		assertEquals(longTitle.substring(0, 79) + "...", row(content, 1));
		assertFalse(shown(content, R.id.error_message));
	}

	@Test
	public void aTappedItemOpensItsDetailAndItsLink() throws Exception {
		RssContent content = fromTab(R.id.tab_content);

		FeedDescription detail = tap(content, 0);
		assertEquals("Welcome", text(detail, R.id.feed_title));
		assertTrue(text(detail, R.id.description).startsWith("Welcome to the app."));
		assertTrue(shown(detail, R.id.btn_feed_link));
		Intent browser = click(detail, R.id.btn_feed_link);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The link button hands the item's link to a viewing intent.
		assertEquals("https://www.example.com", browser.getDataString());

		// The second bundled item's detail hides the link button.
		assertFalse(shown(tap(content, 1), R.id.btn_feed_link));
	}

	@Test
	public void twitterTabListsTheRssFeedWithoutHtml() throws Exception {
		// The URL is set before Home opens, because the tab click copies it into the intent's
		// feedUrl extra.
		BaseActivity.rssTwitterUrl = server + "/rss";
		RssContent content = fromTab(R.id.tab_twitter);
		// Shown before the task starts, and closed when it ends.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertFalse(loading.isShowing());
		assertEquals(2, list(content).getCount());
		assertEquals("First", row(content, 0));
		FeedDescription detail = tap(content, 0);
		assertEquals("Helloworld", text(detail, R.id.description));
		assertEquals("Mon, 01 Jun 2026 10:00:00 GMT", text(detail, R.id.feed_date));
		// A '>' before the first '<' stops the tag removal.
		assertEquals("a > b <i>c</i>", text(tap(content, 1), R.id.description));
	}

	@Test
	public void contentTabListsAnAtomFeed() throws Exception {
		BaseActivity.rssFeedUrl = server + "/atom";
		// With isRss false, the content tab reads its feed as Atom.
		BaseActivity.isRss = false;
		RssContent content = fromTab(R.id.tab_content);
		assertEquals("Entry", row(content, 0));
		FeedDescription detail = tap(content, 0);
		assertEquals("Body", text(detail, R.id.description));
		assertEquals("2026-06-01T10:00:00Z", text(detail, R.id.feed_date));
		assertEquals("http://127.0.0.1/entry", click(detail, R.id.btn_feed_link).getDataString());
	}

	@Test
	public void aFeedThatFailsShowsTheErrorMessage() throws Exception {
		BaseActivity.rssFeedUrl = server + "/rss";
		BaseActivity.isRss = false;
		RssContent content = fromTab(R.id.tab_content);
		// An RSS document read as Atom fails, so the screen shows its error message and sets no
		// adapter.
		assertTrue(shown(content, R.id.error_message));
		assertNull(list(content));
	}

	@Test
	public void parsersGiveNullOnFailure() throws Exception {
		// Each case fails in a different way: RSS given to the Atom parser, plain text, a
		// malformed URL, a 404 whose stream cannot be opened, and a body that is not XML. Only
		// real RSS gives a list.
		assertNull(new AtomParser(server + "/rss").parse());
		assertNull(new AtomParser(server + "/text").parse());
		assertNull(new BaseFeedParser("not a url").parse());
		assertNull(new BaseFeedParser(server + "/missing").parse());
		assertNull(new BaseFeedParser(server + "/text").parse());
		assertNotNull(new BaseFeedParser(server + "/rss").parse());
	}
}
