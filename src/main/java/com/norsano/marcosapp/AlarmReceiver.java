/*
 * Handles the daily devotion alarm scheduled by NotificationMarc and AlarmSetter, posting a
 * notification whose title and text come from string resources and which opens MessaggioActivity
 * when tapped.
 */
package com.norsano.marcosapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.activity.marcosapplite.MessaggioActivity;
import com.activity.marcosapplite.R;

public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent myIntent = new Intent(context,MessaggioActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				0, myIntent, 0);

		NotificationManager mNotificationManager = (NotificationManager) context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.iconamast)
				.setContentTitle(context.getResources().getString(R.string.newmess))
				.setStyle(new NotificationCompat.BigTextStyle())
				.setContentText(context.getResources().getString(R.string.devoz1))
				.setSmallIcon(R.drawable.iconamast);	            
		
		// The vibration pattern alternates off and on durations in milliseconds: no wait, 100 on,
		// 200 off, 300 on.
		mBuilder.setVibrate(new long[] { 0,100, 200, 300 });
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		mBuilder.setContentIntent(pendingIntent);
		
		// Id 1 is shared with AlarmNotaReciver, so this replaces any note notification still
		// showing, and vice versa.
		mNotificationManager.notify(1, mBuilder.build());

	}

}
