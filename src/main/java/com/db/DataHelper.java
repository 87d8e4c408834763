package com.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships as an asset of the same name. createDataBase() copies the asset to
 * the app's database path once; the copy already carries the version, so onCreate and onUpgrade
 * never run on it.
 */
public class DataHelper extends SQLiteOpenHelper {

	private final Context mContext;
	private final String mName;
	private SQLiteDatabase mDataBase;

	public DataHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.mContext = context;
		this.mName = name;
	}

	public void createDataBase() throws IOException {
		File dbFile = mContext.getDatabasePath(mName);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream in = mContext.getAssets().open(mName);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	public boolean openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mName).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null) {
			mDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
