/*
 * Shows notes in a ListView, each row with the note text, its time and a delete button. lista and
 * data are parallel lists, holding the note at a position and the id string at the same position.
 * Pressing delete removes that note through the database helper and re-reads the notes for
 * selectedGridDate. It then puts a new adapter built from the fresh lists on the same ListView, so
 * each deletion replaces the adapter rather than updating this one.
 */
package com.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.activity.marcosapplite.R;
import com.database.marcosapp.MioDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class LinearAdapter extends BaseAdapter{

    private Context c;
    List<Nota> lista;
    private List<String> data;
    ListView listvi;
    String selectedGridDate;
    MioDatabaseHelper db;
    SQLiteDatabase dbr;



    /**
     * Opens the helper's database once here; dbr is the handle that every later query and delete
     * in this adapter uses.
     */
    public LinearAdapter(Context c, List<Nota> lista, List<String> data, ListView listvi, String selectedGridDate)
    {
        this.c=c;
        this.lista=lista;
        this.data=data;
        this.listvi=listvi;
        this.selectedGridDate=selectedGridDate;
        db=new MioDatabaseHelper(c);
        db.getWritableDatabase();
        dbr=db.getReadableDatabase();

    }
    @Override
    public int getCount() {
        // The row count follows lista only, so data must hold at least as many entries for delete
        // to index it.
        return lista.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=((LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rownote,null);

        TextView text=(TextView) view.findViewById(R.id.textView_nota_row);
        TextView ora=(TextView)view.findViewById(R.id.textView_ora);
        Button elimina=(Button)view.findViewById(R.id.button_elimina);

        final Nota nota=lista.get(position);

        text.setText(nota.nota);
        ora.setText(nota.ora);
        elimina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the id at the same position in data plus the note text, using the
                // position captured when this row was built.
                db.deleteNote(dbr,data.get(position),nota.nota);
                Cursor curs=db.selectNote(dbr,selectedGridDate);
                lista=new ArrayList<>();
                data=new ArrayList<>();
                // Refills both lists in step from the cursor, one note and one id per row, so they
                // stay parallel.
                while (curs.moveToNext())
                {
                    lista.add(new Nota(curs.getString(curs.getColumnIndex("nota")),curs.getString(curs.getColumnIndex("ora"))));
                    data.add(curs.getString(curs.getColumnIndex("id_nota")));
                }
                curs.close();
                LinearAdapter adapterlist=new LinearAdapter(c,lista,data,listvi,selectedGridDate);

                listvi.setAdapter(adapterlist);
                // The new adapter has its own helper; this one's is no longer used.
                db.close();
            }
        });

        return view;
    }
}
