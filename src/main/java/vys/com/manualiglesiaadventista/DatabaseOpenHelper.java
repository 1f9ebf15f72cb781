package vys.com.manualiglesiaadventista;

import android.content.Context;

/**
 * The library asset helper copies the bundled man.db into app storage on first open.
 */
public class DatabaseOpenHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "man.db";
    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
    }
}
