/*
 * Stand-in for card.io's DataEntryActivity, where the user checks a scanned card: a plain
 * activity that x starts with the scan result and the caller's extras.
 */
package io.card.payment;

import android.app.Activity;

public class DataEntryActivity extends Activity {
}
