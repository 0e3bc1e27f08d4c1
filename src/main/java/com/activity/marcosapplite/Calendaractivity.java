/*
 * The calendar keeps one selected day as a yyyy-MM-dd string, the key its note rows are stored
 * under in MioDatabaseHelper. Both the first display and every day change go through mostraNote,
 * which rereads that day's rows and rebuilds the list adapter. The add dialog writes a row for the
 * selected day, refreshes the list, then broadcasts to AlarmSetterNota. The helper and one
 * writable database are opened in onCreate and shared by the listener, mostraNote and the dialog.
 */
package com.activity.marcosapplite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.database.marcosapp.MioDatabaseHelper;
import com.norsano.marcosapp.AlarmSetterNota;
import com.utils.LinearAdapter;
import com.utils.Nota;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A calendar of notes: the picked day's notes are listed, and a new note with a time is stored
 * for that day (id_nota yyyy-MM-dd, ora HH:mm) and gets its reminder through AlarmSetterNota.
 */
public class Calendaractivity extends Activity {
	private MioDatabaseHelper db;
	/**
	 * One writable handle, opened in onCreate and passed to every selectNote and insertNote call.
	 */
	private SQLiteDatabase dbw;
	private ListView listanote;
	/**
	 * Starts as today's date, so notes for today are shown before any day is picked.
	 */
	private String selectedGridDate;
	private final SimpleDateFormat giorno = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendaractivity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new MioDatabaseHelper(this);
		dbw = db.getWritableDatabase();
		listanote = (ListView) findViewById(R.id.listView_note);
		CalendarView calendario = (CalendarView) findViewById(R.id.calendarView1);
		selectedGridDate = giorno.format(new Date());
		calendario.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				// CalendarView's month is zero-based, as is GregorianCalendar's, so no shift is
				// needed: (2014, 0, 6) formats as "2014-01-06".
				selectedGridDate = giorno.format(new GregorianCalendar(year, month, dayOfMonth).getTime());
				mostraNote();
			}
		});
		mostraNote();
	}

	/**
	 * Builds two parallel lists, a Nota of text and time plus the id_nota day string, in cursor
	 * order. The adapter receives both lists, the ListView itself and the selected date, so it can
	 * act on a row.
	 */
	private void mostraNote() {
		Cursor curs = db.selectNote(dbw, selectedGridDate);
		List<Nota> lista = new ArrayList<Nota>();
		List<String> data = new ArrayList<String>();
		while (curs.moveToNext()) {
			lista.add(new Nota(curs.getString(curs.getColumnIndex("nota")), curs.getString(curs.getColumnIndex("ora"))));
			data.add(curs.getString(curs.getColumnIndex("id_nota")));
		}
		// Closed once the rows are copied into lists, since the adapter only needs the copies.
		curs.close();
		listanote.setAdapter(new LinearAdapter(this, lista, data, listanote, selectedGridDate));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_calendaractivity, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_add:
			// Inflated without a parent because the dialog gives the view its parent.
			View view = getLayoutInflater().inflate(R.layout.dialog_note, null);
			final EditText testo = (EditText) view.findViewById(R.id.editText1);
			final TimePicker ora = (TimePicker) view.findViewById(R.id.timePicker1);
			ora.setIs24HourView(true);
			new AlertDialog.Builder(this).setTitle(R.string.newnote).setView(view)
					.setNegativeButton(R.string.annulla, null)
					.setPositiveButton(R.string.conferma, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Saved under the day selected when OK is pressed, not when the dialog
							// opened.
							db.insertNote(dbw, selectedGridDate, testo.getText().toString(),
									String.format("%02d:%02d", ora.getCurrentHour(), ora.getCurrentMinute()));
							mostraNote();
							// An explicit broadcast that goes only to AlarmSetterNota. It is sent
							// after the insert so the new row is already in the database.
							sendBroadcast(new Intent(Calendaractivity.this, AlarmSetterNota.class));
						}
					}).show();
			break;
		}
		return true;
	}
}
