/*
 * Schedules a one-shot alarm for each stored note, combining the row's date column and time column
 * into one trigger time. Each alarm sends AlarmNotaReciver a broadcast carrying the note text and
 * time. A counter kept in the shared preferences gives each alarm its own request code.
 */
package com.norsano.marcosapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.database.marcosapp.MioDatabaseHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmSetterNota extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		//imposta un allarme per ogni nota salvata
		MioDatabaseHelper mio = new MioDatabaseHelper(context);
		SQLiteDatabase db = mio.getWritableDatabase();
		Cursor cursore = mio.selecALLtNote(db);

		while(cursore.moveToNext()){
			DateFormat f1 = new SimpleDateFormat("HH:mm"); //HH for hour of the day (0 - 23)
			DateFormat f3 = new SimpleDateFormat("yyyy-MM-dd");
			// Only the time format is strict, so a time such as 25:00 is rejected; the date format
			// keeps the default lenient parsing.
			f1.setLenient(false);
			Date dataNota = null;
			try {
				dataNota = f3.parse(cursore.getString(cursore.getColumnIndex("id_nota")));
			} catch (ParseException e) {
				e.printStackTrace();
				continue;
			}
			Date oraNota=null;
			try {
				oraNota = f1.parse(cursore.getString(cursore.getColumnIndex("ora")));
			} catch (ParseException e) {
				// A note whose date or time cannot be read gets no alarm; the others still do.
				e.printStackTrace();
				continue;
			}
			 SharedPreferences sharedPref = context.getSharedPreferences(
				      "Marcos", Context.MODE_PRIVATE);
		 	int indice = sharedPref.getInt("ind", 0);
		 	indice +=1;
			// The stored counter grows by one for each scheduled note, across runs, so each
			// PendingIntent gets a fresh request code; with one shared code, intents differing
			// only in extras would match and reuse a single PendingIntent.
			sharedPref.edit().putInt("ind", indice).commit();
			
		Intent intent1 = new Intent(context, AlarmNotaReciver.class);
		intent1.setAction("setnotifictionNota");
		intent1.putExtra("nota",cursore.getString(cursore.getColumnIndex("nota")));
		intent1.putExtra("ora",cursore.getString(cursore.getColumnIndex("ora")) );
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, indice, intent1,0);

		//setta data e ora della nota
		Calendar currentTime = Calendar.getInstance();
		currentTime.setTime(dataNota);
		// Parsing the date alone leaves the time at midnight, so only hour and minute need
		// setting; for ora "07:30" the trigger is 07:30:00 on the note's date.
		currentTime.set(Calendar.HOUR_OF_DAY, oraNota.getHours());
		currentTime.set(Calendar.MINUTE, oraNota.getMinutes());

		AlarmManager alarmManager = ((AlarmManager) 
				context.getSystemService(Context.ALARM_SERVICE));

		alarmManager.cancel(pendingIntent);
		alarmManager.set(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis(), pendingIntent);
		}
		cursore.close();
		mio.close();
	
	}

}
