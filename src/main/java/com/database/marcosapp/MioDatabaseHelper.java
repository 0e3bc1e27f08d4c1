/*
 * Declares an SQLite schema of three text tables and offers insert, delete, select and update
 * helpers over them. Each helper works on the SQLiteDatabase the caller passes in, so the caller
 * picks a readable or writable handle and must close it and any returned Cursor. onCreate builds
 * the version 3 schema directly, while onUpgrade brings a version 1 or 2 file up to the same
 * columns.
 */
package com.database.marcosapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MioDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "Database_Canzion"; 
	private static final int  DB_VERSION= 3;
	public MioDatabaseHelper(Context context) {
		// Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade with the stored version as
		// oldVersion, so each new version needs its own step there.
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sql="";
		sql+="CREATE TABLE app_canzion (";
		sql+=" id_prod VARCHAR KEY  NOT NULL ,";
		sql+=" titolo VARCHAR  NULL";
		sql+=")";
		
		
		db.execSQL(sql);
		
		sql="";
		sql+="CREATE TABLE app_note (";
		sql+=" id_nota VARCHAR  NULL ,";
		sql+=" nota VARCHAR NULL ,";
		sql+=" ora VARCHAR NULL";
		sql+=")";
		
		db.execSQL(sql);
		sql="";
		sql+="CREATE TABLE IF NOT EXISTS app_notelettura (";
		sql+=" id_nota VARCHAR  NULL ,";
		sql+=" nota VARCHAR NULL,";
		sql+=" autore VARCHAR NULL";
		sql+=")";
		
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// From version 1, app_notelettura is created with two columns and then gets autore, and
		// app_note gets ora, ending with the columns onCreate makes. ora is TEXT here and VARCHAR
		// in onCreate, and SQLite gives both text affinity.
		if(oldVersion<2){
			String sql="";
			sql+="CREATE TABLE IF NOT EXISTS app_notelettura (";
			sql+=" id_nota VARCHAR  NULL ,";
			sql+=" nota VARCHAR NULL";
			sql+=")";
			
			db.execSQL(sql);
			sql="ALTER TABLE app_note ADD COLUMN ora TEXT NULL;";
			db.execSQL(sql);
			sql="ALTER TABLE app_notelettura ADD COLUMN autore VARCHAR NULL;";
			db.execSQL(sql);
		}
		// From version 2 only autore is missing. A version 1 file never reaches this branch,
		// because oldVersion stays 1 after the block above.
		if(oldVersion==2){
			String sql="ALTER TABLE app_notelettura ADD COLUMN autore VARCHAR NULL;";
			db.execSQL(sql);
		}
	}
	
	public void insertPreferito(SQLiteDatabase db,String data,String titolo){

		ContentValues preferito = new ContentValues();
		preferito.put("id_prod", data);
		preferito.put("titolo",titolo);

		// insert returns -1 instead of throwing when a row is rejected, for example a null data
		// against the NOT NULL id_prod. The result is ignored here.
		db.insert("app_canzion", null, preferito);
	}
	
	public void deletePreferito(SQLiteDatabase db,String id_prod){

		String table = "app_canzion";
		String whereClause = "id_prod = ? ";
		String[] whereArgs = new String[] { id_prod };
		// Every row whose id_prod equals the argument is removed, so duplicates go together.
		db.delete(table, whereClause, whereArgs);
	}
	
	public Cursor selectPreferito(SQLiteDatabase db){
		String query = "SELECT id_prod,titolo FROM app_canzion " ;
		Cursor cursor = db.rawQuery(query, null);
		return cursor;

	}
	public Cursor selectPreferitowhere(SQLiteDatabase db,String id_prod){
		String query = "SELECT * FROM app_canzion WHERE id_prod=?" ;
		String[] args = new String[1];
		// a null id is matched as the text "null"
		args[0]=String.valueOf(id_prod);
		Cursor cursor = db.rawQuery(query, args);
		return cursor;

	}
	public void insertNote(SQLiteDatabase db,String data,String nota, String ora){

		ContentValues note = new ContentValues();
		note.put("id_nota", data);
		note.put("nota", nota);
		note.put("ora", ora);
		

		db.insert("app_note", null, note);
	}
	
	public void deleteNote(SQLiteDatabase db,String id_nota,String nota){
		
		String table = "app_note";
		String whereClause = "id_nota = ? and nota= ?";
		
		// Both the id and the text must match. A null for either becomes the text "null" through
		// String.valueOf, so it matches only rows holding that text, never a NULL value.
		db.delete(table, whereClause, new String[] { String.valueOf(id_nota), String.valueOf(nota) });
	}
	
	public Cursor selectNote(SQLiteDatabase db,String id_nota){
		String query = "SELECT * FROM app_note  WHERE id_nota= ?" ;
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(id_nota) });
		return cursor;

	}
	public Cursor selectNoteQuery(SQLiteDatabase db,String query){
				// The query text runs as given, with no bound arguments.
				Cursor cursor = db.rawQuery(query, null);
		return cursor;

	}
	
	public Cursor selecALLtNote(SQLiteDatabase db){
		String query = "SELECT * FROM app_note " ;
		Cursor cursor = db.rawQuery(query, null);
		return cursor;

	}
	public void insertNoteLettura(SQLiteDatabase db,String data,String nota,String autore){

		ContentValues note = new ContentValues();
		note.put("id_nota", data);
		note.put("nota", nota);
		note.put("autore", autore);
		db.insert("app_notelettura", null, note);
	}
	
	public void deleteNoteLettura(SQLiteDatabase db,String id_nota){

		String table = "app_notelettura ";
		String whereClause = "id_nota = ?";
		
		// All reading notes for the id are removed, whatever their author.
		db.delete(table, whereClause, new String[] { String.valueOf(id_nota) });
	}
	
	public Cursor selectNoteLettura(SQLiteDatabase db,String id_nota){
		String query = "SELECT * FROM app_notelettura  WHERE id_nota= ?" ;
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(id_nota) });
		return cursor;

	}
	
	public Cursor selectNoteLetturaAll(SQLiteDatabase db){
		String query = "SELECT * FROM app_notelettura " ;
		Cursor cursor = db.rawQuery(query, null);
		return cursor;

	}

	public void UpdateNoteLettura(SQLiteDatabase db,String id_nota,String autore) {
		ContentValues note = new ContentValues();
		note.put("autore", autore);
		// autore is set on every row with this id, not on one alone.
		db.update("app_notelettura",note,"id_nota=?", new String[] { String.valueOf(id_nota) });
		
	}
}
