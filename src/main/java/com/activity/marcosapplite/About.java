/*
 * Displays the app's version name next to the static about layout, and closes when the action
 * bar's up arrow is pressed.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The app's name, its version as the package manager reports it, and the credits.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		TextView version = (TextView) findViewById(R.id.textView_version);
		try {
			// Flag 0 asks for no extra package details; only versionName, the manifest's version
			// string, is read.
			version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// The package is this app's own, so the lookup should not fail; if it does, the stack
			// trace is printed and the label keeps its layout text.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Every menu item is reported as handled, including ones other than home.
		return true;
	}
}
