/*
 * Lists verse rows for a reference passed in the query of the intent's data URI as libro, capitulo
 * and versiculo. buscar asks DatabaseAccess1.get_verso for the rows, shows each as "number._text"
 * with the requested one highlighted, and puts "name chapter:verse" above; the back button just
 * finishes the activity.
 */
package vys.com.manualiglesiaadventista;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class mostrar_biblia extends AppCompatActivity {
    DatabaseAccess1 db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_biblia);

            String libro = getIntent().getData().getQueryParameter("libro");
            // Spaces are removed from the book only; chapter and verse pass through as given.
            libro = libro.replaceAll(" ","");
            String versiculo = getIntent().getData().getQueryParameter("versiculo");
            String capitulo = getIntent().getData().getQueryParameter("capitulo");
            Log.d("accion",libro + " " + capitulo + ":" + versiculo);


            buscar(libro,capitulo,versiculo);

            Button btn_volver = findViewById(R.id.btn_volver);
            btn_volver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    private void buscar(String libro,String capitulo, String versiculo) {
        db = DatabaseAccess1.getInstance(getApplicationContext());
        // posicion counts cursor rows from 1 and is compared with versiculo, so the highlight
        // lands on the Nth row returned ("3" marks the third row) whatever column 6 holds; a
        // non-numeric versiculo makes parseInt throw.
        Integer posicion = 1;
        TextView titulo = findViewById(R.id.textView4);
        TextView ruta = findViewById(R.id.txt_ruta);

        Cursor cursor = db.get_verso(libro,capitulo,versiculo);
        if (cursor.moveToFirst()){
            String mostrar = "";
            String nombre = "";
            do{

                // The requested verse is highlighted with the row's colour
                if (posicion == Integer.parseInt(versiculo)) {
                    // Column 0 supplies the highlight colour, column 6 the number shown and column
                    // 7 the text.
                    mostrar = mostrar + "<span style='background-color:" + cursor.getString(0) + "; color:black'>" + cursor.getString(6) + "._" + cursor.getString(7) + "</span><br>";
                }else{
                    mostrar = mostrar + cursor.getString(6) + "._" + cursor.getString(7) + "<br>";
                }


                // The name in the header is column 3 of the last row.
                nombre = cursor.getString(3);

                posicion = posicion + 1;
            }while (cursor.moveToNext());

            ruta.setText(nombre + " " + capitulo + ":"+versiculo);
            titulo.setText(Html.fromHtml(mostrar));
        }
        cursor.close();
    }
}
