/*
 * Robolectric tests of the daily devotional, the reading screen, favourites and notes, and the
 * listen button's download and playback. The tests open MessaggioActivity directly, or through
 * Main's drawer, and check the texts shown and the intents started against the sample content
 * data. They also check the favourite and note rows through MioDatabaseHelper and
 * Preferiti_fragment. The listen tests use reflection to point an entry of urlen at a local server
 * from serve, then wait with waitFor while the download runs in the background.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.database.marcosapp.MioDatabaseHelper;
import com.quarevex.marcosapp.Preferiti_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DevotionalTest extends AppTestBase {

	/**
	 * A null date leaves the "data" extra out, so the activity uses its own default day.
	 */
	static MessaggioActivity open(String data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessaggioActivity.class);
		if (data != null) {
			intent.putExtra("data", data);
		}
		return Robolectric.buildActivity(MessaggioActivity.class, intent).setup().get();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Unwraps a chooser intent to the intent it offers, where the shared text is.
	 */
	static Intent chosen(Intent chooser) {
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void devotionalOfTheDayFromTheDrawer() {
		Main main = StartTest.start();
		// Drawer row 0 starts MessaggioActivity without a date.
		shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(0);
		Intent started = shadowOf(main).getNextStartedActivity();
		MessaggioActivity mess = Robolectric.buildActivity(MessaggioActivity.class, started).setup().get();

		// Today's weekday picks its row of the reference week 5 (Sunday) to 11 January 2014; the
		// header and the favourite keep today's own date.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// The header shows today in full English date form, for example "Monday, January 6, 2020".
		assertEquals(DateFormat.getDateInstance(DateFormat.FULL, Locale.ENGLISH).format(new Date()), text(mess, R.id.textViewday));
		// The star saves today as a favourite, keyed by its "dd MMMM yyyy" date in US English.
		mess.findViewById(R.id.button6).performClick();
		MioDatabaseHelper db = new MioDatabaseHelper(mess);
		String today = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(new Date());
		assertEquals(1, db.selectPreferitowhere(db.getReadableDatabase(), today).getCount());
		// The content row follows the weekday number: Sunday is 1, so a Sunday shows "Day 1" and
		// "Author 1".
		assertEquals("Day " + day + ": Be kind to one another.", text(mess, R.id.textView_title));
		assertEquals("Author " + day, text(mess, R.id.button1));

		mess.findViewById(R.id.button1).performClick();
		// The author button opens a web page whose address ends in the same weekday number.
		assertEquals("http://www.devotional.example/author/" + day, shadowOf(mess).getNextStartedActivity().getDataString());

		mess.findViewById(R.id.button2).performClick();
		Intent read = shadowOf(mess).getNextStartedActivity();
		assertEquals(Lettura_Activity.class.getName(), read.getComponent().getClassName());
		assertTrue(read.getStringExtra("titolo").startsWith("Story " + day + "."));
		assertEquals("Sample text " + day + ", free to share", read.getStringExtra("copy"));

		// The plan button shows the day's reading plan in a dialog.
		mess.findViewById(R.id.button8).performClick();
		AlertDialog plan = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Genesis " + day, shadowOf(plan).getMessage().toString());

		// The shared text joins the share string resource, the author and the app's store link,
		// separated by spaces.
		mess.findViewById(R.id.button4).performClick();
		String shared = chosen(shadowOf(mess).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals(mess.getString(R.string.messshare) + " Author " + day
				+ " https://play.google.com/store/apps/details?id=com.activity.marcosapplite", shared);

		// Home starts Main and finishes the devotional instead of only closing it.
		shadowOf(mess).clickMenuItem(android.R.id.home);
		assertEquals(Main.class.getName(), shadowOf(mess).getNextStartedActivity().getComponent().getClassName());
		assertTrue(mess.isFinishing());
	}

	@Test
	public void readingShowsStoryAndCopyrightOrSplitsOnDashes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lettura_Activity.class)
				.putExtra("titolo", "A story").putExtra("copy", "(c) sample").putExtra("verifica", true);
		Lettura_Activity withCopy = Robolectric.buildActivity(Lettura_Activity.class, intent).setup().get();
		assertEquals("A story\n\n\n(c) sample", text(withCopy, R.id.textView2));
		assertEquals(View.GONE, withCopy.findViewById(R.id.textView1).getVisibility());

		intent = new Intent(RuntimeEnvironment.getApplication(), Lettura_Activity.class)
				.putExtra("titolo", "Question? - Answer - End").putExtra("date", "Jan 1, 2014");
		Lettura_Activity split = Robolectric.buildActivity(Lettura_Activity.class, intent).setup().get();
		// "Question? - Answer - End" gets a blank line before each dash: "Question? \n\n- Answer
		// \n\n- End".
		assertEquals("Question? \n\n- Answer \n\n- End", text(split, R.id.textView2));
		assertEquals("Jan 1, 2014", text(split, R.id.textView1));
		shadowOf(split).clickMenuItem(R.id.menu_share);
		// Sharing appends two line breaks and a fixed web address to the shown text.
		assertEquals("Question? \n\n- Answer \n\n- End\n\nhttp://www.songs.example/",
				chosen(shadowOf(split).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * A favourite and a note saved for 5 January 2014, a Sunday, must both appear in the
	 * favourites section when Main starts. Each must reopen that date when tapped.
	 */
	@Test
	public void favouriteAndNoteShowInFavouritesAndReopenTheirDay() {
		MessaggioActivity mess = open("05 January 2014");
		mess.findViewById(R.id.button6).performClick();
		mess.findViewById(R.id.button5).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText("Call a friend");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Main main = StartTest.start();
		Preferiti_fragment pref = (Preferiti_fragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		ListView favourites = (ListView) pref.getView().findViewById(R.id.listView_Preferiti);
		assertEquals(1, favourites.getAdapter().getCount());
		View row = favourites.getAdapter().getView(0, null, favourites);
		// 5 January 2014 is a Sunday, so its author is the one in content row 1.
		assertEquals("Author 1", ((TextView) row.findViewById(R.id.textView_data)).getText().toString());
		row.performClick();
		Intent reopen = shadowOf(main).getNextStartedActivity();
		assertEquals("05 January 2014", reopen.getStringExtra("data"));
		// A reopened favourite also carries its author in "riferimento".
		assertEquals("Author 1", reopen.getStringExtra("riferimento"));

		ListView notes = (ListView) pref.getView().findViewById(R.id.listView_Notepref);
		View note = notes.getAdapter().getView(0, null, notes);
		assertEquals("Call a friend", ((TextView) note.findViewById(R.id.textView1)).getText().toString());
		note.performClick();
		assertEquals("05 January 2014", shadowOf(main).getNextStartedActivity().getStringExtra("data"));
		// Deleting the only note empties the notes list.
		note.findViewById(R.id.button_elimina).performClick();
		assertEquals(0, notes.getAdapter().getCount());
	}

	/**
	 * Each press of the star flips both its icon and the favourite row: the first adds both, the
	 * second removes both.
	 */
	@Test
	public void favouriteTogglesBothWays() {
		MessaggioActivity mess = open("06 January 2020");
		assertEquals("Monday, January 6, 2020", text(mess, R.id.textViewday));
		Button star = (Button) mess.findViewById(R.id.button6);
		MioDatabaseHelper db = new MioDatabaseHelper(mess);
		star.performClick();
		assertEquals(R.drawable.rating_important1, shadowOf(star.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(1, db.selectPreferitowhere(db.getReadableDatabase(), "06 January 2020").getCount());
		star.performClick();
		assertEquals(R.drawable.rating_not_important1, shadowOf(star.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(0, db.selectPreferitowhere(db.getReadableDatabase(), "06 January 2020").getCount());
	}

	/**
	 * Each date keeps one note. The dialog opens with the saved text, and OK both replaces the row
	 * and dismisses the dialog.
	 */
	@Test
	public void savingANoteAgainReplacesIt() {
		MessaggioActivity mess = open("07 January 2014");
		for (String text : new String[] {"first", "second"}) {
			mess.findViewById(R.id.button5).performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			EditText edit = (EditText) dialog.findViewById(R.id.editText1);
			if (text.equals("second")) {
				assertEquals("first", edit.getText().toString());
			}
			edit.setText(text);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertFalse(dialog.isShowing());
		}
		MioDatabaseHelper db = new MioDatabaseHelper(mess);
		Cursor notes = db.selectNoteLettura(db.getReadableDatabase(), "07 January 2014");
		assertEquals(1, notes.getCount());
		notes.moveToFirst();
		assertEquals("second", notes.getString(notes.getColumnIndex("nota")));
	}

	/**
	 * The listen button is shown on Sundays, on 1 January and on 14 February, and hidden
	 * otherwise; 6 January 2014 is a Monday.
	 */
	@Test
	public void listenShowsOnSundaysFirstOfJanuaryAndValentinesOnly() {
		assertEquals(View.VISIBLE, open("05 January 2014").findViewById(R.id.button3).getVisibility());
		assertEquals(View.VISIBLE, open("01 January 2014").findViewById(R.id.button3).getVisibility());
		assertEquals(View.VISIBLE, open("14 February 2014").findViewById(R.id.button3).getVisibility());
		assertEquals(View.GONE, open("06 January 2014").findViewById(R.id.button3).getVisibility());
	}

	/** Points the recording at index of urlen at url; returns the file it is kept in for the month. */
	private static File pointListenAt(MessaggioActivity mess, int index, String url, String month) throws Exception {
		// urlen is private to MessaggioActivity; its entry is replaced so the download goes to the
		// local test server.
		Field urls = MessaggioActivity.class.getDeclaredField("urlen");
		urls.setAccessible(true);
		((String[]) urls.get(mess))[index] = url;
		// The cache file name is the month prefix followed by the URL's last path part: prefix "J"
		// and ".../file.mp3" give "MarcosApp/devotional/Jfile.mp3" on external storage.
		return new File(Environment.getExternalStorageDirectory() + "/MarcosApp/devotional/" + month + url.substring(url.lastIndexOf('/') + 1));
	}

	@Test
	public void listenPlaysTheCachedFileOrDownloadsItFirst() throws Exception {
		// 5 January 2014 falls in the year's second week: its recording is week1.
		MessaggioActivity mess = open("05 January 2014");
		// serve returns the base address ending in "/", so adding "file.mp3" gives the one path
		// that answers 200.
		File file = pointListenAt(mess, 1, serve("audio".getBytes()) + "file.mp3", "J");
		mess.findViewById(R.id.button3).performClick();
		// Both the saved file and the started player are awaited, since the download finishes in
		// the background.
		waitFor(() -> file.exists() && shadowOf(mess).peekNextStartedActivity() != null);
		Intent play = shadowOf(mess).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("file://" + file.getPath(), play.getDataString());
		// The file holds exactly the bytes the server sent.
		assertEquals("audio", new String(Files.readAllBytes(file.toPath())));

		// The second tap finds the file and starts the player at once, with no download or wait.
		mess.findViewById(R.id.button3).performClick();
		assertEquals("file://" + file.getPath(), shadowOf(mess).getNextStartedActivity().getDataString());
	}

	/**
	 * On 14 February the recording at urlen index 5 is used, saved under prefix "F".
	 */
	@Test
	public void valentinesDayListensToTheFebruaryRecording() throws Exception {
		MessaggioActivity mess = open("14 February 2014");
		File file = pointListenAt(mess, 5, serve("love".getBytes()) + "file.mp3", "F");
		mess.findViewById(R.id.button3).performClick();
		waitFor(() -> shadowOf(mess).peekNextStartedActivity() != null);
		assertEquals("file://" + file.getPath(), shadowOf(mess).getNextStartedActivity().getDataString());
	}

	@Test
	public void failedDownloadShowsTheErrorAndRemovesThePartialFile() throws Exception {
		MessaggioActivity mess = open("05 January 2014");
		// Only "/file.mp3" is served, so "missing.m4a" gets a 404.
		File file = pointListenAt(mess, 1, serve(new byte[0]) + "missing.m4a", "J");
		mess.findViewById(R.id.button3).performClick();
		// A failed download finishes the activity, so waiting on isFinishing waits for the
		// failure.
		waitFor(mess::isFinishing);
		// Runs the main looper once more so the error toast is posted before it is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(mess.getString(R.string.errore), ShadowToast.getTextOfLatestToast());
		// The partly written file is deleted and no player is started.
		assertFalse(file.exists());
		assertNull(shadowOf(mess).getNextStartedActivity());
	}
}
