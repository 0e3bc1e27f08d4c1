/*
 * Shows a two-row menu fragment whose rows open the joke screens. Building the view first makes
 * sure the database exists, then fills a ListView from a list of title maps. The index of each map
 * is the position the click listener switches on: row 0 opens MarcosJokes only from 1 January 2014
 * onward, and any other row opens UserJokes.
 */
package com.quarevex.marcosapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.activity.marcosapplite.MarcosJokes;
import com.activity.marcosapplite.R;
import com.activity.marcosapplite.UserJokes;
import com.database.marcosapp.CalendardbAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Barzellette_fragment extends Fragment {



	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// Declares that this fragment takes part in the options menu.
		setHasOptionsMenu(true);


		// The database is created if needed and opened once every time this view is built, before
		// any row can be clicked; nothing here reads it, so it is closed again at once.
		CalendardbAdapter mDbHelper = new CalendardbAdapter(getActivity());
		mDbHelper.createDatabase();
		mDbHelper.open();
		mDbHelper.close();
		View rootView = inflater.inflate(
				R.layout.barz_frag, container, false);


		final ListView lista=(ListView)rootView.findViewById(R.id.listViewbarz);


		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				if(position==0){ 

					Calendar    c1 = Calendar.getInstance(); 
					Calendar    c2 = Calendar.getInstance(); 
					// The time of day is kept from getInstance().
					c1.set(2014,Calendar.JANUARY,1); 

					Log.d(" date",  ""+c1.getTime()); 
					Log.d(" date",  ""+c2.getTime()); 
					boolean x=c1.after(c2);
					if(x==true){ // before 1 January 2014 the jokes are not available yet
						Toast.makeText(getActivity(), R.string.serv, Toast.LENGTH_LONG).show();
					}else{
						Intent scrivi=new Intent(getActivity(),MarcosJokes.class);
						startActivity(scrivi);
					}
				}else{
					Intent scrivi=new Intent(getActivity(),UserJokes.class);
					startActivity(scrivi);
				}
			}
		});

		List<HashMap<String, Object>> dati2 = new ArrayList<HashMap<String, Object>>();

		// Insertion order fixes the row positions: this map is row 0, the next is row 1.
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.b_marcos));
		}});
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.b_utenti));
		}});

		SimpleAdapter adapter2 = new SimpleAdapter(getActivity(),dati2, 
				R.layout.rowbarz, 
				new String[] {"titolo"}, 
				new int[] {R.id.textView1}
				) 
		{ 

			// The override only delegates to SimpleAdapter, which binds "titolo" to textView1 in
			// each rowbarz row.
			@Override 
			public View getView(int pos, View convertView, ViewGroup parent) { 
				View view = super.getView(pos, convertView, parent); 
				return view; 
			}        
		}; 

		lista.setAdapter(adapter2);

		return rootView;


	}
}
