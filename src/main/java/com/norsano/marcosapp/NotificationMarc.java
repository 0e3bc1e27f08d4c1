/*
 * Settings screen for the daily devotion notification, where a 24-hour TimePicker chooses the time
 * and a ToggleButton switches it. Turning it on enables the AlarmReceiver component, saves the
 * flag and time under "but", "ore" and "minuti" in the "Marcos" preferences, and schedules a daily
 * repeating alarm. Turning it off removes those keys and disables the receiver. AlarmSetter reads
 * the same keys to schedule the same alarm again.
 */
package com.norsano.marcosapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.activity.marcosapplite.R;

import java.util.Calendar;

public class NotificationMarc extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		ActionBar act = getActionBar();
		act.setDisplayHomeAsUpEnabled(true);

		final TimePicker time = (TimePicker) findViewById(R.id.timePicker1);
		time.setIs24HourView(true);

		SharedPreferences sharedPref = getSharedPreferences("Marcos", Context.MODE_PRIVATE);
		// 123 is outside any valid hour or minute, so it marks a missing key, and the picker then
		// keeps its own current time.
		int p = sharedPref.getInt("ore", 123);
		if(p!=123)
			time.setCurrentHour(sharedPref.getInt("ore", 0));
		int p1 = sharedPref.getInt("minuti", 123);
		if(p1!=123)
			time.setCurrentMinute(sharedPref.getInt("minuti", 0));

		ToggleButton but = (ToggleButton) findViewById(R.id.toggleButton1);
		// Setting the checked state before the listener is attached keeps the restored state from
		// triggering the listener.
		but.setChecked(sharedPref.getBoolean("but", false));
		but.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				//se le notifiche sono attive setto un allarme che chiamerà l'AlarmReceiver ogni giorno
				if(isChecked){

					PackageManager pm = NotificationMarc.this.getPackageManager(); 
					ComponentName compName = 
							new ComponentName(NotificationMarc.this.getApplicationContext(),
									AlarmReceiver.class);

					// DONT_KILL_APP keeps the running process alive while the receiver's enabled
					// state changes.
					pm.setComponentEnabledSetting(
							compName, 
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
							PackageManager.DONT_KILL_APP);
					SharedPreferences sharedPref = getSharedPreferences("Marcos", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sharedPref.edit();
					edit.putBoolean("but",isChecked);
					edit.putInt("ore", time.getCurrentHour());
					edit.putInt("minuti", time.getCurrentMinute());
					// Saved before scheduling so that AlarmSetter can later rebuild the alarm from
					// these same values.
					edit.commit();

					Intent intent = new Intent(NotificationMarc.this, AlarmReceiver.class);
					intent.setAction("setnotifiction");
					// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent
					// for this intent, matching the one AlarmSetter builds.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(NotificationMarc.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

					//setta il tempo della devozione
					Calendar updateTime = Calendar.getInstance();
					Calendar currentTime = Calendar.getInstance();
					updateTime.set(Calendar.HOUR_OF_DAY, time.getCurrentHour());
					updateTime.set(Calendar.MINUTE, time.getCurrentMinute());
					updateTime.set(Calendar.SECOND, 0);

					// if it is before the current time, roll it the next day
					if (updateTime.getTimeInMillis() < currentTime.getTimeInMillis()) {
						// Example: choosing 08:00 at 09:15 puts today's time in the past, so the
						// first trigger moves one day ahead.
						updateTime.set(Calendar.DAY_OF_WEEK, updateTime.get(Calendar.DAY_OF_WEEK)+1);
					}
					AlarmManager alarmManager = ((AlarmManager) 
							NotificationMarc.this.getSystemService(Context.ALARM_SERVICE));

					alarmManager.cancel(pendingIntent);
					// Repeats every INTERVAL_DAY from the first trigger; RTC_WAKEUP uses
					// wall-clock time and wakes the device.
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);


				}
				else{
					//rimuove le impostazioni salvate e disattiva l'AlarmReceiver
					SharedPreferences sharedPref = getSharedPreferences("Marcos", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sharedPref.edit();
					edit.remove("but");
					edit.remove("ore");
					edit.remove("minuti");
					edit.commit();

					PackageManager pm = NotificationMarc.this.getPackageManager(); 
					ComponentName compName = 
							new ComponentName(NotificationMarc.this.getApplicationContext(),
									AlarmReceiver.class);

					// A disabled receiver gets no broadcasts, so the daily alarm produces no
					// notifications while the setting is off.
					pm.setComponentEnabledSetting(
							compName, 
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			finish();
			break;
		default:
			break;

		}
		// Returns true for every item, including ones not handled here.
		return true;
	}
}
