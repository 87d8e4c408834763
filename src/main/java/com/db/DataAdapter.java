/*
 * Answers lookups on an SQLite database of stations, fares, run times, platforms, gates, bus and
 * feeder services and tourist spots. The caller builds the adapter, calls createDatabase and then
 * open, which stores a readable SQLiteDatabase in mDb. Every query method reads through mDb, so
 * calling one before open fails with a NullPointerException. Most methods run one rawQuery, copy
 * the first row or every row into a String, an int or a list, close the cursor and return the
 * copy. Two methods instead return the live Cursor, which the caller then owns. SQL errors are
 * logged and rethrown unchanged.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DataAdapter  {

	/**
	 * Log tag shared by the lifecycle methods and a few queries; most query methods log under
	 * their own literal tags instead.
	 */
	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	/**
	 * Set only by open() and read by every query method; it stays null until open() succeeds.
	 */
	private SQLiteDatabase mDb;

	/**
	 * Built once in the constructor and reused by createDatabase, open and close, so all three act
	 * on the same helper.
	 */
	private DataHelper mDbHelper;

	public DataAdapter(Context context) {
		this.mContext = context;
		// The helper is bound to the database file "dmrc8.sqlite"; the remaining arguments are
		// passed through unchanged.
		mDbHelper = new DataHelper(mContext, "dmrc8.sqlite", null, 1);
	}

	/**
	 * Returns this so the call can be chained with open().
	 */
	public DataAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			// The IOException is turned into an Error, which is not an Exception, so callers that
			// catch Exception do not stop it and the app fails at this point.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * Must run after createDatabase and before any query, because it is the only place mDb is
	 * assigned.
	 */
	public DataAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			// The helper is closed after openDataBase and before getReadableDatabase; mDb is the
			// handle getReadableDatabase returns, not anything openDataBase left open.
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		// Closes through the helper; mDb keeps its old reference, so open() has to be called again
		// before further queries.
		mDbHelper.close();
	}
	/* *.. Get Stations name...* */
	public Cursor get_stations_name() {

		try {
			String sql = "SELECT * FROM tbl_stations ORDER BY station_name";

			// Every column of every station row is returned, sorted by name; the caller owns the
			// cursor and must close it.
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null) {
				// This moves the cursor onto its first row, so a caller that reads the current row
				// first and then steps with moveToNext sees every row; on an empty table the
				// cursor is left after the end.
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e("Staion Name", "getStation name >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/* *.. Get Station Code ...* */
	public Cursor get_stations_code(String station_name) {
		try {

			String sql = "SELECT station_id FROM tbl_stations where station_name= ?";
			// The name is passed as a bound argument; with no match the cursor is still returned,
			// just empty.
			Cursor mCur = mDb.rawQuery(sql, new String[] { String.valueOf(station_name) });
			// Both branches return the same cursor. The only effect of the test is that
			// moveToFirst leaves it on the first row when one exists; the caller must close it.
			if (mCur != null && mCur.moveToFirst()) {
				return mCur;
			} else {
				return mCur;
			}
		} catch (SQLException mSQLException) {
			Log.e("Station code", "getstation code >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/* *.. Get Station Name ...* */
	public String get_stations_name(String station_code) {
		try {

			String sql = "SELECT station_name FROM tbl_stations where station_id= ?";
			Cursor mCur = mDb.rawQuery(sql, new String[] { String.valueOf(station_code) });
			String result = null;
			// Only the first matching row is read, and null is returned when the id is unknown.
			if (mCur != null && mCur.moveToFirst()) {
				Log.e(TAG, "RoutePath >>" + mCur.getString(0));
				result = mCur.getString(0);
			}
			if (mCur != null) mCur.close();
			return result;
		} catch (SQLException mSQLException) {
			Log.e("Station code", "getstation code >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/* *.. Get Path infomation ...* */
	public String get_path(int comp, int station_id, String tableName) {
		try {
			// The number comp is used as a double-quoted column name and tableName as the table,
			// so one method serves several tables whose columns are named by numbers. For example,
			// comp 12 and station_id 5 give SELECT "12" FROM tableName WHERE station_id= 5.
			String sql = "SELECT \"" + comp + "\" FROM " + tableName + " WHERE station_id= "
					+ station_id;
			Cursor mCur = mDb.rawQuery(sql, null);
			String result = null;
			// The first row's single column is returned as text, or null when no row has that
			// station id.
			if (mCur != null && mCur.moveToFirst()) {
				Log.e(TAG, "RoutePath >>" + mCur.getString(0));
				result = mCur.getString(0);
			}
			if (mCur != null) mCur.close();
			return result;
		} catch (SQLException mSQLException) {
			Log.e("Path Info", "get path info >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/* *.. Get Fare infomation ...* */
	public int get_fare(int index, int station_id) {
		int result = 0;
		try {
			// Same pattern as get_path but fixed to the fare table. For example, index 7 and
			// station_id 3 give SELECT "7" FROM tbl_fare WHERE station_id= '3', and the value is
			// read as an int.
			String sql = "SELECT \"" + index + "\" FROM tbl_fare WHERE station_id= '"
					+ station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			// When no row matches, result keeps its starting value 0, so a 0 fare cannot be told
			// apart from a missing station.
			if (mCur != null && mCur.moveToFirst()) {
				result = mCur.getInt(0);
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return result;
	}
	/* *.. Get Fare infomation ...* */
	public int get_fare_airport(int index, int station_id) {
		int result = 0;
		try {
			// Identical to get_fare except that it reads the airport fare table; a missing row
			// also yields 0.
			String sql = "SELECT \"" + index + "\" FROM tbl_airport_fares WHERE station_id= '"
					+ station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null && mCur.moveToFirst()) {
				result = mCur.getInt(0);
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return result;
	}
	/* *.. Get normatime infomation ...* */
	public String get_normaltime(int index, int station_id) {
		String result = null;
		try {
			// Reads the run time as text from the column named by index; null means no row
			// matched.
			String sql = "SELECT \"" + index + "\" FROM tbl_runtime WHERE station_id= '"
					+ station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null && mCur.moveToFirst()) {
				result = mCur.getString(0);
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Normal Time", "get Normal Time >>" + mSQLException.toString());
			throw mSQLException;
		}
		return result;
	}
	/* *.. Get airport time infomation ...* */
	public String get_airporttime(int index, int station_id) {
		String result = null;
		try {
			// Same query shape as get_normaltime against the airport time table, again with null
			// for a missing row.
			String sql = "SELECT \"" + index + "\" FROM tbl_airport_time WHERE station_id= '"
					+ station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null && mCur.moveToFirst()) {
				result = mCur.getString(0);
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Normal Time", "get Normal Time >>" + mSQLException.toString());
			throw mSQLException;
		}
		return result;
	}
	/* *.. Get Station Info... * */
	public ArrayList<String> get_stationinfo(String stationid) {

		ArrayList<String> stationinfo = new ArrayList<String>();
		try {
			// The station id is a bound argument here, unlike the int-keyed methods below, which
			// concatenate it into the SQL.
			String sql = "SELECT line_id,station_name,station_hindi_name,ConnectedLines FROM tbl_stations WHERE station_id= ?";
			Cursor mCur = mDb.rawQuery(sql, new String[] { String.valueOf(stationid) });

			// The list has a fixed order: line_id, station_name, station_hindi_name,
			// ConnectedLines. It is empty when the id is unknown, so callers must check the size
			// before indexing.
			if (mCur != null && mCur.moveToFirst()) {
				stationinfo.add(mCur.getString(mCur
						.getColumnIndex("line_id")));
				stationinfo.add(mCur.getString(mCur
						.getColumnIndex("station_name")));
				stationinfo.add(mCur.getString(mCur
						.getColumnIndex("station_hindi_name")));
				stationinfo.add(mCur.getString(mCur
						.getColumnIndex("ConnectedLines")));
			}
			if (mCur != null) mCur.close();
			
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
	}
	/* *.. Last and First Run Infomation... * */
	public ArrayList<HashMap<String, String>> getLastAndFirstTrainDetails(int station_id) {

		ArrayList<HashMap<String, String>> stationinfo = new ArrayList<HashMap<String, String>>();
		try {
			String sql = "SELECT terminal_station,time,isFirst FROM tbl_train_timings WHERE station_id= '"
					+ station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			// One map is added per timing row, keyed "towards", "Time" and "IsFirst"; with no rows
			// the list is empty, never null.
			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("towards", mCur.getString(mCur
							.getColumnIndex("terminal_station")));
					map.put("Time", mCur.getString(mCur.getColumnIndex("time")));
					map.put("IsFirst",
							mCur.getString(mCur.getColumnIndex("isFirst")));
					stationinfo.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
	}

	// / Platform details
	public ArrayList<HashMap<String, String>> getPlotFormDetails(int station_id){
		ArrayList<HashMap<String, String>> stationinfo = new ArrayList<HashMap<String, String>>();
		try {
			String sql = "SELECT * FROM tbl_platforms WHERE from_station_id='" + station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			// Each platform row becomes a map with keys "platformnumber", "towards1" and
			// "towards2"; rows are matched on from_station_id rather than station_id.
			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("platformnumber", mCur.getString(mCur
							.getColumnIndex("platform_no")));
					map.put("towards1", mCur.getString(mCur
							.getColumnIndex("towards1")));
					map.put("towards2", mCur.getString(mCur
							.getColumnIndex("towards2")));
					stationinfo.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
	}
	// / Gates Info
	public ArrayList<HashMap<String,String>> getGatesInfo(int station_id)
	{
		ArrayList<HashMap<String, String>> stationinfo = new ArrayList<HashMap<String, String>>();
		try {
			String sql = "SELECT * FROM tbl_gates WHERE station_id='" + station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					// The gate number and direction are stored under the same keys that
					// getPlotFormDetails uses, "platformnumber" and "towards1", so code that reads
					// platform maps can read gate maps too; no "towards2" key is present.
					map.put("platformnumber", mCur.getString(mCur
							.getColumnIndex("gate_no")));
					map.put("towards1", mCur.getString(mCur
							.getColumnIndex("towards")));
					stationinfo.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
		
	}
	/* *.. Get Station Phone Number ...* */
	public ArrayList<String> getStationNumber(int id) {
		ArrayList<String> numberlist = new ArrayList<String>();

		try {
			String sql = "SELECT landline,mobile FROM tbl_stations WHERE station_id= '"
					+ id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			// Each row adds two entries, landline then mobile. For example, one matching row gives
			// a list of size 2 with the landline at index 0 and the mobile at index 1.
			if (mCur != null && mCur.moveToFirst()) {
				do {
					numberlist.add(mCur.getString(mCur.getColumnIndex("landline")));
					numberlist.add(mCur.getString(mCur.getColumnIndex("mobile")));
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return numberlist;
	}
	/* *.. Get Dtc Services ...* */
	public ArrayList<HashMap<String,String>> getDtcServices(int station_id)
	{
		ArrayList<HashMap<String, String>> stationinfo = new ArrayList<HashMap<String, String>>();
		try {
			String sql = "SELECT * FROM tbl_dtc_bus WHERE station_id='" + station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			// One map per bus row, with route number, origin and destination under "routeno",
			// "from" and "to".
			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("routeno", mCur.getString(mCur
							.getColumnIndex("dtc_bus_routeno")));
					map.put("from", mCur.getString(mCur
							.getColumnIndex("originating_from")));
					map.put("to", mCur.getString(mCur
							.getColumnIndex("destination")));
					stationinfo.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
	}
	/* *.. Get Feeder Services..* */
	public ArrayList<HashMap<String,String>> getFeederDetails(int station_id)
	{
		ArrayList<HashMap<String, String>> stationinfo = new ArrayList<HashMap<String, String>>();
		try {
			String sql = "SELECT * FROM tbl_feeder_services WHERE station_id='" + station_id + "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			// Uses the same keys as getDtcServices plus "via", so one list renderer can handle
			// both kinds of service.
			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("routeno", mCur.getString(mCur
							.getColumnIndex("route_no")));
					map.put("from", mCur.getString(mCur
							.getColumnIndex("from_addr")));
					map.put("to", mCur.getString(mCur
							.getColumnIndex("to_addr")));
					map.put("via", mCur.getString(mCur
							.getColumnIndex("via")));
					stationinfo.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
	}
	/* *.. Get  Feeder..* */
	public int getisFeeder(int station_id, String columns) {
		int result = 0;
		try {
			// columns is spliced in as the column list. The method returns 1 when no row matches,
			// 0 when any non-SQL exception is thrown, and otherwise the integer in the third
			// selected column.
			String sql = "SELECT " + columns + " FROM tbl_stations WHERE station_id='" + station_id
					+ "'";
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null && mCur.moveToFirst()) {
				 // Index 2 is the third entry of columns, so columns must list at least three
				 // comma-separated columns for this read to succeed.
				 result = mCur.getInt(2);
			} else {
				result = 1;
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getFeeder Data >>" + mSQLException.toString());
			throw mSQLException;
		} catch (Exception e) {

		}
		return result;
	}
	/* *.. Get Longitude abd Latitude infomation ...* */
	public ArrayList<HashMap<String, String>> get_long_lat() {

		ArrayList<HashMap<String, String>> mArrayList = new ArrayList<HashMap<String, String>>();
		try {
			// Every station is returned, with no filter; the map keys are "name", "longitude" and
			// "latitude", and the coordinates stay as text.
			String sql = "SELECT station_name,longitude,latitude FROM tbl_stations";
			Cursor mCur = mDb.rawQuery(sql, null);

			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name",
							mCur.getString(mCur.getColumnIndex("station_name")));
					map.put("longitude",
							mCur.getString(mCur.getColumnIndex("longitude")));
					map.put("latitude",
							mCur.getString(mCur.getColumnIndex("latitude")));
					mArrayList.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return mArrayList;
	}
	/* *.. Get station parking Info... * */
	public ArrayList<String> get_station_parking_info(String stationName) {

		ArrayList<String> stationinfo = new ArrayList<String>();
		try {
			String sql = "SELECT parking,nearest_parking FROM tbl_stations WHERE station_name= ?";
			// The lookup is by station name, not id. The list holds parking then nearest_parking,
			// or is empty when the name does not match.
			Cursor mCur = mDb.rawQuery(sql, new String[] { String.valueOf(stationName) });

			if (mCur != null && mCur.moveToFirst()) {
				stationinfo.add(mCur.getString(mCur
						.getColumnIndex("parking")));
				stationinfo.add(mCur.getString(mCur
						.getColumnIndex("nearest_parking")));
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return stationinfo;
	}
	/* *.. Get tourist spots Info... * */
	public ArrayList<HashMap<String, String>> get_tourist_data() {

		ArrayList<HashMap<String, String>> mArrayList = new ArrayList<HashMap<String, String>>();
		try {
			String sql = "SELECT nearest_metro,ts_name,ts_address FROM tbl_tourist_spots";
			Cursor mCur = mDb.rawQuery(sql, null);

			// One map per tourist spot, with the nearest metro station, name and address under the
			// column names as keys; there is no filter or ordering.
			if (mCur != null && mCur.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("nearest_metro",
							mCur.getString(mCur.getColumnIndex("nearest_metro")));
					map.put("ts_name",
							mCur.getString(mCur.getColumnIndex("ts_name")));
					map.put("ts_address",
							mCur.getString(mCur.getColumnIndex("ts_address")));
					mArrayList.add(map);
				} while (mCur.moveToNext());
			}
			if (mCur != null) mCur.close();
		} catch (SQLException mSQLException) {
			Log.e("Fare Info", "get Fare Info >>" + mSQLException.toString());
			throw mSQLException;
		}
		return mArrayList;
	}
}
