/*
 * Holds a four-argument constructor whose body uses none of its arguments.
 */
package vys.com.manualiglesiaadventista;

import android.content.Context;

public class SQLiteAssetHelper {

    public  SQLiteAssetHelper(
            Context context, String name, Object o, int DATABASE_VERSION) {
    }
}
