/*
 * Re-creates the daily devotion alarm from the times saved in the "Marcos" preferences, and does
 * nothing unless the "but" flag is stored as true.
 */
package com.norsano.marcosapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AlarmSetter extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences sharedPref = context.getSharedPreferences("Marcos", Context.MODE_PRIVATE);
		boolean bu = sharedPref.getBoolean("but", false);
		if(bu){
			Intent intent1 = new Intent(context, AlarmReceiver.class);
			intent1.setAction("setnotifiction");
			// Same target, action and request code 0 as in NotificationMarc, so this PendingIntent
			// matches and replaces the alarm set there rather than adding a second one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT);

			//setta il tempo della devozione
			Calendar updateTime = Calendar.getInstance();
			Calendar currentTime = Calendar.getInstance();
			// Missing keys default to 0, giving midnight.
			updateTime.set(Calendar.HOUR_OF_DAY, sharedPref.getInt("ore", 0));
			updateTime.set(Calendar.MINUTE, sharedPref.getInt("minuti", 0));
			updateTime.set(Calendar.SECOND, 0);

			// if it is before the current time, roll it the next day
			if (updateTime.getTimeInMillis() < currentTime.getTimeInMillis()) {
				updateTime.set(Calendar.DAY_OF_WEEK, updateTime.get(Calendar.DAY_OF_WEEK)+1);
			}
			AlarmManager alarmManager = ((AlarmManager) 
					context.getSystemService(Context.ALARM_SERVICE));

			// Cancelling first drops any alarm already held for this PendingIntent before the
			// daily repeat is registered.
			alarmManager.cancel(pendingIntent);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
		}

	}

}
