package com.cyvotra.apn.setting.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's database. On first open it creates and fills the tables APN and countries from
 * the statements in assets/apn.sql, one statement per ";" at the end of a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "apn.db";
    private static final String DB_SCRIPT = "apn.sql";
    private final Context mContext;

    public DatabaseHelper(Context context) {
        // Version 1. onUpgrade does nothing, so raising this number changes no table.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when apn.db does not exist yet, so a changed script
        // reaches only fresh installs.
        try (InputStream in = mContext.getAssets().open(DB_SCRIPT)) {
            // The "\\A" delimiter reads the whole stream as one token. An empty file makes next()
            // throw NoSuchElementException.
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // A ";" followed by "\r\n" or by spaces is not a split point.
            for (String statement : TextUtils.split(script, ";\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the IOException is wrapped in an
            // unchecked one.
            throw new IllegalStateException("Cannot read " + DB_SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
