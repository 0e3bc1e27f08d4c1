/*
 * Shows two tabs, one listing saved favourites and one listing notes, both read through
 * MioDatabaseHelper. onCreateView sets up the TabHost, tints the tab titles and opens a writable
 * connection, kept in db and dbw until onDestroyView closes it. onResume reads favourites and
 * notes through a separate helper and binds both lists, so they are refreshed each time the
 * fragment resumes. LayoutAdapter serves both lists and switches row layout and click behaviour on
 * its type string. A note's delete button removes the note through db and dbw, reloads the notes
 * and rebinds only the note list.
 */
package com.quarevex.marcosapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.activity.marcosapplite.MessaggioActivity;
import com.activity.marcosapplite.R;
import com.database.marcosapp.MioDatabaseHelper;
import com.utils.Nota;
import com.utils.Preferiti;

import java.util.ArrayList;
import java.util.Collections;

public class Preferiti_fragment extends Fragment {
    public Preferiti_fragment() {
    }

    /**
     * Helper and writable database opened in onCreateView and used by the note delete button. db
     * is closed in onDestroyView.
     */
    private MioDatabaseHelper db;
    private SQLiteDatabase dbw;
    private ListView list;
    private ListView listnote;
    TabHost tabHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_preferiti_, container, false);
        db = new MioDatabaseHelper(getActivity());
        dbw = db.getWritableDatabase();

        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        // setup() has to run before tabs are added, because this TabHost comes from a layout
        // rather than a TabActivity.
        tabHost.setup();

        //INFLATE TABS

        String[] Titles = getResources().getStringArray(R.array.array);
        TabHost.TabSpec spec1 = tabHost.newTabSpec("TAB 1");
        spec1.setContent(R.id.tab1);
        // The favourites tab label is the third entry of R.array.array.
        spec1.setIndicator(Titles[2]);

        TabHost.TabSpec spec21 = tabHost.newTabSpec("TAB 2");
        spec21.setIndicator(getString(R.string.nota));
        spec21.setContent(R.id.tab2);


        tabHost.addTab(spec1);
        tabHost.addTab(spec21);

        // Tab title colours are applied again on every tab change as well as once below, so both
        // titles stay colorfuc.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                setTabColor(tabHost);

            }
        });
        setTabColor(tabHost);

        list = (ListView) rootView.findViewById(R.id.listView_Preferiti);
        listnote = (ListView) rootView.findViewById(R.id.listView_Notepref);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        db.close();
    }

    /**
     * Sets the title text of each tab in the tab widget to colorfuc. The result of getCurrentTab
     * is not used.
     */
    public void setTabColor(TabHost tabhost) {

        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {

            ((TextView) tabhost.getTabWidget().getChildAt(i).findViewById(
                    android.R.id.title)).setTextColor(getResources().getColor(
                    R.color.colorfuc));
        }

        tabhost.getCurrentTab();

    }


    @Override
    public void onResume() {
        super.onResume();

        // This local helper shadows the field and is opened and closed within this method, which
        // leaves the field's connection for the delete button.
        MioDatabaseHelper db = new MioDatabaseHelper(getActivity());

        SQLiteDatabase dbr = db.getReadableDatabase();
        Cursor cursor = db.selectPreferito(dbr);
        Cursor cursornota = db.selectNoteLetturaAll(dbr);
        Cursor cursorpref = null;
        ArrayList<Preferiti> pref = new ArrayList<>();
        ArrayList<Nota> nota = new ArrayList<>();

        // Columns 0 and 1 of each favourite row become the two strings of a Preferiti, in cursor
        // order.
        while (cursor.moveToNext()) {
            pref.add(new Preferiti(cursor.getString(0), cursor.getString(1)));
        }
        while (cursornota.moveToNext()) {
            // Column 0 of a note row is the key used to look up its favourite, so the note can be
            // shown with that favourite's titolo.
            cursorpref = db.selectPreferitowhere(dbr, cursornota.getString(0));
            cursorpref.moveToFirst();
            try {

                nota.add(new Nota(cursornota.getString(1), cursornota.getString(0), cursorpref.getString(cursorpref.getColumnIndex("titolo"))));
            } catch (Exception ex) {
                nota.add(new Nota(cursornota.getString(1), cursornota.getString(0), cursornota.getString(2)));
            }
            cursorpref.close();

        }
        cursor.close();
        cursornota.close();
        db.close();
        // Both lists are shown in the reverse of cursor order.
        Collections.reverse(pref);
        Collections.reverse(nota);
        if (pref != null) {

            list.setAdapter(new LayoutAdapter(pref, "pref"));
            // The note adapter is sized by nota, so with no notes the tab shows no rows even when
            // favourites exist.
            listnote.setAdapter(new LayoutAdapter(pref, nota, "note"));
        }
 
    }

    /**
     * One adapter class serves both lists. Type "pref" shows favourites from list and any other
     * type shows notes from nota. size comes from whichever list the chosen constructor counts.
     */
    public class LayoutAdapter extends BaseAdapter {
        ArrayList<Preferiti> list;
        ArrayList<Nota> nota;
        Preferiti prefer;
        /**
         * Fixed at construction, so a list changed later is not reflected until a new adapter is
         * set.
         */
        int size;
        String type;

        public LayoutAdapter(ArrayList<Preferiti> list, String type) {
            this.list = list;
            this.type = type;
            size = list.size();


        }

        public LayoutAdapter(ArrayList<Preferiti> list, ArrayList<Nota> nota, String type) {
            this.list = list;
            this.nota = nota;
            this.type = type;
            size = nota.size();


        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type.equals("pref")) {
                // prefer is a shared field overwritten on every bind, which is why the click
                // handler reads the entry again by its own position.
                prefer = list.get(position);
                view = inflater.inflate(R.layout.row_preferiti, null);
                TextView datapreferiti = (TextView) view.findViewById(R.id.textView_data);
                datapreferiti.setText(prefer.getTitolo());
                TextView titolopreferiti = (TextView) view.findViewById(R.id.textView_titolo);
                titolopreferiti.setText(prefer.getData());
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MessaggioActivity.class);
                        prefer = list.get(position);
                        // MessaggioActivity gets the favourite's data and titolo under the keys
                        // data and riferimento.
                        intent.putExtra("data", prefer.getData());
                        intent.putExtra("riferimento", prefer.getTitolo());
                        startActivity(intent);
                    }
                });
            } else {
                final Nota notasin = nota.get(position);
                view = inflater.inflate(R.layout.rownotainpref, null);
                final TextView titolonota = (TextView) view.findViewById(R.id.textView1);
                titolonota.setText(notasin.getNota());
                final TextView datapreferiti = (TextView) view.findViewById(R.id.textView3);
                datapreferiti.setText(notasin.getOra());
                TextView titolopreferiti = (TextView) view.findViewById(R.id.textView2);
                titolopreferiti.setText(notasin.getTitpref());
                view.setClickable(true);
                view.findViewById(R.id.button_elimina).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // deleteNoteLettura is passed the text shown in textView3, which is the
                        // note's getOra value.
                        db.deleteNoteLettura(dbw, datapreferiti.getText().toString());
                        SQLiteDatabase dbr = db.getReadableDatabase();
                        SQLiteDatabase dbw = db.getWritableDatabase();
                        Cursor cursornota = db.selectNoteLetturaAll(dbr);
                        ArrayList<Nota> nota = new ArrayList<>();
                        Cursor cursorpref = null;


                        while (cursornota.moveToNext()) {
                            cursorpref = db.selectPreferitowhere(dbr, cursornota.getString(0));
                            cursorpref.moveToFirst();
                            try {

                                nota.add(new Nota(cursornota.getString(1), cursornota.getString(0), cursorpref.getString(cursorpref.getColumnIndex("titolo"))));
                                // After a successful lookup, the favourite's current titolo is
                                // also written to the note through UpdateNoteLettura, keyed by the
                                // note's column 0.
                                db.UpdateNoteLettura(dbw, cursornota.getString(0), cursorpref.getString(cursorpref.getColumnIndex("titolo")));
                            } catch (Exception ex) {
                                nota.add(new Nota(cursornota.getString(1), cursornota.getString(0), cursornota.getString(2)));
                            }
                            cursorpref.close();

                        }
                        cursornota.close();
                        Collections.reverse(nota);
                        // Only the note list is rebound. The favourites list argument is null, and
                        // note rows never read it.
                        listnote.setAdapter(new LayoutAdapter(null, nota, "note"));

                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), MessaggioActivity.class);
                        // Opens the same screen as a favourite, passing the note's ora as data and
                        // its favourite title as riferimento.
                        intent.putExtra("data", notasin.getOra());
                        intent.putExtra("riferimento", notasin.getTitpref());
                        startActivity(intent);

                    }
                });

            }

            return view;
        }
    }
}
