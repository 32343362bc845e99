package com.garmenia.entertainment.lucky4d;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Schema version 2. Moving to a higher version keeps the rows by copying them out, recreating the
 * tables and writing the rows back.
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	final NumberDatabase owner;

	/*
	 * Constructor
	 * Receive the owning database, current context and database name
	 */
	public DatabaseHelper(NumberDatabase owner,Context context, String name) {
		super(context, name, null, 2);
		this.owner = owner;
	}

	/*
	 * Calls execSQL method on all of the create statements from the array.
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */

	@Override
	public void onCreate(SQLiteDatabase database) {
		for(int i = 0; i<NumberDatabase.createSql.length; i++){
			database.execSQL(NumberDatabase.createSql[i]);
		}
	}

	/*
	 *   Called on database upgrade
	 *   First query all the data from the tables into an arraylist
	 *   Then drop all the tables and recreate them 
	 *   Finally insert the data back into the tables
	 *   
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

			owner.db = database;
			Cursor c = owner.db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
			if(c.moveToFirst()){
				while (!c.isAfterLast()) {
					// The names are appended to owner.tableList and nothing clears it, so repeated
					// upgrades collect duplicates.
					owner.tableList.add(c.getString(c.getColumnIndex("name")));
					c.moveToNext();
				}
			}
			c.close();

			// This flag must be set before queryAll and insertRow are called, so their open and
			// close calls don't touch the database being upgraded.
			owner.upgrading = true; //Keep the database open while the data is moved

			ArrayList listResults = owner.queryAll(); //Query each table into list between drop and create statements
			
			for(int index = 0;index<NumberDatabase.tableNames.length;index++){
				owner.db.execSQL("DROP TABLE IF EXISTS " + NumberDatabase.tableNames[index]);
			}
			
			for(int index = 0;index<NumberDatabase.createSql.length;index++){
				owner.db.execSQL(NumberDatabase.createSql[index]);
			}
				
				ListIterator iter = listResults.listIterator();
			
				while(iter.hasNext()){
					// Rows are re-inserted with their old _id, so the ids are kept.
					owner.insertRow((String[])iter.next());
				}
			
			// Cleared only if nothing above throws. Otherwise later open and close calls would
			// skip the database.
			owner.upgrading = false;
	}
}
