/*
 * Robolectric tests of the notes calendar. The tests seed rows through MioDatabaseHelper, reach
 * Calendaractivity through Main's drawer, and check the list, the alarms AlarmManager received and
 * the notification AlarmNotaReciver posts. The last test checks what a boot broadcast schedules.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.database.marcosapp.MioDatabaseHelper;
import com.norsano.marcosapp.AlarmNotaReciver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarTest extends AppTestBase {

	/**
	 * Drawer row 1 makes Main start Calendaractivity. The started intent is captured and used to
	 * build and set up the activity.
	 */
	private static Calendaractivity openCalendar() {
		Main main = StartTest.start();
		shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(1);
		return Robolectric.buildActivity(Calendaractivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Builds a fresh row view from the adapter and reads one text field, without depending on what
	 * the ListView has laid out.
	 */
	private static String row(ListView notes, int position, int id) {
		return ((TextView) notes.getAdapter().getView(position, null, notes).findViewById(id)).getText().toString();
	}

	/**
	 * Shadow of the app's AlarmManager, to inspect which alarms were set.
	 */
	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void addedNoteIsListedRemindedAndDeleted() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		MioDatabaseHelper db = new MioDatabaseHelper(RuntimeEnvironment.getApplication());
		// Seeded before the activity opens, so the first list already has this one row.
		db.insertNote(db.getWritableDatabase(), today, "Buy bread", "08:00");
		Calendaractivity calendar = openCalendar();
		ListView notes = (ListView) calendar.findViewById(R.id.listView_note);
		assertEquals(1, notes.getAdapter().getCount());

		shadowOf(calendar).clickMenuItem(R.id.menu_add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText("Call mum");
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker1);
		time.setCurrentHour(18);
		time.setCurrentMinute(5);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread work so the broadcast reaches its receiver before alarms are
		// checked.
		ShadowLooper.idleMainLooper();

		assertEquals(2, notes.getAdapter().getCount());
		assertEquals("Call mum", row(notes, 1, R.id.textView_nota_row));
		assertEquals("18:05", row(notes, 1, R.id.textView_ora));
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		// Two alarms are expected: one for the seeded note and one for the note just added.
		assertEquals(2, scheduled.size());
		ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime());
		// The alarm fires on the note's day at its stored time. For example, "08:00" for today
		// means a trigger time that formats as "today 08:00".
		assertEquals(today + " " + fired.getStringExtra("ora"), when);

		// The receiver is called directly with the alarm's intent. Notification 1 must carry the
		// note text as title and its time as text, and its tap opens Main.
		new AlarmNotaReciver().onReceive(calendar, fired);
		Notification shown = shadowOf((NotificationManager) calendar.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals(fired.getStringExtra("nota"), shadowOf(shown).getContentTitle().toString());
		assertEquals(fired.getStringExtra("ora"), shadowOf(shown).getContentText().toString());
		assertEquals(Main.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// Deleting row 0 leaves one row in both the list and the database.
		notes.getAdapter().getView(0, null, notes).findViewById(R.id.button_elimina).performClick();
		assertEquals(1, notes.getAdapter().getCount());
		assertEquals(1, db.selectNote(db.getReadableDatabase(), today).getCount());
	}

	/**
	 * Notes on 5 and 6 January 2014; choosing the 6th must list only "Monday work".
	 */
	@Test
	public void pickingAnotherDayListsOnlyThatDaysNotes() throws Exception {
		MioDatabaseHelper db = new MioDatabaseHelper(RuntimeEnvironment.getApplication());
		db.insertNote(db.getWritableDatabase(), "2014-01-05", "Sunday lunch", "12:30");
		db.insertNote(db.getWritableDatabase(), "2014-01-06", "Monday work", "09:00");
		Calendaractivity calendar = openCalendar();
		ListView notes = (ListView) calendar.findViewById(R.id.listView_note);
		CalendarView view = (CalendarView) calendar.findViewById(R.id.calendarView1);
		// CalendarView has no public getter for its listener, so reflection reaches the one
		// Calendaractivity set. It is then called as if the user had picked a day.
		Field delegate = CalendarView.class.getDeclaredField("mDelegate");
		delegate.setAccessible(true);
		Object picker = delegate.get(view);
		Field listener = picker.getClass().getDeclaredField("mOnDateChangeListener");
		listener.setAccessible(true);
		((CalendarView.OnDateChangeListener) listener.get(picker)).onSelectedDayChange(view, 2014, Calendar.JANUARY, 6);
		assertEquals(1, notes.getAdapter().getCount());
		assertEquals("Monday work", row(notes, 0, R.id.textView_nota_row));
	}

	@Test
	public void bootSchedulesEveryStoredNoteAtItsDayAndTime() {
		MioDatabaseHelper db = new MioDatabaseHelper(RuntimeEnvironment.getApplication());
		// A time the strict parser rejects gets no alarm and leaves the other notes scheduled.
		db.insertNote(db.getWritableDatabase(), "2030-03-04", "Broken clock", "25:00");
		db.insertNote(db.getWritableDatabase(), "2030-03-04", "Dentist", "16:45");
		// The boot broadcast goes to whichever receivers the app registers for it; idling the
		// looper delivers it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		// Only "Dentist" is scheduled, because "25:00" is rejected.
		assertEquals(1, alarms().getScheduledAlarms().size());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
		// The alarm time has zero seconds, so it is exactly 16:45 on 4 March 2030.
		assertEquals("2030-03-04 16:45:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()));
	}
}
