/*
 * Checks the start flow: the splash screen waits, then opens the EULA on a first run, or goes
 * straight to Home once the EULA has been accepted. Accepting writes true to a file that the
 * splash reads on later starts.
 */
package com.ixlalia.athe140;

import static com.ixlalia.athe140.AppTestSupport.click;
import static com.ixlalia.athe140.AppTestSupport.open;
import static com.ixlalia.athe140.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void firstStart() {
		// An empty app name makes the next start read the settings again.
		BaseActivity.appName = "";
	}

	/** Waits out the splash screen and returns what it opened. */
	private Intent splash() throws InterruptedException {
		athe140 splash = Robolectric.buildActivity(athe140.class).setup().get();
		// The splash finishes from a timer, so the looper is run until it does.
		waitFor(splash::isFinishing);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheEulaAndStartOpensHome() throws Exception {
		Intent next = splash();
		assertEquals(Eula.class.getName(), next.getComponent().getClassName());

		Eula eula = open(Eula.class, next);
		String text = AppTestSupport.text(eula, R.id.eula_text);
		assertTrue(text.contains("CompanyNameHere") && text.contains(BaseActivity.appName));
		// Every placeholder in braces must be replaced, here with the company and app names.
		assertFalse(text.contains("{"));

		Intent home = click(eula, R.id.start);
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertTrue(eula.isFinishing());
		File accepted = eula.getFileStreamPath(Eula.acceptFileName);
		// Accepting the EULA stores true in its file.
		assertEquals("true", new String(Files.readAllBytes(accepted.toPath())));
		assertTrue(AppTestSupport.shown(open(Home.class, home), R.id.tab_info));
	}

	@Test
	public void settingsAreReadBeforeTheFirstScreenUsesThem() {
		// Holding the assets holds back any other thread that would read the settings meanwhile.
		synchronized (RuntimeEnvironment.getApplication().getAssets()) {
			// The title already reads athe140, so the settings were read on this thread before
			// About was shown.
			assertEquals("athe140", AppTestSupport.text(open(About.class, null), R.id.title));
		}
	}

	@Test
	public void acceptedEulaLeadsStraightHome() throws Exception {
		// A stored acceptance makes the splash skip the EULA.
		try (FileWriter out = new FileWriter(RuntimeEnvironment.getApplication().getFileStreamPath(Eula.acceptFileName))) {
			out.write("true");
		}
		assertEquals(Home.class.getName(), splash().getComponent().getClassName());
	}
}
