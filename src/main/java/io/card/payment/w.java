/*
 * Listens for device orientation changes at the UI sensor rate and hands each reported angle to
 * the CardIOActivity it was built with.
 */
package io.card.payment;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class w extends OrientationEventListener
{
    private CardIOActivity a;

    w(final CardIOActivity cIOA, final Context context)
    {
        super(context, SensorManager.SENSOR_DELAY_UI);
        a = cIOA;
    }

    @Override
    public final void onOrientationChanged(final int orientation)
    {
        // forwards the new orientation to the activity
        CardIOActivity.access$1700(a, orientation);
    }
}
