/*
 * Lists every chapter of man.db in id order as soon as the screen is created and opens mostrar for
 * the tapped one. getListData reads DatabaseAccess.get_capitulos into NewsItem entries, which
 * CustomListAdapter1 renders; the click handler reads the entry back from the list to get its id.
 */
package vys.com.manualiglesiaadventista;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class capitulos extends AppCompatActivity {
    DatabaseAccess db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capitulos);
        buscar();


    }
    private void buscar(){

        ArrayList<NewsItem> listData = getListData();
        final ListView lv1 = findViewById(R.id.listview_capitulos);
        lv1.setAdapter(new CustomListAdapter1(this, listData));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Open the selected chapter
                NewsItem obj = (NewsItem) lv1.getItemAtPosition(position);
                Intent n = new Intent(capitulos.this, mostrar.class);
                n.putExtra("id", obj.getid());
                // Sends the fixed string "-+-" under the same key the search screen uses for the
                // typed word.
                n.putExtra("buscado", "-+-");
                startActivity(n);
            }
        });
    }
    private ArrayList<NewsItem> getListData() {
        db = DatabaseAccess.getInstance(getApplicationContext());
        Log.e(null,"++++++++++++++BUSCAR");
        Cursor cursorcapitulo = db.get_capitulos();
        ArrayList<NewsItem> lista2 = new ArrayList<NewsItem>();

        if (cursorcapitulo.moveToFirst()) {
            do {
                NewsItem NewsData = new NewsItem();
                // Column 1 becomes the visible title and column 0 the id later passed to mostrar.
                NewsData.setHeadline(cursorcapitulo.getString(1));
                NewsData.setid(cursorcapitulo.getString(0));
                lista2.add(NewsData);
            } while (cursorcapitulo.moveToNext());
        }
        // The caller owns the cursor, so it is closed once every row has been copied.
        cursorcapitulo.close();
        return lista2;
    }
}
