/*
 * Inflates the send menu, and on the send item reads the box's text and passes it with a fixed
 * subject to whatever app the user picks. The up arrow closes the screen. Nothing is stored, and
 * the joke leaves the app only through the chosen app.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Shows the rules for sending a joke and a box to write one; the send item hands the joke to an
 * e-mail app.
 */
public class UserJokes extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_jokes);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.user_jokes, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_send:
			// The text is read when send is tapped, so an empty box sends an empty body.
			EditText barzelletta = (EditText) findViewById(R.id.editText1);
			Intent mail = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser mostly to e-mail apps.
			mail.setType("message/rfc822");
			mail.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.objmailcond));
			mail.putExtra(Intent.EXTRA_TEXT, barzelletta.getText().toString());
			// No recipient is set, so the chosen app asks for one.
			startActivity(Intent.createChooser(mail, getResources().getString(R.string.invia)));
			break;
		}
		return true;
	}
}
