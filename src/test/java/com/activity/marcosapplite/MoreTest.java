/*
 * Tests the More section, drawer entry 5 of Main. Its five rows open information texts, the
 * friends screen and a multimedia section that replaces the content in place; that section in turn
 * leads to a song list and an image gallery. more() stores the Main it starts in the main field,
 * and section() and info() read that field, so more() has to run first in each test. After any
 * click that swaps fragments, the tests idle the main looper so the transaction is applied before
 * content_frame is read.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanbetec.marcosapp.Constants;
import com.lanbetec.marcosapp.ImageActivity;
import com.lanbetec.marcosapp.ImageGridActivity;
import com.quarevex.marcosapp.MIsc_Fragment;
import com.quarevex.marcosapp.Multimedia_test;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MoreTest extends AppTestBase {

	/**
	 * Set by more() and shared by the helpers below; it is null until more() runs.
	 */
	private Main main;

	private ListView more() {
		main = StartTest.start();
		return (ListView) StartTest.choose(main, 5).getView().findViewById(R.id.listViewbarz);
	}

	private android.support.v4.app.Fragment section() {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Clicks one row, then builds the activity that click started. getNextStartedActivity takes
	 * the intent off Robolectric's queue, so each click feeds exactly one build.
	 */
	private Lettura_info info(ListView list, int row) {
		shadowOf(list).performItemClick(row);
		return Robolectric.buildActivity(Lettura_info.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void moreOpensInfoTextsFriendsAndMultimedia() {
		ListView list = more();
		assertEquals(5, list.getAdapter().getCount());
		// Row 1 shows q_most as the heading over important; row 2 is checked only for its body
		// text, biografia.
		Lettura_info terms = info(list, 1);
		assertEquals(main.getString(R.string.q_most), DevotionalTest.text(terms, R.id.textView1));
		assertEquals(main.getString(R.string.important), DevotionalTest.text(terms, R.id.textView2));
		assertEquals(main.getString(R.string.biografia), DevotionalTest.text(info(list, 2), R.id.textView2));

		shadowOf(list).performItemClick(4);
		Friends_Activity friends = Robolectric.buildActivity(Friends_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(main.getString(R.string.tell_fri), DevotionalTest.text(friends, R.id.textView1));
		friends.findViewById(R.id.button1).performClick();
		// The share button goes through a chooser, and the wrapped intent carries the app's store
		// link as its text.
		assertEquals("https://play.google.com/store/apps/details?id=com.activity.marcosapplite",
				DevotionalTest.chosen(shadowOf(friends).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(list).performItemClick(0);
		// Row 0 swaps the section inside Main instead of starting an activity, so the looper has
		// to run the fragment transaction before section() can see Multimedia_test.
		ShadowLooper.idleMainLooper();
		assertTrue(section() instanceof Multimedia_test);
		// Back pressed on Main brings MIsc_Fragment, the More section, back into content_frame.
		main.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(section() instanceof MIsc_Fragment);
	}

	@Test
	public void multimediaOpensTheGalleryAndTheSongs() throws Exception {
		shadowOf(more()).performItemClick(0);
		ShadowLooper.idleMainLooper();
		ListView rows = (ListView) section().getView().findViewById(R.id.listViewbarz);
		assertEquals(main.getString(R.string.foto), ((java.util.Map<?, ?>) rows.getAdapter().getItem(0)).get("titolo"));
		shadowOf(rows).performItemClick(1);
		// Row 1 of the multimedia list starts Audio_Activity, and row 0 starts the image grid.
		assertEquals(Audio_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(rows).performItemClick(0);
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		// The grid has one cell for each entry of Constants.IMAGES.
		assertEquals(Constants.IMAGES.length, gridView.getAdapter().getCount());

		shadowOf(gridView).performItemClick(3);
		Intent intent = shadowOf(grid).getNextStartedActivity();
		assertArrayEquals(Constants.IMAGES, intent.getStringArrayExtra(Constants.Extra.IMAGES));
		// A click on cell 3 passes the whole image array plus the position 3. The default of -1
		// makes a missing extra fail the assertion.
		assertEquals(3, intent.getIntExtra(Constants.Extra.IMAGE_POSITION, -1));
		ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
		ImageView view = (ImageView) image.findViewById(R.id.imageView1);
		// The drawable is not set yet when setup() returns, so the test waits for it before
		// reading its size. The expected intrinsic width is 64.
		waitFor(() -> view.getDrawable() != null);
		assertEquals(64, view.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void bettyImageShowsOnlyForThePresentation() {
		ListView list = more();
		// The same Lettura_info screen shows imagebetty only when it is opened from row 3; opened
		// from row 2, the view is GONE.
		assertEquals(View.VISIBLE, info(list, 3).findViewById(R.id.imagebetty).getVisibility());
		assertEquals(View.GONE, info(list, 2).findViewById(R.id.imagebetty).getVisibility());
	}
}
