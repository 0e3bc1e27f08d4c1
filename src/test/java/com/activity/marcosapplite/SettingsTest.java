/*
 * Tests Settings, drawer entry 6, and the daily reminder it leads to. Preferences live in the
 * private "Marcos" file: "lingua" holds the language code, and "but" and "ore" hold the reminder
 * state. The tests read these entries directly to check what the screens wrote. A reminder runs
 * from NotificationMarc's time picker and toggle, through a repeating AlarmManager alarm and the
 * enabled AlarmReceiver component, to the notification the receiver posts. A boot broadcast is
 * expected to reschedule the same alarm only while the reminder is on.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.norsano.marcosapp.AlarmReceiver;
import com.norsano.marcosapp.NotificationMarc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SettingsTest extends AppTestBase {

	/**
	 * Set by settings(), so settings() or reminders() has to run before any use of main.
	 */
	private Main main;

	private ListView settings() {
		main = StartTest.start();
		return (ListView) StartTest.choose(main, 6).getView().findViewById(R.id.listViewsetting);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Marcos", Context.MODE_PRIVATE);
	}

	@Test
	public void languageAboutTermsAndFaq() {
		ListView list = settings();
		// Italian is stored first so the dialog opens with it selected; choosing spinner position
		// 0 then has to store "es".
		prefs().edit().putString("lingua", "it").commit();
		shadowOf(list).performItemClick(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The looper is idled before the spinner is read, so work posted while the dialog was
		// shown has run.
		ShadowLooper.idleMainLooper();
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinneralert);
		assertEquals("Italian", spinner.getSelectedItem());
		spinner.setSelection(0);
		// Spinner selection callbacks are posted rather than called at once, so the clock is
		// advanced 100 ms before the positive button reads the choice.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("es", prefs().getString("lingua", null));
		// A devotional opened after the change shows the Spanish date and title, so the new
		// language applies to screens built afterwards.
		MessaggioActivity mess = DevotionalTest.open("05 January 2014");
		assertEquals("domingo, 5 de enero de 2014", DevotionalTest.text(mess, R.id.textViewday));
		assertEquals("Día 1: Sed amables unos con otros.", DevotionalTest.text(mess, R.id.textView_title));

		shadowOf(list).performItemClick(2);
		About about = Robolectric.buildActivity(About.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("1.0", DevotionalTest.text(about, R.id.textView_version));
		assertEquals(main.getString(R.string.app_name), DevotionalTest.text(about, R.id.textView1));

		shadowOf(list).performItemClick(3);
		// Rows 3 and 4 both pass their text in the "testo" extra, terms and FAQ; for row 4 the
		// target is also checked to be Lettura_info.
		assertEquals(main.getString(R.string.termini), shadowOf(main).getNextStartedActivity().getStringExtra("testo"));
		shadowOf(list).performItemClick(4);
		Intent faq = shadowOf(main).getNextStartedActivity();
		assertEquals(Lettura_info.class.getName(), faq.getComponent().getClassName());
		assertEquals(main.getString(R.string.faq), faq.getStringExtra("testo"));
	}

	private NotificationMarc reminders() {
		shadowOf(settings()).performItemClick(0);
		return Robolectric.buildActivity(NotificationMarc.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * The picker is set before the toggle is checked, because checking the toggle is the step the
	 * tests see saving "but" and scheduling the alarm.
	 */
	private static void switchOn(NotificationMarc screen, int hour, int minute) {
		TimePicker time = (TimePicker) screen.findViewById(R.id.timePicker1);
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		((ToggleButton) screen.findViewById(R.id.toggleButton1)).setChecked(true);
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * As the tests assert, this reads ENABLED after switching on and DISABLED after switching off.
	 */
	private static int receiverState() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class));
	}

	@Test
	public void dailyReminderIsScheduledRestoredAndNotifies() {
		// The alarm is expected on later's own day. For example, at 10:00 it rings at 10:30 today;
		// at 23:45, later is 00:15 tomorrow, and the alarm is expected then too, so the comparison
		// holds across midnight.
		Calendar later = Calendar.getInstance();
		later.add(Calendar.MINUTE, 30);
		NotificationMarc screen = reminders();
		switchOn(screen, later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
		assertTrue(prefs().getBoolean("but", false));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(later.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(later.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
		assertEquals(later.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
		// Repeats every INTERVAL_DAY, which is 86,400,000 ms.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

		// A second NotificationMarc, built with no intent, reads back the saved state: the toggle
		// is checked and the picker shows the saved minute.
		NotificationMarc again = Robolectric.buildActivity(NotificationMarc.class).setup().get();
		assertTrue(((ToggleButton) again.findViewById(R.id.toggleButton1)).isChecked());
		assertEquals(later.get(Calendar.MINUTE), (int) ((TimePicker) again.findViewById(R.id.timePicker1)).getCurrentMinute());

		// The receiver is called directly with the intent saved in the alarm's PendingIntent, as
		// the alarm would deliver it.
		new AlarmReceiver().onReceive(screen, shadowOf(alarm.operation).getSavedIntent());
		NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1; tapping it opens MessaggioActivity.
		Notification shown = shadowOf(nm).getNotification(1);
		assertEquals(screen.getString(R.string.newmess), shadowOf(shown).getContentTitle().toString());
		assertEquals(MessaggioActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
		// With the alarm cancelled, the boot broadcast has to schedule it again. Times are
		// compared after integer division by 60000, so they need only match to the minute, and
		// seconds and milliseconds may differ.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(alarm.triggerAtTime / 60000, alarms().getNextScheduledAlarm().triggerAtTime / 60000);
	}

	@Test
	public void aTimeThatHasPassedRingsTomorrow() {
		// At any moment after midnight 00:00 has already passed today, so the alarm has to fall
		// tomorrow at hour 0.
		switchOn(reminders(), 0, 0);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void bootSchedulesNothingWhileOffAndSwitchingOffClearsTheReminder() {
		// Nothing has been switched on yet, so the boot broadcast has to leave no alarm scheduled.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertNull(alarms().getNextScheduledAlarm());

		NotificationMarc screen = reminders();
		switchOn(screen, 7, 30);
		((ToggleButton) screen.findViewById(R.id.toggleButton1)).setChecked(false);
		// Switching off removes both keys rather than storing false, and it also disables the
		// receiver.
		assertFalse(prefs().contains("but"));
		assertFalse(prefs().contains("ore"));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
	}
}
