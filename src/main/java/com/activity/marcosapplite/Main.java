/*
 * Hosts the app's sections behind a drawer whose ListView rows are the strings of R.array.array. A
 * row tap goes to selectItem, which either starts another activity or swaps a fragment into
 * content_frame and updates the checked row and title. The ActionBarDrawerToggle links the action
 * bar home button to the drawer and must be synced after creation and on configuration changes.
 */
package com.activity.marcosapplite;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quarevex.marcosapp.Barzellette_fragment;
import com.quarevex.marcosapp.MIsc_Fragment;
import com.quarevex.marcosapp.Musica_fragment;
import com.quarevex.marcosapp.Preferiti_fragment;
import com.quarevex.marcosapp.Setting_fragment;

/**
 * The main screen: a navigation drawer whose entries are R.array.array. Devotional and Calendar
 * start their activities; the other sections are fragments shown in content_frame.
 */
public class Main extends FragmentActivity {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Row labels by position; selectItem's case numbers and setTitle index into this same array.
	 */
	private String[] sezioni;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sezioni = getResources().getStringArray(R.array.array);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, sezioni));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		// The toggle doubles as the drawer listener, so its icon follows the drawer as it opens
		// and closes.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Favourites, the first fragment section, is shown when the app starts.
		if (savedInstanceState == null) {
			selectItem(2);
		}
	}

	/**
	 * Positions 0 and 1 start activities and leave fragment, checked row and title unchanged.
	 * Positions 2 to 6 replace the content fragment, and any other position does nothing. The
	 * drawer is closed in every case.
	 */
	private void selectItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			startActivity(new Intent(this, MessaggioActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, Calendaractivity.class));
			break;
		case 2:
			fragment = new Preferiti_fragment();
			break;
		case 3:
			fragment = new Barzellette_fragment();
			break;
		case 4:
			fragment = new Musica_fragment();
			break;
		case 5:
			fragment = new MIsc_Fragment();
			break;
		case 6:
			fragment = new Setting_fragment();
			break;
		}
		if (fragment != null) {
			// replace removes any fragment already in content_frame, so only one section is shown
			// at a time.
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
			mDrawerList.setItemChecked(position, true);
			// For example, position 3 shows Barzellette_fragment, and the title becomes the fourth
			// string of the array.
			setTitle(sezioni[position]);
		}
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after the activity state is restored so the toggle icon matches whether the
		// drawer is open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the item first and handles the home button by opening or closing the
		// drawer; other items fall through to the superclass.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
