/*
 * Fills the reading layout from its starting intent's extras, then shows or hides the image.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * Shows an information text: heading "titolo", body "testo", and the betty image only when
 * "betty" is true.
 */
public class Lettura_info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lettura__messaggio);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) findViewById(R.id.textView1)).setText(getIntent().getStringExtra("titolo"));
		((TextView) findViewById(R.id.textView2)).setText(getIntent().getStringExtra("testo"));
		// When the extra is missing it counts as false. GONE also frees the image's space in the
		// layout, which INVISIBLE would not.
		findViewById(R.id.imagebetty).setVisibility(getIntent().getBooleanExtra("betty", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}
}
