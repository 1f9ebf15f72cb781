/*
 * Settings screen where the user picks a reading text size with a seek bar and one of four
 * background themes with radio buttons, and sees both applied live to a sample title and body. At
 * creation, Cargarpreferencias reads the stored size and theme flags from the private
 * "opciones_usuarios" preferences and applies them to the preview before any listener is attached,
 * so the seek bar starts at the stored size. Pressing save runs GuardarPreferencias, which writes
 * the size, the four theme flags and a text colour name. It then requests an interstitial ad whose
 * listener opens MainActivity when loading fails or the ad is closed.
 */
package vys.com.manualiglesiaadventista;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class opciones extends AppCompatActivity{

    private Button btn_guardar;

    /**
     * Size read from preferences by Cargarpreferencias, 16 when none is stored; it must be set
     * before onCreate unboxes it into the seek bar.
     */
    private Integer tamano_guardado;
    Integer tamano_fuente_db;
    /**
     * Size from the last released drag, clamped to 8..40; it stays null until the user lets go of
     * the seek bar, which lets GuardarPreferencias fall back to tamano_guardado.
     */
    Integer tamano_seek;

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    TextView t1;
    TextView contenido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opciones);

        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000~0000000000");



        // Must run before the seek bar setup below, which unboxes tamano_guardado; running it
        // later would throw a NullPointerException there.
        Cargarpreferencias();




        btn_guardar=findViewById(R.id.guardar_opciones);
        final TextView t1= findViewById(R.id.titulo_prueba);
        final TextView contenido_p=findViewById(R.id.contenido_prueba);
        final LinearLayout layout_prueba=findViewById(R.id.layout_prueba);

        btn_guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GuardarPreferencias();

            }
        });


        final SeekBar sk = findViewById(R.id.seekBar2);
        sk.setProgress(tamano_guardado);
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Keeps the latest progress between callbacks so onStopTrackingTouch can clamp and
            // publish the value where the drag ended.
            int p = tamano_guardado;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                p = progress;
                // The body preview uses the raw progress and the title stays 10 sp larger, so
                // progress 20 gives a 20 sp body and a 30 sp title.
                contenido_p.setTextSize(p);
                t1.setTextSize(p +10);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // called when the user first touches the SeekBar

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Clamps the released value to 8..40; releasing at 3 moves both p and the bar to
                // 8, and that setProgress call fires onProgressChanged again so the preview also
                // shows size 8.
                if (p < 8) {
                    p = 8;
                    sk.setProgress(8);

                }


                if (p > 40) {
                    p = 40;
                    sk.setProgress(40);


                }

                // The clamping above guarantees p is within 8..40 here, so valido holds and the
                // size label is refreshed on every release.
                boolean menor = p >= 8;
                boolean mayor = p > 40;
                boolean valido = menor & (!mayor);
                if (valido) {

                    TextView tamano_text = findViewById(R.id.tamaño);
                    tamano_text.setText("Tamano: " + p);

                }

                // Only a released drag reaches the value that gets saved; moving the thumb without
                // letting go leaves tamano_seek unchanged.
                tamano_seek = p;

            }
        });

        // Each theme button only restyles the preview; nothing is stored until the save button is
        // pressed.
        RadioButton radioTema1=findViewById(R.id.thema1);
        final RadioButton radioTema2=findViewById(R.id.thema2);
        final RadioButton radioTema3=findViewById(R.id.thema3);
        final RadioButton radioTema4=findViewById(R.id.thema4);


        radioTema1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout_prueba.setBackgroundResource(R.mipmap.manual1);
                contenido_p.setTextColor(Color.WHITE);
                t1.setTextColor(Color.WHITE);
            }
        });


        radioTema2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_prueba.setBackground(getResources().getDrawable(R.drawable.textura_azul));
                contenido_p.setTextColor(Color.WHITE);
                t1.setTextColor(Color.WHITE);
            }
        });


        radioTema3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_prueba.setBackground(getResources().getDrawable(R.drawable.textura_cafe));
                contenido_p.setTextColor(Color.WHITE);
                t1.setTextColor(Color.WHITE);
            }
        });


        radioTema4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_prueba.setBackgroundColor(Color.WHITE);
                contenido_p.setTextColor(Color.BLACK);
                t1.setTextColor(Color.BLACK);

            }
        });



    }


    /**
     * Reads the size (default 16) and the four theme flags, then applies them in order 1 to 4, so
     * if several flags were stored as true the last one's background and colours win; with none
     * stored the preview keeps the layout's own look.
     */
    public void Cargarpreferencias(){

        SharedPreferences sharedPreferences=getSharedPreferences("opciones_usuarios", Context.MODE_PRIVATE);


        final LinearLayout layout=findViewById(R.id.layout_prueba);
        final TextView titulo= findViewById(R.id.titulo_prueba);
        final TextView contenido=findViewById(R.id.contenido_prueba);

        RadioButton radioTema1=findViewById(R.id.thema1);
        RadioButton radioTema2=findViewById(R.id.thema2);
        RadioButton radioTema3=findViewById(R.id.thema3);
        RadioButton radioTema4=findViewById(R.id.thema4);




        // Only the body preview gets the stored size here; the title keeps its layout size until
        // the seek bar moves.
        contenido.setTextSize(sharedPreferences.getInt("tamano_textsize", 16));
        tamano_guardado = sharedPreferences.getInt("tamano_textsize", 16);

        boolean tema1 = sharedPreferences.getBoolean("thema1", false);
        boolean tema2 = sharedPreferences.getBoolean("thema2", false);
        boolean tema3 = sharedPreferences.getBoolean("thema3", false);
        boolean tema4 = sharedPreferences.getBoolean("thema4", false);


        if (tema1) {
            radioTema1.setChecked(true);
            layout.setBackgroundColor(getResources().getColor(R.color.logo_background));
            contenido.setTextColor(Color.WHITE);
            titulo.setTextColor(Color.WHITE);

        }

        if (tema2) {
            radioTema2.setChecked(true);
            layout.setBackground(getResources().getDrawable(R.drawable.textura_azul));
            titulo.setTextColor(Color.WHITE);
            contenido.setTextColor(Color.WHITE);

        }


        if (tema3) {
            radioTema3.setChecked(true);
            layout.setBackground(getResources().getDrawable(R.drawable.textura_cafe));
            titulo.setTextColor(Color.WHITE);
            contenido.setTextColor(Color.WHITE);


        }



        if (tema4) {
            radioTema4.setChecked(true);
            layout.setBackgroundColor(Color.WHITE);
            titulo.setTextColor(Color.BLACK);
            contenido.setTextColor(Color.BLACK);


        }

    }

    /**
     * Writes every setting through one editor and commits it synchronously, so the values are
     * stored before the toast and the ad request.
     */
    public void GuardarPreferencias(){

        SharedPreferences sharedPreferences=getSharedPreferences("opciones_usuarios", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        // A null tamano_seek means no drag was released on this screen, so the size loaded at
        // start is written back unchanged.
        if (tamano_seek!=null){

            editor.putInt("tamano_textsize", tamano_seek);
            Log.d(null, "tamaaaa:"+tamano_seek);
        }

        if (tamano_seek==null){

            editor.putInt("tamano_textsize", tamano_guardado);
            Log.d(null, "tamaaaa:"+tamano_guardado);
        }


        RadioButton radioTema1=findViewById(R.id.thema1);
        RadioButton radioTema2=findViewById(R.id.thema2);
        RadioButton radioTema3=findViewById(R.id.thema3);
        RadioButton radioTema4=findViewById(R.id.thema4);
        // Writing all four flags clears any true value left over from an earlier theme choice.
        editor.putBoolean("thema1",radioTema1.isChecked());
        editor.putBoolean("thema2",radioTema2.isChecked());
        editor.putBoolean("thema3",radioTema3.isChecked());
        editor.putBoolean("thema4",radioTema4.isChecked());


        // color_texto is "white" for themes 1 to 3 and "black" for theme 4; when no button is
        // checked no colour is written and any stored value remains.
        if (radioTema1.isChecked()) {

            editor.putString("color_texto","white");
        }

        if (radioTema2.isChecked()) {

            editor.putString("color_texto","white");
        }

        if (radioTema3.isChecked()) {

            editor.putString("color_texto","white");
        }

        if (radioTema4.isChecked()) {

            editor.putString("color_texto","black");
        }


        editor.commit();
        Toast.makeText(opciones.this,"Configuración Guardada",Toast.LENGTH_SHORT).show();



        final String ADS_interstitial = "ca-app-pub-0000000000000000/0000000000";
        // A new ad object replaces the one built in onCreate, and the listener below is attached
        // to this instance, which is the one loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADS_interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it is ready; closing it then sends the user to
                // MainActivity through onAdClosed.
                showInterstitial();
            }
            // Si falla carga la actividad principal
            @Override
            public void onAdFailedToLoad(int errorCode) {


                // With no ad to show, the user is sent straight to MainActivity.
                Intent intent=new Intent(opciones.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            @Override
            public void onAdClosed() {

                Intent intent=new Intent(opciones.this, MainActivity.class);
                startActivity(intent);
                finish();

            }


        });

        // The activity is finished right after the ad request is made, before any of the listener
        // callbacks above run.
        finish();



    }


    /**
     * Calls show() only on an ad that has finished loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }

    }
}
