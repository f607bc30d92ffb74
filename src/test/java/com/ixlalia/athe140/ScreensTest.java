/*
 * Checks the screens that need no feed: About's texts and links, the bottom tabs, the advertising
 * banner and the background in each orientation. Settings are reloaded before each test, and
 * screens are opened from the intents that clicks start, as the system would.
 */
package com.ixlalia.athe140;

import static com.ixlalia.athe140.AppTestSupport.click;
import static com.ixlalia.athe140.AppTestSupport.open;
import static com.ixlalia.athe140.AppTestSupport.shown;
import static com.ixlalia.athe140.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void start() throws Exception {
		AppTestSupport.loadSettings();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		// Intents are compared by the class name of the component they target.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void aboutShowsTheSettingsAndShares() {
		About about = open(About.class, click(open(Home.class, null), R.id.tab_info));
		assertEquals(BaseActivity.appName, text(about, R.id.title));
		assertEquals(BaseActivity.description, text(about, R.id.description));
		assertEquals(BaseActivity.createdBy, text(about, R.id.createdBy));

		Intent chooser = click(about, R.id.about_tell_a_friend);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent as its EXTRA_INTENT: a plain-text message titled
		// with the app name.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(BaseActivity.appName, share.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(BaseActivity.appName, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(about.getString(R.string.recommend), share.getStringExtra(Intent.EXTRA_TEXT));

		Intent website = click(about, R.id.about_url);
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals(BaseActivity.url, website.getDataString());

		// With an empty website URL, a newly opened About hides the website view.
		BaseActivity.url = "";
		assertFalse(shown(open(About.class, null), R.id.about_url));
	}

	@Test
	public void bottomTabsOpenTheirScreens() {
		About about = open(About.class, null);
		assertOpens(Home.class, click(about, R.id.tab_home));
		// Leaving a screen through a tab finishes it.
		assertTrue(about.isFinishing());

		Home home = open(Home.class, null);
		Intent content = click(home, R.id.tab_content);
		assertOpens(RssContent.class, content);
		assertEquals(BaseActivity.rssFeedUrl, content.getStringExtra("feedUrl"));
		assertEquals(BaseActivity.rssTwitterUrl, click(home, R.id.tab_twitter).getStringExtra("feedUrl"));
		assertOpens(About.class, click(home, R.id.tab_info));
		assertTrue(home.isFinishing());

		// The Facebook tab lists no feed: RssContent hands the Facebook URL to a viewing intent
		// and finishes at once.
		RssContent facebook = open(RssContent.class, click(open(Home.class, null), R.id.tab_facebook));
		Intent browser = shadowOf(facebook).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(BaseActivity.rssFacebookUrl, browser.getDataString());
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void theBannerFollowsTheAdsCode() {
		// Ads code 0 hides the banner; 1 and 2 show it.
		int[] codes = { 0, 1, 2 };
		boolean[] shownFor = { false, true, true };
		for (int i = 0; i < codes.length; i++) {
			BaseActivity.showAdds = codes[i];
			assertEquals(shownFor[i], shown(open(Home.class, null), R.id.advertising_banner_view));
		}
	}

	private static boolean wideBackground() {
		Drawable background = open(Home.class, null).findViewById(R.id.mainContainer).getBackground();
		// A landscape background is wider than it is high.
		return background.getIntrinsicWidth() > background.getIntrinsicHeight();
	}

	@Test
	public void landscapeHasTheRotatedBackground() {
		assertFalse(wideBackground());
		// Adding the land qualifier makes the next Home load its landscape resources.
		RuntimeEnvironment.setQualifiers("+land");
		assertTrue(wideBackground());
	}
}
