/*
 * Shows up to seven dated entries from the jokes table in the user's chosen language. The language
 * code comes from the "lingua" preference and defaults to English. That code selects both the text
 * column and the locale used for dates. Each entry's stored date is reparsed and shown in medium
 * style, and its blob is decoded as UTF-8. The list is reversed before display. Tapping a row
 * sends its shown date and text to Lettura_Activity.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.database.marcosapp.CalendardbAdapter;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MarcosJokes extends Activity {
/**
 * Locale for date display; it stays null for any stored code other than en, it, es or pt.
 */
Locale id =null; 
/**
 * Language code, also used as the database column name holding that language's text.
 */
String linguadis = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		final CalendardbAdapter mDbHelper = new CalendardbAdapter(this);
		// The database must be created and opened before Execquery is called.
		mDbHelper.createDatabase(); 
		mDbHelper.open(); 
	    setContentView(R.layout.activity_marcos_jokes);
		Cursor barz = mDbHelper.Execquery("SELECT * from jokes ");
		ListView lista = (ListView) findViewById(R.id.listView1);
		List<HashMap<String, Object>> map = new ArrayList<HashMap<String, Object>>();
         // The "lingua" preference lives in the "Marcos" preferences file.
         if(getSharedPreferences("Marcos", 0).getString("lingua", null) != null) {
           linguadis = getSharedPreferences("Marcos", 0).getString("lingua", null);
           Log.d("linguadis", linguadis+"");
           if(linguadis.equals("en")) {
           id=Locale.ENGLISH;
           }
           else if(linguadis.equals("it")) {
           id=Locale.ITALY;
           }
           else if(linguadis.equals("es")) {
        	 id=new Locale("es", "ES");
           }
           else if(linguadis.equals("pt")) {
             id=new Locale("pt", "PT");
           }    
          }
          else {
        	 linguadis="en";
        	id=Locale.ENGLISH;
		  }
          // The cursor is advanced seven times, so only the first seven rows in query order are
          // considered.
          for(int i=0; i<7; i++) {
          barz.moveToNext();
          // Rows lacking a date or text in the chosen language are skipped, so the list can have
          // fewer than seven entries.
          if(!(barz.getString(barz.getColumnIndex("date"))==null) && !(barz.getBlob(barz.getColumnIndex(linguadis))==null)) {
        	
			try {
				// The entries are put from an instance initializer; a ParseException thrown there
				// reaches the outer catch, and that row is not added.
				map.add(new HashMap<String, Object>(){{ 
				DateFormat formatter1;
    	        Date date ; 
    	        // Stored dates are day/month/year, with day and month not zero-padded.
    	        formatter1 = new SimpleDateFormat("d/M/yyyy");
    	        date = formatter1.parse(barz.getString(barz.getColumnIndex("date"))); 
    	    	DateFormat f = DateFormat.getDateInstance(DateFormat.MEDIUM, MarcosJokes.this.id); 
       			String formattedDate = f.format(date);
                put("date",formattedDate);
    			try {
					// If decoding fails, the entry keeps its date but has no "titolo" value.
					String story = new String(barz.getBlob(barz.getColumnIndex(linguadis)), "UTF-8");
    			   	put("titolo",story);
    			} catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    			}
                }});
			} catch (ParseException e) {
				e.printStackTrace();
			}
          }
          }
          // Everything needed is copied into map, so the cursor and database can be closed before
          // the adapter is built.
          barz.close();
          mDbHelper.close();
          // Reversing puts the last qualifying row first.
          Collections.reverse(map);
        SimpleAdapter adapter2= new SimpleAdapter(this, map,
                android.R.layout.simple_list_item_2,  
                new String[] {"date", "titolo"},
                new int[] {android.R.id.text1 , android.R.id.text2}){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
              View v = super.getView(position, convertView, parent);
              TextView tv = (TextView) v.findViewById(android.R.id.text1);
              // Both lines are limited to a single line here; the full text is shown in
              // Lettura_Activity.
              tv.setSingleLine();
              tv.setTextColor(getResources().getColor(R.color.colorfuc));
              TextView tv1 = (TextView) v.findViewById(android.R.id.text2);
              tv1.setSingleLine();
              tv1.setTextColor(Color.WHITE);
              return v;
            }
          };
        lista.setAdapter(adapter2);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The date and text are read back from the row's views, so the next screen gets
				// the formatted date and the decoded story.
				TextView tx1 = (TextView) arg1.findViewById(android.R.id.text1);
				TextView tx2 = (TextView) arg1.findViewById(android.R.id.text2);
				Intent inten = new Intent(MarcosJokes.this, Lettura_Activity.class);
				inten.putExtra("date", tx1.getText());
				// No "copy" extra is sent, so Lettura_Activity splits this text at hyphens.
				inten.putExtra("titolo", tx2.getText());
				startActivity(inten);
			}
        });
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    // Up navigation closes the list; every item returns true.
	    finish();
	      break;
	    }
	    return true;
	  }
	}
