/*
 * Builds a CardIOActivity, calls w's onOrientationChanged and x's run against it, and checks the
 * activity's fields and the activity started afterwards.
 */
package io.card.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.activity.marcosapplite.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class CardIOTest extends AppTestBase {

	@Test
	public void orientationListenerHandsTheOrientationToTheActivity() {
		CardIOActivity activity = Robolectric.buildActivity(CardIOActivity.class).setup().get();
		// The test expects 270 degrees to reach the activity's orientation field unchanged.
		new w(activity, activity).onOrientationChanged(270);
		assertEquals(270, activity.orientation);
	}

	@Test
	public void scanResultAndCallerExtrasGoToDataEntry() {
		Intent caller = new Intent().putExtra("io.card.payment.requireExpiry", true);
		CardIOActivity activity = Robolectric.buildActivity(CardIOActivity.class, caller).setup().get();
		Bitmap old = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		Bitmap scanned = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The static a holds an old bitmap before the run. Afterwards it has to be recycled and
		// replaced by the bitmap given to the CardScanner.
		CardIOActivity.a = old;
		activity.f = new CardScanner(scanned);
		Point result = new Point(4, 2);
		activity.i = result;

		// After run, the activity has to have started DataEntryActivity for a result. The test
		// expects i as the scanResult extra, the caller's requireExpiry extra carried over, the
		// request code from access$2000 (10), and i reset to null.
		new x(activity).run();

		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(DataEntryActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(result, started.intent.getParcelableExtra("io.card.payment.scanResult"));
		assertTrue(started.intent.getBooleanExtra("io.card.payment.requireExpiry", false));
		assertEquals(CardIOActivity.access$2000(), started.requestCode);
		assertTrue(old.isRecycled());
		assertSame(scanned, CardIOActivity.a);
		assertNull(activity.i);
	}
}
