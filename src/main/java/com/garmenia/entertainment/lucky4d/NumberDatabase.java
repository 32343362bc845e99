/*
 * Stores favorite numbers in a single SQLite table, favnum, through DatabaseHelper. Each operation
 * opens the writable database, does its work and closes it again. While upgrading is set, open and
 * close leave db untouched, so the helper's upgrade can run queryAll and insertRow on the database
 * it was handed.
 */
package com.garmenia.entertainment.lucky4d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class NumberDatabase {

	private static final String SQLITE_TABLE = "favnum";
	
	static final String[] createSql = {"create table favnum (_id INTEGER PRIMARY KEY, number text not null, time integer not null,type integer not null);"};
	static final String[] tableNames = {"favnum"};
	private static final String[][] columnNames = {{"_id", "number","time", "type"}};
	private DatabaseHelper helper;
	public SQLiteDatabase db;
	private final Context context;

	ArrayList tableList = new ArrayList();
	private boolean opened = false;
	boolean upgrading = false;

	public NumberDatabase(Context context) {
		this.context = context;
		helper = new DatabaseHelper(this, this.context, "favnum.db");
		// Opening once here makes the helper create or upgrade the database file straight away.
		open();
		close();
	}


	public NumberDatabase open() {
		if(!upgrading){
			db = helper.getWritableDatabase();
		}
		opened = true;
		return this;
	}


	/**
	 * entries must hold at least four values in the column order _id, number, time, type; null or
	 * empty ones are replaced by "0" in the caller's own array.
	 */
	public void insertRow(String[] entries) {
		open();
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnNames[0].length; i++) {
			if(entries[i] == null || entries[i].equals(""))
				entries[i] = "0";
			values.put(columnNames[0][i], entries[i]);
		}
			db.insert(SQLITE_TABLE, null, values);
			close();

	}


	public void close() {

		if(!upgrading){
			db.close();
		}
		opened = false;
	}

	
	
	public ArrayList queryAll(){
				
		ArrayList<String[]> finalList = new ArrayList();
		open();
		// Rows come back oldest first by time; each becomes a four-string array in columnNames
		// order, with "" for a missing column, and an empty table gives an empty list.
		Cursor cursor = db.query(SQLITE_TABLE, new String[]{ "*" }, null, null, null, null, "time ASC");
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			do{
				
				ArrayList tempList = new ArrayList();
				for (int i=0; i < columnNames[0].length; i++)        
				{
					int columnIndex = cursor.getColumnIndex(columnNames[0][i]);
					tempList.add((columnIndex==-1 ? "": cursor.getString(columnIndex)));
				}
				finalList.add((String[])tempList.toArray(new String[tempList.size()])); //Copy tempList results to finalList in form of String Array
				
			}while(cursor.moveToNext()); //move through all of the rows
		}

		cursor.close();
		close();
		return finalList;
	}

}
