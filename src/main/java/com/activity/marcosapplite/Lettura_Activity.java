/*
 * Shows a text received through intent extras and lets the user share it. When a "copy" extra is
 * present, the title and body are joined. Otherwise the title is broken at each hyphen onto
 * separate lines. A true "verifica" extra hides both the date line and the share menu. The
 * composed text is kept in a field so the share action sends the same text that is shown.
 */
package com.activity.marcosapplite;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class Lettura_Activity extends Activity {
	/**
	 * Composed in onCreate and reused as the share body.
	 */
	String testo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lettura_);
		ActionBar act = getActionBar();
		act.setDisplayShowTitleEnabled(false);
		act.setDisplayHomeAsUpEnabled(true);
		TextView text1 = (TextView) findViewById(R.id.textView1);
        TextView text2 = (TextView) findViewById(R.id.textView2);
        if(getIntent().getStringExtra("copy") != null) {
        // Title, three line breaks, then the body.
        testo = getIntent().getStringExtra("titolo")+"\n\n\n"+getIntent().getStringExtra("copy");
        }
        else {
        	testo= getIntent().getStringExtra("titolo");
        	// Rebuilds the text with a blank line before each hyphen: "a-b-c" becomes "a",
        	// "\n\n-b", "\n\n-c".
        	String[] split = testo.split("-");
        	testo.replaceAll("-", "\n-");
        	testo = "";
        	for(int i=0; i<split.length; i++ ) {
        		if(i==0) {
        		testo+=split[i];
        		}
        		else {
        			testo+="\n\n"+"-"+split[i];
        		}
        	}
        }
		text2.setText(testo);
		// A missing "verifica" extra counts as false, which shows the date line.
		if(getIntent().getBooleanExtra("verifica",false)) {
			text1.setVisibility(View.GONE);		
		}
		else {
			text1.setTextColor(getResources().getColor(R.color.colorfuc));
		    text1.setText(getIntent().getStringExtra("date"));
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    finish();
	      break;
	    case R.id.menu_share:
	    			final Intent share = new Intent(android.content.Intent.ACTION_SEND);
	    			share.setType("text/plain"); 
	    			// Shared text is the shown text, a blank line, then the site address.
	    			String shareBody = testo+"\n\n"+"http://www.songs.example/";
	    			share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    			startActivity(Intent.createChooser(share, "Share "+getResources().getString(R.string.b_marcos)));
	      break;
	    }
	    return true;
	  }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share menu is inflated only when "verifica" is false.
		if(!getIntent().getBooleanExtra("verifica",false)) {
		getMenuInflater().inflate(R.menu.menubarzmarcos, menu);
		}
		return true;
	}
}
