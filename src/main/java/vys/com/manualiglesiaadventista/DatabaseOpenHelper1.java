package vys.com.manualiglesiaadventista;

import android.content.Context;

/**
 * The library asset helper provides the RVP database from the app's bundled assets.
 */
public class DatabaseOpenHelper1 extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "RVP";
    public DatabaseOpenHelper1(Context context) {
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
    }
}
