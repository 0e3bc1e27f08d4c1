/*
 * Holds the start-up helpers the other tests share, and tests the launch flow. start() runs the
 * splash screen, advances the main looper past its delay and builds Main from the intent the
 * splash started. choose() clicks a drawer entry and returns whatever fragment then sits in
 * content_frame. In these tests entries 3 to 6 show a fragment in place, while entry 0 starts
 * MessaggioActivity.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.quarevex.marcosapp.Preferiti_fragment;
import com.quarevex.marcosapp.Setting_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

	/** Starts the app from its launcher as a user does and returns the Main it reaches. */
	static Main start() {
		Splash_act splash = Robolectric.buildActivity(Splash_act.class).setup().get();
		// At 2900 ms nothing has started, and after 200 ms more, 3100 ms in all, Main has. The
		// splash delay therefore has to fall between the two, or start() fails for every test that
		// uses it.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		// The splash has to be finishing once Main is started.
		assertTrue(splash.isFinishing());
		return Robolectric.buildActivity(Main.class, next).setup().get();
	}

	/** Picks a drawer entry of Main and returns the section it shows in content_frame. */
	static Fragment choose(Main main, int entry) {
		shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(entry);
		// The fragment transaction the click commits runs on the main looper, so the looper is
		// idled before content_frame is read.
		ShadowLooper.idleMainLooper();
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void splashOpensMainOnFavouritesWithEverySection() {
		Main main = start();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		StringBuilder entries = new StringBuilder();
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			// Joins the labels with ", " between them and none before the first, giving
			// "Devotional, Calendar, ..." for the comparison below.
			entries.append(i == 0 ? "" : ", ").append(drawer.getAdapter().getItem(i));
		}
		assertEquals("Devotional, Calendar, Favourites, Jokes, Music, More, Settings", entries.toString());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Preferiti_fragment);
		System.out.println("Reached " + main.getClass().getSimpleName() + ", showing " + main.getTitle() + "; drawer: " + entries);
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<Splash_act> splash = Robolectric.buildActivity(Splash_act.class).setup();
		splash.get().onBackPressed();
		// The splash is backed out of and destroyed before its delay ends. Idling 3100 ms, past
		// the point where start() sees Main, must still start nothing.
		splash.pause().stop().destroy();
		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void drawerEntryShowsItsSection() {
		Main main = start();
		assertTrue(choose(main, 6) instanceof Setting_fragment);
		assertEquals("Settings", main.getTitle().toString());
		// Entry 0 starts an activity instead of swapping the section.
		shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(0);
		assertEquals(MessaggioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
