/*
 * Main menu screen: it inflates activity_main and wires two buttons, each starting another
 * activity with a plain explicit intent. btn_capitulos opens capitulos and btn_buscar opens
 * buscar. This screen never calls finish, so it stays beneath whatever it opens.
 */
package vys.com.manualiglesiaadventista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen, opened after the splash and after saving the options: leads to the chapter list
 * and to the search.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or the lookups return null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_main);

        Button btn_capitulos = findViewById(R.id.btn_capitulos);
        btn_capitulos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so the opened screen gets no arguments from here.
                Intent i = new Intent(MainActivity.this, capitulos.class);
                startActivity(i);
            }
        });

        Button btn_buscar = findViewById(R.id.btn_buscar);
        btn_buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, buscar.class);
                startActivity(i);
            }
        });
    }
}
