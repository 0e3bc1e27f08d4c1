/*
 * Lets the user share an app store link as plain text through whatever app they pick from the
 * system chooser; the up arrow closes the screen.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

/**
 * Invites friends: the button shares the app's store link.
 */
public class Friends_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// The shared text is the link alone, with no message around it.
				share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.activity.marcosapplite");
				// A chooser is always shown, titled with R.string.friends, even when the user has
				// a default sharing app.
				startActivity(Intent.createChooser(share, getResources().getString(R.string.friends)));
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Returns true for any item, so every menu item counts as handled.
		return true;
	}
}
