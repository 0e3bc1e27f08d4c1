/*
 * Lists two fixed rows, from string resources, in the joke list layout, and opens the matching
 * activity when one is tapped.
 */
package com.quarevex.marcosapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.activity.marcosapplite.Audio_Activity;
import com.activity.marcosapplite.R;
import com.lanbetec.marcosapp.ImageGridActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Multimedia: row 0 opens the photo gallery, row 1 the songs to download.
 */
public class Multimedia_test extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.barz_frag, container, false);
		ListView lista = (ListView) rootView.findViewById(R.id.listViewbarz);
		List<HashMap<String, Object>> dati = new ArrayList<HashMap<String, Object>>();
		// The array's order sets each row's position, and the click handler relies on it: 0 for
		// photos, 1 for music.
		for (int riga : new int[] {R.string.foto, R.string.musica}) {
			HashMap<String, Object> voce = new HashMap<String, Object>();
			voce.put("titolo", getResources().getString(riga));
			dati.add(voce);
		}
		lista.setAdapter(new SimpleAdapter(getActivity(), dati, R.layout.rowbarz,
				new String[] {"titolo"}, new int[] {R.id.textView1}));
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Any position other than 0 opens Audio_Activity.
				startActivity(new Intent(getActivity(), position == 0 ? ImageGridActivity.class : Audio_Activity.class));
			}
		});
		return rootView;
	}
}
