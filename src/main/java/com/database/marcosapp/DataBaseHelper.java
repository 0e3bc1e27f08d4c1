/*
 * Provides the database file rather than a schema. createDataBase copies the bundled asset into
 * the databases folder only when no file exists there yet. openDataBase then opens that file
 * read-only into mDataBase. Callers must run them in that order, and close shuts that handle as
 * well as the helper's own.
 */
package com.database.marcosapp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The content database (devotionals, reading plan, jokes) ships in the assets; it is copied to
 * the app's database folder on first use and opened from there.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * The same name is used for the asset and for the database file, so both methods find the same
	 * file.
	 */
	private static final String DB_NAME = "marcosapp.db";
	private final Context mContext;
	/**
	 * The read-only handle from openDataBase; null until it is called.
	 */
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	/**
	 * A file that already exists is never overwritten, so a changed asset only reaches devices
	 * without the file.
	 */
	public void createDataBase() throws IOException {
		File file = mContext.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			// The databases folder may not exist before any database has been created.
			file.getParentFile().mkdirs();
			InputStream in = mContext.getAssets().open(DB_NAME);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int length;
			// The loop copies 1024-byte chunks until read returns -1 at the end of the stream.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		}
	}

	/**
	 * Throws if the file is missing, which happens when createDataBase has not run first.
	 */
	public boolean openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close() {
		// Skips the handle when openDataBase was never called.
		if (mDataBase != null) {
			mDataBase.close();
		}
		super.close();
	}

	/**
	 * Left empty because the tables come from the copied asset, not from SQL.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
