/*
 * Wraps a DataBaseHelper to give callers one SQLiteDatabase handle and a few pass-through SQL
 * calls. The expected order is createDatabase(), then open(), then the query methods, then
 * close(). mDb stays null until open() succeeds, so any query method called earlier throws
 * NullPointerException.
 */
package com.database.marcosapp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class CalendardbAdapter {


	protected static final String TAG = "DataAdapter";


	private final Context mContext;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;


	public CalendardbAdapter(Context context) 
	{
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}



	public CalendardbAdapter createDatabase() throws SQLException 
	{
		try 
		{
			mDbHelper.createDataBase();
		}
		catch (IOException mIOException) 
		{
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			// Error is not a subclass of Exception, so a caller catching Exception or SQLException
			// will not stop it.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}


	public CalendardbAdapter open() throws SQLException 
	{
		try
		{
			mDbHelper.openDataBase();
			mDbHelper.close();
			// The query methods below all run on this handle, which is taken after the helper is
			// closed.
			mDb = mDbHelper.getReadableDatabase();
		} 
		catch (SQLException mSQLException) 
		{
			Log.e(TAG, "open >>"+ mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}


	public void close()
	{
		mDbHelper.close();
	}

	public void delete(String table)
	{

		// The table name is joined into the SQL text, not bound. With no WHERE clause, every row
		// goes.
		mDb.execSQL("delete from "+table);

	}
	
	public void Execdelete(String query)
	{
		mDb.execSQL(query);

	}

	public Cursor Execquery(String query)
	{
		try
		{
			Cursor mCur = mDb.rawQuery(query, null);

			return mCur;
		}
		catch (SQLException mSQLException) 
		{
			Log.e(TAG, "getTestData >>"+ mSQLException.toString());
			throw mSQLException;
		}
	}
	public void ExecUp(String query,String cond1)
	{
		try
		{
			// cond1 fills the single ? placeholder the query must hold.
			mDb.execSQL(query, new String[]{cond1});

		}
		catch (SQLException mSQLException) 
		{
			Log.e(TAG, "getTestData >>"+ mSQLException.toString());
			throw mSQLException;
		}
	}



}
