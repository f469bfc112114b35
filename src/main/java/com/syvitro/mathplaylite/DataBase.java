package com.syvitro.mathplaylite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's SQLite store: one setting row, the stages and their levels. Columns are in the
 * order GameSystem reads them by index.
 */
public class DataBase {

	private static final String DB_NAME = "mathplay.db";
	private static final int DB_VERSION = 1;

	private static DataBase instance;

	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public static DataBase getInstance(Context context) {
		if (instance == null)
			instance = new DataBase(context.getApplicationContext());
		return instance;
	}

	private DataBase(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE setting (language INTEGER, sound INTEGER, bgm INTEGER)");
				db.execSQL("CREATE TABLE stage (seq INTEGER PRIMARY KEY AUTOINCREMENT, open_chk INTEGER, star_count INTEGER)");
				db.execSQL("CREATE TABLE level (seq INTEGER PRIMARY KEY AUTOINCREMENT, stage_seq INTEGER, level_num INTEGER,"
						+ " open_chk INTEGER, star_count INTEGER, high_score INTEGER, time INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Opens the database, creating the tables on first use.
	 */
	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * The matching rows, copied out so they stay readable after close(), with the cursor already
	 * on the first row.
	 */
	public Cursor getTableRow(String table, String[] columns, String where, String[] whereArgs, String orderBy) {
		Cursor cs = db.query(table, columns, where, whereArgs, null, null, orderBy);
		MatrixCursor rows = new MatrixCursor(cs.getColumnNames(), cs.getCount());
		while (cs.moveToNext()) {
			Object[] row = new Object[cs.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = cs.isNull(i) ? null : cs.getLong(i);
			rows.addRow(row);
		}
		cs.close();
		rows.moveToFirst();
		return rows;
	}

	public void insertTableData(String table, ContentValues values) {
		db.insert(table, null, values);
	}

	public void updateTable(String table, ContentValues values, String where) {
		db.update(table, values, where, null);
	}

	/**
	 * SUM(column) over the table; whereClause starts with " where " as the callers build it.
	 */
	public int getSumRow(String table, String column, String whereClause) {
		Cursor cs = db.rawQuery("SELECT SUM(" + column + ") FROM " + table + whereClause, null);
		int sum = cs.moveToFirst() ? cs.getInt(0) : 0;
		cs.close();
		return sum;
	}
}
