/*
 * Drives the manual's screens through Robolectric on the bundled data: the chapter list, a chapter
 * read in mostrar, the search screen, and the link from a chapter into a Bible passage. Chapters
 * are opened with two extras, "id" for the chapter and "buscado" for the term to mark.
 * abrirCapitulo builds mostrar with those same extras and is shared with MostrarTest and
 * OpcionesTest. The asserted texts, ids and counts follow the bundled chapter data and must change
 * with it.
 */
package vys.com.manualiglesiaadventista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chapter list, reading a chapter, the search and the Bible references, on the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class ManualTest {

    /**
     * Returns a created and resumed mostrar for chapter id. The tests pass "-+-" as buscado when
     * nothing should be marked, which is the value the chapter list itself sends.
     */
    static mostrar abrirCapitulo(String id, String buscado) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mostrar.class)
                .putExtra("id", id).putExtra("buscado", buscado);
        return Robolectric.buildActivity(mostrar.class, intent).setup().get();
    }

    /**
     * Reads each row's chapter id in adapter order. A search with several hits in one chapter
     * repeats that id once per hit, so "vota" gives ["2", "2"].
     */
    private static List<String> ids(ListView lista) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            ids.add(((NewsItem) lista.getAdapter().getItem(i)).getid());
        }
        return ids;
    }

    @Test
    public void chapterListShowsEveryChapterInOrderAndOpensOne() {
        capitulos activity = Robolectric.setupActivity(capitulos.class);
        ListView lista = activity.findViewById(R.id.listview_capitulos);

        // Exactly three chapters on the bundled data, in ascending id order.
        assertEquals(List.of("1", "2", "3"), ids(lista));
        TextView fila = lista.getAdapter().getView(1, null, lista).findViewById(R.id.title);
        assertEquals("Los miembros de iglesia", fila.getText().toString());

        // Clicking position 1 must send the row's own id "2", not the position. It also sends
        // "-+-" so the chapter opens unmarked.
        lista.performItemClick(fila, 1, 1);
        Intent abierto = shadowOf(activity).getNextStartedActivity();
        assertEquals(mostrar.class.getName(), abierto.getComponent().getClassName());
        assertEquals("2", abierto.getStringExtra("id"));
        assertEquals("-+-", abierto.getStringExtra("buscado"));
    }

    @Test
    public void chapterShowsTitleHeadingsLineBreaksAndBibleLinks() {
        mostrar activity = abrirCapitulo("1", "-+-");
        TextView cuerpo = activity.findViewById(R.id.txt_cuerpo);
        Spanned texto = (Spanned) cuerpo.getText();

        assertEquals("La iglesia y su misión", ((TextView) activity.findViewById(R.id.txt_titulo)).getText().toString());
        // The body keeps the chapter's line breaks as real newlines between sentences.
        assertTrue(texto.toString().contains("cada congregación.\nSirve de guía"));
        // Takes the first bold span, so the first heading must come before any other StyleSpan in
        // the body.
        StyleSpan negrita = texto.getSpans(0, texto.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, negrita.getStyle());
        assertEquals("Propósito de este manual",
                texto.subSequence(texto.getSpanStart(negrita), texto.getSpanEnd(negrita)).toString());
        URLSpan[] enlaces = texto.getSpans(0, texto.length(), URLSpan.class);
        // Only one Bible reference in chapter 1 becomes a link. Its URL carries book, chapter and
        // verse as query parameters, and the space after "capitulo=" is matched as the text
        // produces it.
        assertEquals(1, enlaces.length);
        assertTrue(enlaces[0].getURL(), enlaces[0].getURL().startsWith("sherif-activity3://myactivity3?libro=500&capitulo= 3&versiculo=3"));
        // With "-+-" as the search term, no background marks may appear.
        assertEquals(0, texto.getSpans(0, texto.length(), BackgroundColorSpan.class).length);
        // The body's container must have been laid out with a nonzero height.
        assertTrue(((View) cuerpo.getParent()).getHeight() > 0);
    }

    @Test
    public void searchListsMatchesWithTheirChapterAndOpensTheChapterMarked() {
        buscar activity = Robolectric.setupActivity(buscar.class);
        EditText campo = activity.findViewById(R.id.buscar_palabra);
        ListView lista = activity.findViewById(R.id.listview_capitulos);

        // Setting the text runs the search with no button press. The list becomes visible with one
        // row per hit, here two in chapter 2.
        campo.setText("vota");
        assertEquals(View.VISIBLE, lista.getVisibility());
        assertEquals(List.of("2", "2"), ids(lista));
        DatabaseAccess base = activity.db;
        campo.setText("iglesia");
        // Searches reuse the same DatabaseAccess object instead of opening a new one for each
        // change of text.
        assertSame(base, activity.db);
        // Rows come in chapter order, with one row per hit: "iglesia" has two hits in chapters 1
        // and 2 and one in chapter 3.
        assertEquals(List.of("1", "1", "2", "2", "3"), ids(lista));
        TextView fila = lista.getAdapter().getView(4, null, lista).findViewById(R.id.title);
        // A search row starts with the chapter title, a colon, a space and a newline, followed by
        // the matching passage.
        assertTrue(fila.getText().toString().startsWith("Los oficiales de iglesia: \nCada año"));

        // Position 2 is the first hit in chapter 2. The intent carries that chapter's id and the
        // typed term as "buscado".
        lista.performItemClick(fila, 2, 2);
        Intent abierto = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", abierto.getStringExtra("id"));
        assertEquals("iglesia", abierto.getStringExtra("buscado"));
        mostrar capitulo = Robolectric.buildActivity(mostrar.class, abierto).setup().get();
        TextView cuerpo = capitulo.findViewById(R.id.txt_cuerpo);
        Spanned texto = (Spanned) cuerpo.getText();
        BackgroundColorSpan[] marcas = texto.getSpans(0, texto.length(), BackgroundColorSpan.class);
        // Chapter 2 opened with "iglesia" carries three background marks, and the first spans
        // exactly the term.
        assertEquals(3, marcas.length);
        assertEquals("iglesia", texto.subSequence(texto.getSpanStart(marcas[0]), texto.getSpanEnd(marcas[0])).toString());
        // LinkMovementMethod is what makes the URL spans in the body respond to clicks.
        assertTrue(cuerpo.getMovementMethod() instanceof LinkMovementMethod);

        campo.setText("");
        // An empty field hides the list as INVISIBLE, so the list keeps its space in the layout.
        assertEquals(View.INVISIBLE, lista.getVisibility());
    }

    @Test
    public void bibleLinkOpensTheVersesWithTheAskedOneHighlighted() {
        mostrar capitulo = abrirCapitulo("1", "-+-");
        TextView cuerpo = capitulo.findViewById(R.id.txt_cuerpo);
        Spanned texto = (Spanned) cuerpo.getText();
        // Clicking the span fires an implicit intent for its URL. Resolving that intent through
        // the package manager checks that the custom scheme reaches mostrar_biblia.
        texto.getSpans(0, texto.length(), URLSpan.class)[0].onClick(cuerpo);
        Intent enlace = shadowOf(capitulo).getNextStartedActivity();
        assertEquals(mostrar_biblia.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(enlace, 0).activityInfo.name);

        mostrar_biblia biblia = Robolectric.buildActivity(mostrar_biblia.class, enlace).setup().get();
        // Runs of whitespace are collapsed to one space before comparing, so the check holds
        // whatever spacing the heading uses.
        assertEquals("Juan 3:3", ((TextView) biblia.findViewById(R.id.txt_ruta)).getText().toString().replaceAll("\\s+", " "));
        Spanned versos = (Spanned) ((TextView) biblia.findViewById(R.id.textView4)).getText();
        // The whole chapter is shown from verse 1 even though verse 3 was asked for. Each verse is
        // prefixed by its number and "._".
        assertTrue(versos.toString().startsWith("1._Un maestro"));
        BackgroundColorSpan marca = versos.getSpans(0, versos.length(), BackgroundColorSpan.class)[0];
        // Only the asked verse gets background 0xFF90CAF9, and the span covers exactly that
        // verse's line.
        assertEquals(0xFF90CAF9, marca.getBackgroundColor());
        assertEquals("3._Jesús le dijo que hay que nacer de nuevo para ver el reino de Dios.",
                versos.subSequence(versos.getSpanStart(marca), versos.getSpanEnd(marca)).toString());

        biblia.findViewById(R.id.btn_volver).performClick();
        // btn_volver closes the Bible screen.
        assertTrue(biblia.isFinishing());
    }
}
