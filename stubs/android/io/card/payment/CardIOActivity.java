/*
 * Stand-in for card.io's CardIOActivity (a camera card scanner, a device that is not rebuilt
 * here). It holds only the members that w and x use: w reports orientation changes to it, x
 * hands the scan result to DataEntryActivity.
 */
package io.card.payment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

public class CardIOActivity extends Activity {
    /** The scanned card's image, kept for DataEntryActivity. */
    static Bitmap a;
    /** The scanner that took the picture. */
    CardScanner f;
    /** The scan result handed to DataEntryActivity. */
    Parcelable i;
    /** The last orientation the device reported, in degrees. */
    int orientation = -1;
    private w orientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientationListener = new w(this, this);
        orientationListener.enable();
    }

    @Override
    protected void onDestroy() {
        orientationListener.disable();
        super.onDestroy();
    }

    static void access$1700(CardIOActivity activity, int orientation) {
        activity.orientation = orientation;
    }

    /** The result has been handed on; the activity no longer holds it. */
    static void access$1900(CardIOActivity activity) {
        activity.i = null;
    }

    /** The request code DataEntryActivity answers with. */
    static int access$2000() {
        return 10;
    }
}
