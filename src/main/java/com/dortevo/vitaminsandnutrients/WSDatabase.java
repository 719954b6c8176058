/*
 * Reads the "dictionary" table of the asset-backed base.db. open must run before any query and
 * close after. List queries return column 0 of each row as strings. getDefinition returns the
 * gzip-decompressed Definition blob for one name.
 */
package com.dortevo.vitaminsandnutrients;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.IOException;

public class WSDatabase extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "base.db";
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase database;
	private String selectedLangTable = "dictionary";
	private Context context;
	public String definition = "";

	public WSDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		setForcedUpgrade();

		this.context = context;

	}

	public void open() {
		database = getReadableDatabase();
	}

	/**
	 * count is appended to the table name to form the ordering and limit, e.g. 5 gives "dictionary
	 * Order BY RANDOM() LIMIT 5"; a smaller table yields a shorter array.
	 */
	public String[] getRandomWords(int count) {
		Cursor cursor = database.query(selectedLangTable
				+ " Order BY RANDOM() LIMIT " + count,
				new String[] { "*" }, null, null, null, null, null);
		cursor.moveToFirst();
		String[] rowString = new String[cursor.getCount()];
		int i = 0;
		while (!cursor.isAfterLast()) {
			rowString[i++] = cursor.getString(0);
			cursor.moveToNext();
		}
		// Make sure to close
		cursor.close();
		return rowString;
	}

	public String[] getDrugNames() {
		// Ordering is embedded in the table string because the orderBy argument is passed as null.
		Cursor cursor = database.query("dictionary Order BY Name",
				new String[] { "Name" }, null, null, null, null, null);
		cursor.moveToFirst();
		// An empty table gives count 0 and an empty array, since isAfterLast is true on an empty
		// cursor.
		String[] rowString = new String[cursor.getCount()];
		int i = 0;
		while (!cursor.isAfterLast()) {
			rowString[i++] = cursor.getString(0);
			cursor.moveToNext();
		}
		// Make sure to close
		cursor.close();
		return rowString;
	}

	public String getDefinition(String name) {
		// the name is bound as an argument so quotes in it cannot break the query
		Cursor cursor = database.query(
				"dictionary",
				new String[] { "Definition" },
				"Name" + " = ?" + " Order BY "
						+ "Definition",
				new String[] { String.valueOf(name) }, null, null, null);

		cursor.moveToFirst();

		try {
			// Only the first matching row is read; on IOException the exception message becomes
			// the returned text. The result is also kept in the definition field.
			definition = GzipUtils.decompressGzip(cursor.getBlob(0));
		} catch (IOException e) {
			definition = e.getLocalizedMessage();
		}

		// Make sure to close
		cursor.close();
		return definition;

	}
}
