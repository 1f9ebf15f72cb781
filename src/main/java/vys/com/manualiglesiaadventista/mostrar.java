/*
 * Shows one record set from DatabaseAccess as formatted, linkable HTML and lets the reader share,
 * copy or highlight parts of it. onCreate wires a custom selection menu, ads, panel toggles and a
 * text-size seek bar. When the launching intent carries an "id" extra, onCreate then calls buscar
 * to build the page and setHighLightedText to mark the "buscado" extra. buscar and buscar2 both
 * walk the cursor rows, turn "B:" references inside href attributes into sherif-activity3 links,
 * and append HTML to the reemplazar_caracteres field. That field and texto_fin_formato are never
 * cleared, so buscar2, run from the selection menu, rebuilds on top of what buscar already
 * appended. Theme flags and the starting text size come from the "opciones_usuarios" preferences.
 */
package vys.com.manualiglesiaadventista;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.util.Linkify;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.regex.Pattern;

public class mostrar extends AppCompatActivity {
    SharedPreferences mispreferencias;
    String libro,capitulo,versiculo,link,shareBody;
    DatabaseAccess db;
    ClipboardManager clipboard;
    ClipData clip;
    /**
     * Raw column-3 body text of every row read so far, concatenated without markup by both buscar
     * and buscar2.
     */
    String texto_fin_formato = "";
    /**
     * HTML built up row by row by buscar and buscar2 and rendered with Html.fromHtml; the field
     * persists across calls, so a second call appends after the first call's output.
     */
    String reemplazar_caracteres = "";
    private AdView mAdView;
    AdRequest adRequest;
    Intent sharingIntent;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar);

        TextView txt_cuerpo = findViewById(R.id.txt_cuerpo);
        mispreferencias = getSharedPreferences("opciones_usuarios", Context.MODE_PRIVATE);
        // Replaces the text view's selection toolbar: the system items are stripped and custom
        // items act on the selected text.
        txt_cuerpo.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // Item ids 2 and 3 are the values matched in the switch of onActionItemClicked.
                menu.add(0, 2, 0, "Compartir");
                menu.add(0, 3, 0, "Copiar");

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                // Removing the built-in copy, cut, select-all and share entries leaves the custom
                // items as the selection actions.
                menu.removeItem(android.R.id.copy);
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.selectAll);
                menu.removeItem(android.R.id.shareText);
                return true;

            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                switch (item.getItemId()) {
                    case 1:
                        db = new DatabaseAccess(mostrar.this);
                        int min1 = 0;
                        // The default range is the whole text; it is narrowed to the selection
                        // only when the view has focus.
                        int max1 = txt_cuerpo.getText().length();
                        if (txt_cuerpo.isFocused()) {
                            final int selStart = txt_cuerpo.getSelectionStart();
                            final int selEnd = txt_cuerpo.getSelectionEnd();
                            // Selection ends can come back reversed or as -1 when nothing is
                            // selected, so the smaller end is clamped to 0 and taken as the start:
                            // dragging backwards from 40 to 10 gives start 40 and end 10, which
                            // become the range 10 to 40.
                            min1 = Math.max(0, Math.min(selStart, selEnd));
                            max1 = Math.max(0, Math.max(selStart, selEnd));
                        }
                        final CharSequence selectedText = txt_cuerpo.getText().subSequence(min1, max1);
                        // Rebuilds the page for the same "id" extra with every occurrence of the
                        // selected text wrapped in a yellow highlight span.
                        buscar2(getIntent().getExtras().getString("id"), selectedText.toString());
                        mode.finish();
                        return true;
                    case 2:

                        int min2 = 0;
                        int max2 = txt_cuerpo.getText().length();
                        if (txt_cuerpo.isFocused()) {
                            final int selStart = txt_cuerpo.getSelectionStart();
                            final int selEnd = txt_cuerpo.getSelectionEnd();
                            min2 = Math.max(0, Math.min(selStart, selEnd));
                            max2 = Math.max(0, Math.max(selStart, selEnd));
                        }
                        final CharSequence selectedText2 = txt_cuerpo.getText().subSequence(min2, max2);


                        // The selection is already rendered text, so it goes as it is.
                        String seleccion = selectedText2.toString();
                        String encabezado = "MANUAL IASD" + "\n" ;
                        String tienda = "\n\nDescarga nuestra aplicación 'Pack Adventista' Para Android desde PLAY STORE: https://play.google.com/store/apps/details?id=vys.com.bibliacomentariobiblico&hl=es_CL";

                        mostrar.this.sharingIntent = new Intent(Intent.ACTION_SEND);
                        mostrar.this.sharingIntent.setType("text/plain");
                        // The shared body is the heading line, the selection, then a blank line
                        // and a download message, sent as plain-text ACTION_SEND through a
                        // chooser.
                        shareBody = encabezado + seleccion + tienda;
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MANUAL IASD");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Compartir Vía..."));

                        return false;

                    case 3:
                        int min3 = 0;
                        int max3 = txt_cuerpo.getText().length();
                        if (txt_cuerpo.isFocused()) {
                            final int selStart = txt_cuerpo.getSelectionStart();
                            final int selEnd = txt_cuerpo.getSelectionEnd();
                            min3 = Math.max(0, Math.min(selStart, selEnd));
                            max3 = Math.max(0, Math.max(selStart, selEnd));
                        }
                        final CharSequence selectedText3 = txt_cuerpo.getText().subSequence(min3, max3);


                        clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        // The clipboard gets the same layout as the share text: heading line,
                        // selection, blank line, download message.
                        clip = ClipData.newPlainText("label", "MANUAL IASD" + "\n" + selectedText3 + "\n\n" + "Descarga nuestra aplicación 'Pack Adventista' Para Android desde PLAY STORE: https://play.google.com/store/apps/details?id=vys.com.bibliacomentariobiblico&hl=es_CL");
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(mostrar.this, "Copiado!", Toast.LENGTH_LONG).show();

                        return false;

                    default:
                        break;

                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });




        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adview);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // With an "id" extra the record is loaded and then the "buscado" extra highlighted; the
        // highlight must come after buscar because it spans whatever text buscar put in the view.
        // Otherwise libro, versiculo and capitulo are read from the query of the intent's data
        // URI.
        if (getIntent().getExtras().getString("id") != null){
            buscar(getIntent().getExtras().getString("id"));
            setHighLightedText(txt_cuerpo, getIntent().getExtras().getString("buscado"));
        }else{

            String libro = getIntent().getData().getQueryParameter("libro");
            String versiculo = getIntent().getData().getQueryParameter("versiculo");
            String capitulo = getIntent().getData().getQueryParameter("capitulo");

        }

        Button btn_font = findViewById(R.id.button);
        btn_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ly_fuente = findViewById(R.id.ly_font);
                LinearLayout ly_opciones = findViewById(R.id.ly_opciones);
                // Opening the font panel closes the options panel, so at most one of the two is
                // open after a tap; closing it leaves the other as it is.
                if (ly_fuente.getVisibility()==View.GONE){
                    ly_fuente.setVisibility(View.VISIBLE);
                    if (ly_opciones.getVisibility()==View.VISIBLE){
                        ly_opciones.setVisibility(View.GONE);
                    }
                }else{
                    ly_fuente.setVisibility(View.GONE);
                }
            }
        });

        Button btn_opciones = findViewById(R.id.button3);
        btn_opciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ly_opciones = findViewById(R.id.ly_opciones);
                LinearLayout ly_fuente = findViewById(R.id.ly_font);
                // Mirror of the font button: opening options hides the font panel.
                if (ly_opciones.getVisibility()==View.GONE){
                    ly_opciones.setVisibility(View.VISIBLE);
                    if (ly_fuente.getVisibility()==View.VISIBLE){
                        ly_fuente.setVisibility(View.GONE);
                    }
                }else{
                    ly_opciones.setVisibility(View.GONE);
                }
            }
        });

        Button btn_ajustes = findViewById(R.id.button2);
        btn_ajustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mostrar.this, opciones.class);
                startActivity(i);
            }
        });





        SeekBar textsize = findViewById(R.id.seekBar);
        textsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                TextView cuerpo_text  = findViewById(R.id.txt_cuerpo);
                // Progress is applied directly as the size in sp, so progress 20 gives 20sp; the
                // new size is not written back to preferences here.
                cuerpo_text.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Loads the rows for the id, converts references to app links, accumulates formatted HTML,
     * applies the stored size and theme, then renders the result and makes links clickable.
     */
    private void buscar(String id) {
        db = DatabaseAccess.getInstance(getApplicationContext());
        TextView titulo = findViewById(R.id.txt_titulo);
        TextView cuerpo = findViewById(R.id.txt_cuerpo);

        Cursor cursor = db.get_texto(id);
        if (cursor.moveToFirst()){
            do{
                // Column 3 holds the body, column 2 the heading and column 5 the title; the title
                // view ends up with the last row's value.
                String texto  = cursor.getString(3);
                // Splitting on "href='" makes each piece after the first start with an attribute
                // value, so a piece containing "B:" holds a reference whose end is marked by "'>".
                String[] atributos = texto.split("href='");
                // Rewrite Bible references (B:book chapter:verse) as links handled by the app
                for (String t : atributos) {
                    boolean valida = t.contains("B:");
                    if (valida) {

                        libro = t.toString();
                        // For the piece "B:Gen 1:2'>…", libro_mostrar is "Gen 1:2", libro2 "Gen",
                        // capi " 1" (it keeps the space, since the cut starts at it) and versi
                        // "2". A reference with no space, colon or "'>" makes indexOf return -1
                        // and substring throw.
                        String libro_mostrar = libro.substring(libro.indexOf("B:") + 2, libro.indexOf("'>"));
                        String libro2 = libro_mostrar.substring(0, libro_mostrar.indexOf(" "));
                        String capi  = libro_mostrar.substring(libro_mostrar.indexOf(" "), libro_mostrar.indexOf(":"));
                        String versi = libro_mostrar.substring(libro_mostrar.indexOf(":") + 1);


                        texto = texto.replaceAll("B:"+ libro_mostrar,"sherif-activity3://myactivity3?libro=" + libro2 + "&capitulo="+ capi + "&versiculo="+ versi + "&nomre_libro=");
                    }
                }

                texto_fin_formato = texto_fin_formato + (cursor.getString(3));
                reemplazar_caracteres = reemplazar_caracteres + "<div style='color:black'><strong>" + cursor.getString(2) + "</strong></div>";

                // The pattern matches a literal backslash, "r", backslash, "n" sequence stored as
                // text, not real line-break characters, and turns each into a <br>.
                reemplazar_caracteres = reemplazar_caracteres + "" + texto.replaceAll("\\\\r\\\\n", "<br>") ;
                // These clean-ups run over the whole accumulated string on every row:
                // hyphen-plus-break and hyphen-plus-space are dropped to join split words, and
                // doubled breaks are removed.
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("-<br>", "") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("- ", "") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("<br><br>", "") ;
                // A break goes before each yellow span and after each closing strong span; because
                // the whole string is rewritten on every pass, breaks added on one row can be
                // removed by the doubled-break step on the next.
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("<span style='color:Yellow;'>"  , "<br>" + "<span style='color:Yellow;'>") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("</strong></span>"  , "</strong></span>" + "<br>") ;
                titulo.setText(cursor.getString(5));
            }while (cursor.moveToNext());
            // Stored size in sp, 16 when the key has never been set.
            cuerpo.setTextSize(mispreferencias.getInt("tamano_textsize",16));


            boolean thema1 = mispreferencias.getBoolean("thema1", false);
            boolean thema2 = mispreferencias.getBoolean("thema2", false);
            boolean thema3 = mispreferencias.getBoolean("thema3", false);
            boolean thema4 = mispreferencias.getBoolean("thema4", false);

            ConstraintLayout bg_ = findViewById(R.id.bg_);
            // The theme checks are independent and applied in order, so the last true flag wins:
            // with thema1 and thema4 both set the page ends up black text on white. With none set,
            // the layout's own colours stay.
            if (thema1){
                titulo.setTextColor(Color.WHITE);
                bg_.setBackgroundResource(R.mipmap.manual1);
                cuerpo.setTextColor(Color.WHITE);
            }
            if (thema2){
                titulo.setTextColor(Color.WHITE);
                bg_.setBackgroundResource(R.drawable.textura_azul);
                cuerpo.setTextColor(Color.WHITE);
            }
            if (thema3){
                titulo.setTextColor(Color.WHITE);
                bg_.setBackgroundResource(R.drawable.textura_cafe);
                cuerpo.setTextColor(Color.WHITE);
            }
            if (thema4){
                titulo.setTextColor(Color.BLACK);
                bg_.setBackgroundColor(Color.WHITE);
                cuerpo.setTextColor(Color.BLACK);
            }
            cuerpo.setText(Html.fromHtml(reemplazar_caracteres));
            Pattern pattern = Pattern.compile("myactivity2");
            Linkify.addLinks(cuerpo, pattern, "sherif-activity2://");

            cuerpo.setMovementMethod(LinkMovementMethod.getInstance());
        }
        cursor.close();
    }

    /**
     * Same row walk as buscar, but headings are yellow spans, and the result is shown with every
     * match of texto_buscado wrapped in a yellow-background span; size and theme are not reapplied
     * here.
     */
    private void buscar2(String id, String texto_buscado) {
        db = new DatabaseAccess(mostrar.this);
        TextView titulo = findViewById(R.id.txt_titulo);
        TextView cuerpo = findViewById(R.id.txt_cuerpo);

        Cursor cursor = db.get_texto(id);
        if (cursor.moveToFirst()){
            do{
                String texto  = cursor.getString(3);
                String[] atributos = texto.split("href='");
                // Rewrite Bible references (B:book chapter:verse) as links handled by the app
                for (String t : atributos) {
                    boolean valida = t.contains("B:");
                    if (valida) {

                        libro = t.toString();
                        String libro_mostrar = libro.substring(libro.indexOf("B:") + 2, libro.indexOf("'>"));
                        String libro2 = libro_mostrar.substring(0, libro_mostrar.indexOf(" "));
                        String capi  = libro_mostrar.substring(libro_mostrar.indexOf(" "), libro_mostrar.indexOf(":"));
                        String versi = libro_mostrar.substring(libro_mostrar.indexOf(":") + 1);


                        texto = texto.replaceAll("B:"+ libro_mostrar,"sherif-activity3://myactivity3?libro=" + libro2 + "&capitulo="+ capi + "&versiculo="+ versi + "&nomre_libro=");
                    }
                }

                texto_fin_formato = texto_fin_formato + (cursor.getString(3));
                // A yellow heading span also picks up the breaks before and after it from the
                // clean-up steps below.
                reemplazar_caracteres = reemplazar_caracteres + "<span style='color:Yellow;'><strong>" + cursor.getString(2) + "</strong></span>";

                reemplazar_caracteres = reemplazar_caracteres + "" + texto.replaceAll("\\\\r\\\\n", "<br>") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("-<br>", "") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("- ", "") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("<br><br>", "") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("<span style='color:Yellow;'>"  , "<br>" + "<span style='color:Yellow;'>") ;
                reemplazar_caracteres = reemplazar_caracteres.replaceAll("</strong></span>"  , "</strong></span>" + "<br>") ;

                titulo.setText(cursor.getString(5));
            }while (cursor.moveToNext());


            Pattern pattern = Pattern.compile("myactivity2");
            Linkify.addLinks(cuerpo, pattern, "sherif-activity2://");



            // texto_buscado is used as a regular expression, so a selection with characters such
            // as "." matches as a pattern, and an unbalanced "(" makes replaceAll throw.
            String texto_html = "" + "<span style='background-color: #FFFF00; color: black'>" + texto_buscado + "</span>" + "";
            String nuevo_texto = reemplazar_caracteres.replaceAll(texto_buscado, texto_html);
            Toast.makeText(mostrar.this, texto_html, Toast.LENGTH_LONG).show();
            cuerpo.setText(Html.fromHtml(nuevo_texto));
            cuerpo.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Marks every occurrence of the text with a translucent yellow background (alpha 0x9F). If
     * nothing matches, the view is left untouched.
     */
    public void setHighLightedText(TextView tv, String textToHighlight) {

        // textToHighlight must be non-null, as String.indexOf throws on null.
        String tvt = tv.getText().toString();

        int ofe = tvt.indexOf(textToHighlight, 0);

        Spannable wordToSpan = new SpannableString(tv.getText());
        // Each match restarts the search one character after its start, so overlapping matches are
        // all marked: "aa" in "aaa" spans 0–2 and 1–3, and "ab" in "abab" spans 0–2 and 2–4 before
        // the search from 3 returns -1.
        for (int ofs = 0; ofs < tvt.length() && ofe != -1; ofs = ofe + 1) {

            ofe = tvt.indexOf(textToHighlight, ofs);
            if (ofe == -1) {
                break;
            }
            else {
                wordToSpan.setSpan(new BackgroundColorSpan(0x9FFFFF00), ofe, ofe + textToHighlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The view is reset with the growing spannable after each span, so the last call
                // shows all of them.
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
