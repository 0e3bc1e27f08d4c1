package io.card.payment;

import android.content.Context;
import android.view.OrientationEventListener;

final class w extends OrientationEventListener
{
    private CardIOActivity a;

    w(final CardIOActivity cIOA, final Context context)
    {
        // The second argument is the sensor rate passed to OrientationEventListener.
        super(context, 2);
        a = cIOA;
    }

    @Override
    public final void onOrientationChanged(final int orientation)
    {
        // forwards the new orientation to the activity
        CardIOActivity.access$1700(a, orientation);
    }
}
