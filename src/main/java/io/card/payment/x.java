/*
 * Runs against a CardIOActivity, leaving fullscreen mode and starting DataEntryActivity for a
 * result. Before launching, it replaces the activity's static a value with the one returned by
 * f.a(), recycling the previous one. When i is present it attaches i as the scan result. The
 * extras of the intent that started the activity are also copied onto the new intent.
 */
package io.card.payment;

import android.content.Intent;
import android.view.WindowManager;

final class x implements Runnable
{
    private CardIOActivity a;

    x(final CardIOActivity cIOA)
    {
        a = cIOA;
    }

    @Override
    public final void run()
    {
        a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final Intent intent = new Intent(a, DataEntryActivity.class);
        if(a.f != null)
        {
            a.f.c();
            if(CardIOActivity.a != null && !CardIOActivity.a.isRecycled())
                CardIOActivity.a.recycle();
            CardIOActivity.a = a.f.a();
        }
        if(a.i != null)
        {
            intent.putExtra("io.card.payment.scanResult", a.i);
            CardIOActivity.access$1900(a);
        }
        intent.putExtras(a.getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        a.startActivityForResult(intent, CardIOActivity.access$2000());
    }
}
