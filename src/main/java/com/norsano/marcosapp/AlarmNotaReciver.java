/*
 * Turns a per-note alarm broadcast into a notification titled with the intent's "nota" extra and
 * showing its "ora" extra, which opens Main when tapped.
 */
package com.norsano.marcosapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.activity.marcosapplite.Main;
import com.activity.marcosapplite.R;

public class AlarmNotaReciver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent myIntent = new Intent(context,Main.class);
		// Request code 0 and no flags, so every note notification shares one PendingIntent to
		// Main.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				0, myIntent, 0);

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.iconamast)
				.setContentTitle(intent.getStringExtra("nota"))
				.setStyle(new NotificationCompat.BigTextStyle())
				.setContentText(intent.getStringExtra("ora"))
				.setSmallIcon(R.drawable.iconamast);	            
		
		mBuilder.setVibrate(new long[] { 0,100, 200, 300 });
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		mBuilder.setContentIntent(pendingIntent);
		
		// Fixed id 1, also used by AlarmReceiver, so each new notification from either receiver
		// replaces the one shown before.
		mNotificationManager.notify(1, mBuilder.build());

	}

}
