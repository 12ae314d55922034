/*
 * Opens carbuddy.db at schema version 1 and creates its two tables the first time the database is
 * opened.
 */
package com.albenia.carbuddy.Modules.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: saved cars and the quick guide's categories.
 */
public class TLDatabaseHelper extends SQLiteOpenHelper {

    public TLDatabaseHelper(Context context) {
        // A null cursor factory means the default cursor type is used.
        super(context, "carbuddy.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the strings that Car reads and that CarTest.saveCar
        // inserts.
        db.execSQL("CREATE TABLE Car (carId INTEGER PRIMARY KEY AUTOINCREMENT, brand TEXT, model TEXT,"
                + " carVariant TEXT, monthOfManufacture INTEGER, yrOfManufacture INTEGER, omFileName TEXT)");
        db.execSQL("CREATE TABLE QuickGuideCategory (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    /**
     * onUpgrade runs only when the stored version is lower than 1, which a database created here
     * never is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
