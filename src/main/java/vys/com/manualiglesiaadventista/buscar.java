/*
 * Live text search screen: each edit of the search field queries man.db for the typed text and
 * lists the matches. onCreate wires the TextWatcher and applies the saved text size and theme
 * colour to the field; buscar() rebuilds the adapter from getListData(), which runs
 * DatabaseAccess.getpalabra and turns each row into an HTML headline. Tapping a match opens
 * mostrar with that row's id and the searched text.
 */
package vys.com.manualiglesiaadventista;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class buscar extends AppCompatActivity  {
    ArrayList lista2;
    ListView lista;
    TextView txt_buscado;
    NewsItem newsData;
    String libro_abre, Capitulo,Versiculo,TextoCopiado,ComentarioCopiado;
    Button ver_todos;
    Integer vers;String reemplazar_caracteres;
    DatabaseAccess db,db_comentario;
    List<String> item = null;
    List<String> item2 = null;
    private static final String TAG = buscar.class.getSimpleName();
    private EditText texto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar);


        texto = findViewById(R.id.buscar_palabra);
        texto.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                // Runs after every change, so each keystroke re-queries and replaces the adapter;
                // an empty field hides the list instead, so getpalabra never receives an empty
                // word from here.
                public void afterTextChanged(Editable s) {
                    ListView campo = findViewById(R.id.listview_capitulos);
                    if (s.length() >=1){ campo.setVisibility(View.VISIBLE);
                    buscar();}
                    else{campo.setVisibility(View.INVISIBLE);}
                }
            });

        EditText tx_buscar=findViewById(R.id.buscar_palabra);
        // Size falls back to 16, and the theme flags are applied in order so a set thema4
        // overrides the others with black.
        SharedPreferences mispreferencias = getSharedPreferences("opciones_usuarios", Context.MODE_PRIVATE);
        int tamano_letra = mispreferencias.getInt("tamano_textsize", 16);
        tx_buscar.setTextSize(tamano_letra);

        boolean tema1 = mispreferencias.getBoolean("thema1", false);
        boolean tema2 = mispreferencias.getBoolean("thema2", false);
        boolean tema3 = mispreferencias.getBoolean("thema3", false);
        boolean tema4 = mispreferencias.getBoolean("thema4", false);


        if (tema1) { tx_buscar.setTextColor(Color.WHITE); }

        if (tema2) { tx_buscar.setTextColor(Color.WHITE); }

        if (tema3){ tx_buscar.setTextColor(Color.WHITE); }

        if (tema4) { tx_buscar.setTextColor(Color.BLACK); }


    }
    private void buscar(){

        ArrayList<NewsItem> listData = getListData();
        final ListView lv1 = findViewById(R.id.listview_capitulos);
        lv1.setAdapter(new CustomListAdapter(this, listData));
        // The click listener is replaced along with the adapter on each search and reads the
        // clicked entry from the current adapter.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Open the selected chapter, passing the searched word along
                NewsItem obj = (NewsItem) lv1.getItemAtPosition(position);
                Intent n = new Intent(buscar.this, mostrar.class);
                n.putExtra("id", obj.getid());
                EditText palabra=findViewById(R.id.buscar_palabra);
                n.putExtra("buscado", palabra.getText().toString());
                startActivity(n);
            }
        });
    }
    private ArrayList<NewsItem> getListData() {
        db = DatabaseAccess.getInstance(getApplicationContext());
        Log.e(null,"++++++++++++++BUSCAR");
        EditText palabra=findViewById(R.id.buscar_palabra);
        Cursor cursorcapitulo = db.getpalabra(palabra.getText().toString());
        ArrayList<NewsItem> lista2 = new ArrayList<NewsItem>();

        // Columns are read by index, relying on SELECT * returning contenido's columns before
        // capitulos's; index 3 is the matched text, 4 the id sent to mostrar and 5 the heading
        // prefix.
        if (cursorcapitulo.moveToFirst()) {
            do {
                NewsItem NewsData = new NewsItem();

                // The regex matches the literal four characters backslash, r, backslash, n stored
                // in the text, so "a\r\nb" written out that way becomes "a<br>b" and breaks the
                // line once Html.fromHtml renders it.
                reemplazar_caracteres=cursorcapitulo.getString(3).replaceAll("\\\\r\\\\n","<br>");

                NewsData.setHeadline("<span style='color:BLACK'>"+cursorcapitulo.getString(5)+": </span><br>" +
                        reemplazar_caracteres);
                NewsData.setid(cursorcapitulo.getString(4));
                lista2.add(NewsData);
            } while (cursorcapitulo.moveToNext());
        }
        // Closed here because DatabaseAccess hands the cursor's ownership to the caller.
        cursorcapitulo.close();
        return lista2;
    }
}
