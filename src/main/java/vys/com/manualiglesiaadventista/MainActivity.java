package vys.com.manualiglesiaadventista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen, opened after the splash and after saving the options: leads to the chapter list
 * and to the search.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void abrirCapitulos(View v) {
        startActivity(new Intent(MainActivity.this, capitulos.class));
    }

    public void abrirBuscar(View v) {
        startActivity(new Intent(MainActivity.this, buscar.class));
    }
}
