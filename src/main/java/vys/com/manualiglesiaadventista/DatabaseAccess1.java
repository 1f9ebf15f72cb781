/*
 * Gives the same access pattern as DatabaseAccess over the RVP asset database opened by
 * DatabaseOpenHelper1, which holds texto, capitulos, books and verses tables. One lazily created
 * instance serves all callers, each query asks the helper for a readable database on demand, and
 * the caller must close every Cursor it receives.
 */
package vys.com.manualiglesiaadventista;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseAccess1 {
        private static DatabaseAccess1 instance;
        private SQLiteOpenHelper openHelper;
        private SQLiteDatabase database;

        DatabaseAccess1(Context context) {
            this.openHelper = new DatabaseOpenHelper1(context);
        }

       /**
        * Keeps the context of the first call only; every later call gets the same instance.
        */
       public static DatabaseAccess1 getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess1(context);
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
    public Cursor get_verso(String libro,String capitulo,String verso){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        // Joins books to verses and keeps the rows for one book number and one chapter.
        String consulta="SELECT * FROM books,verses where books.book_number=verses.book_number and verses.book_number=? and verses.chapter=? ";
        Log.d(null,"SQL Himno: "+consulta);
        // libro and capitulo fill the two placeholders in that order.
        Cursor cursor = db.rawQuery(consulta, new String[]{libro, capitulo});

        return cursor;
    }
    public Cursor getpalabra(String palabra){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        int n=50;
        // The search word is wrapped in % for LIKE, so "luz" becomes "%luz%"; the result is capped
        // at 50 rows.
        Cursor cursor = db.rawQuery("SELECT * FROM texto,capitulos where texto.capitulo=capitulos.id and texto.texto like ?    limit "+n, new String[]{"%"+palabra+"%"});


        return cursor;
    }
    public Cursor get_capitulos(){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM capitulos order by id asc", null);


        return cursor;
    }
    public Cursor get_texto(String total){

        SQLiteDatabase db = openHelper.getReadableDatabase();
        // Returns every texto row of one chapter joined with its capitulos row, matched by the id
        // passed as a string.
        Cursor cursor = db.rawQuery("SELECT * FROM texto,capitulos where capitulos.id=texto.capitulo and texto.capitulo=?", new String[]{total});


        return cursor;
    }
}
