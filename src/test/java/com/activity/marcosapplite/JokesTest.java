/*
 * Drives the Jokes section through Robolectric. jokesRow starts the app through StartTest, shows
 * drawer entry 3 and clicks one row of its list, then returns the intent that click started; each
 * test builds that intent into MarcosJokes or UserJokes. The tests check the bundled joke list and
 * the reading screen it opens, the switch to Spanish text and dates when the stored "lingua"
 * preference is "es", and that a user's joke leaves through an email chooser with a fixed subject.
 */
package com.activity.marcosapplite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quarevex.marcosapp.Barzellette_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class JokesTest extends AppTestBase {

	/** Opens Main's Jokes entry and picks the given row of Barzellette_fragment. */
	private static Intent jokesRow(int row) {
		Main main = StartTest.start();
		Barzellette_fragment jokes = (Barzellette_fragment) StartTest.choose(main, 3);
		// getView() is non-null here only because choose idles the looper after the drawer click,
		// so the fragment's view already exists. Row 0 leads to the bundled jokes and row 1 to the
		// screen for writing one, as the two callers use it.
		shadowOf((ListView) jokes.getView().findViewById(R.id.listViewbarz)).performItemClick(row);
		return shadowOf(main).getNextStartedActivity();
	}

	private static MarcosJokes appJokes() {
		return Robolectric.buildActivity(MarcosJokes.class, jokesRow(0)).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static String row(ListAdapter adapter, int position, String key) {
		// Each adapter item is a map from column keys such as "date" and "titolo" to values. The
		// cast is unchecked, so a value that is not a String fails here with ClassCastException
		// rather than in the assertion.
		return (String) ((Map<String, Object>) adapter.getItem(position)).get(key);
	}

	@Test
	public void appJokesListSevenDatedJokesLatestFirstAndOpenOne() {
		MarcosJokes jokes = appJokes();
		ListView list = (ListView) jokes.findViewById(R.id.listView1);
		assertEquals(7, list.getAdapter().getCount());
		// Row 0 holds the newest date and row 6, the last of seven, the oldest, so the list runs
		// latest first: Jan 7 down to Jan 1.
		assertEquals("Jan 7, 2014", row(list.getAdapter(), 0, "date"));
		assertEquals("Why did the bicycle fall over? - It was two tired.", row(list.getAdapter(), 0, "titolo"));
		assertEquals("Jan 1, 2014", row(list.getAdapter(), 6, "date"));

		shadowOf(list).performItemClick(0);
		Intent read = shadowOf(jokes).getNextStartedActivity();
		Lettura_Activity lettura = Robolectric.buildActivity(Lettura_Activity.class, read).setup().get();
		// The reading screen shows the same joke as the list title, but with a line break and a
		// blank line inserted before the dash that starts the punch line.
		assertEquals("Why did the bicycle fall over? \n\n- It was two tired.", DevotionalTest.text(lettura, R.id.textView2));
		assertEquals("Jan 7, 2014", DevotionalTest.text(lettura, R.id.textView1));
	}

	@Test
	public void jokesFollowTheChosenLanguage() {
		// The preference is written before appJokes builds a fresh Main and MarcosJokes, so both
		// read "es". commit() writes synchronously, so the value is in place before the next line.
		StartTest.start().getSharedPreferences("Marcos", Context.MODE_PRIVATE).edit().putString("lingua", "es").commit();
		ListView list = (ListView) appJokes().findViewById(R.id.listView1);
		assertEquals("¿Por qué se cayó la bicicleta? - Estaba muy cansada.", row(list.getAdapter(), 0, "titolo"));
		// The date format changes along with the text: "7 ene 2014" here against "Jan 7, 2014" by
		// default.
		assertEquals("7 ene 2014", row(list.getAdapter(), 0, "date"));
	}

	@Test
	public void usersJokeGoesToAnEmailAppWithItsSubject() {
		Intent started = jokesRow(1);
		UserJokes user = Robolectric.buildActivity(UserJokes.class, started).setup().get();
		assertEquals(user.getString(R.string.regolamento), DevotionalTest.text(user, R.id.textView1));
		((EditText) user.findViewById(R.id.editText1)).setText("A short joke - with an ending.");
		shadowOf(user).clickMenuItem(R.id.menu_send);
		Intent chooser = shadowOf(user).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = DevotionalTest.chosen(chooser);
		assertEquals("message/rfc822", mail.getType());
		// The subject comes from a string resource, while the body is exactly the text typed into
		// editText1.
		assertEquals(user.getString(R.string.objmailcond), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("A short joke - with an ending.", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
