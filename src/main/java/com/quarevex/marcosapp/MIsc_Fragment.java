/*
 * Shows a five-row menu fragment of miscellaneous screens, using the same barz_frag and rowbarz
 * layouts as the jokes menu. Titles are added to dati2 in the same order the click listener tests
 * positions 0 to 4. Row 0 swaps in a Multimedia_test fragment, rows 1 to 3 open Lettura_info with
 * a text and a title from string resources, and row 4 opens Friends_Activity. Reordering the list
 * without the branches would open the wrong screen.
 */
package com.quarevex.marcosapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.activity.marcosapplite.Friends_Activity;
import com.activity.marcosapplite.Lettura_info;
import com.activity.marcosapplite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MIsc_Fragment extends Fragment {



	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		
		View rootView = inflater.inflate(
				R.layout.barz_frag, container, false);
		
		final ListView lista=(ListView)rootView.findViewById(R.id.listViewbarz);

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				if(position==0){ 

					Multimedia_test mult = new   Multimedia_test();
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					// R.id.content_frame must be a container in the hosting activity's layout. The
					// tag lets the new fragment be found later with findFragmentByTag.
					ft.replace(R.id.content_frame, mult,"NewFragmentTag");
					// With the transaction on the back stack, Back restores this menu instead of
					// leaving the activity.
					ft.addToBackStack(null);

					// Commit the transaction
					ft.commit();


				}else if(position==1){
				
					Intent scrivi=new Intent(getActivity(),Lettura_info.class);
					// The body goes under "testo" and the heading under "titolo". The heading is
					// the same string as this row's title in dati2, as it is in rows 2 and 3.
					scrivi.putExtra("testo",getResources().getString(
							R.string.important));
					scrivi.putExtra("titolo",  getResources().getString(
							R.string.q_most));
					startActivity(scrivi);
					
				}else if(position==2){
					Intent scrivi=new Intent(getActivity(),Lettura_info.class);
					scrivi.putExtra("testo",getResources().getString(
							R.string.biografia));
					scrivi.putExtra("titolo",  getResources().getString(
							R.string.bio_marcos));
					startActivity(scrivi);
			
				}else if(position==3){
					Intent scrivi=new Intent(getActivity(),Lettura_info.class);
					scrivi.putExtra("testo",getResources().getString(
							R.string.friend));
					scrivi.putExtra("titolo",  getResources().getString(
							R.string.present));
					// Only this row adds the "betty" flag; the other Lettura_info rows leave it
					// unset.
					scrivi.putExtra("betty",  true);
					startActivity(scrivi);
				}else if(position==4){
					Intent scrivi=new Intent(getActivity(),Friends_Activity.class);
					startActivity(scrivi);
				}
			}
		});

		List<HashMap<String, Object>> dati2 = new ArrayList<HashMap<String, Object>>();

		// Position 0 in the listener; each following add is the next position, up to 4.
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.multi));
		}});
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.q_most));
		}});
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.bio_marcos));
		}});
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.present));
		}});
	
		dati2.add(new HashMap<String, Object>() {{
			put("titolo", getResources().getString(
					R.string.friends));
		}});
		
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),dati2, 
				R.layout.rowbarz, 
				new String[] {"titolo"}, 
				new int[] {R.id.textView1}
				) 
		{ 

			// The override only delegates, so rows look the same as a plain SimpleAdapter would
			// draw them.
			@Override 
			public View getView(int pos, View convertView, ViewGroup parent) { 
				View view = super.getView(pos, convertView, parent); 
				return view; 
			}  

		};
		lista.setAdapter(adapter);
		return rootView;
	}
}
