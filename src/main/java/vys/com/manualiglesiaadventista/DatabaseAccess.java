/*
 * Wraps the man.db asset database behind one lazily created shared instance and returns raw
 * Cursors for the chapter list, one chapter's text and a text search. Each query gets a readable
 * database from the helper on its own and does not depend on open(); callers own every returned
 * Cursor and must close it.
 */
package vys.com.manualiglesiaadventista;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccess {
    private static DatabaseAccess instance;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * The first caller's context builds the helper; later calls return that same object whatever
     * context they pass.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = this.openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            this.database.close();
        }
    }
    public Cursor getpalabra(String palabra){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        int n=50;
        // The word is bound as a LIKE parameter wrapped in %, so "fe" becomes "%fe%" and matches
        // any text containing it; at most 50 joined rows come back.
        Cursor cursor = db.rawQuery("SELECT * FROM contenido,capitulos where contenido.capitulo=capitulos.id and contenido.texto like ?    limit "+n, new String[]{"%"+palabra+"%"});


        return cursor;
    }
    public Cursor get_capitulos(){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM capitulos order by id asc", null);


        return cursor;
    }
    public Cursor get_texto(String total){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM contenido,capitulos where capitulos.id=contenido.capitulo and contenido.capitulo=?", new String[]{total});


        return cursor;
    }
}
