/*
 * Exercises the opciones settings screen and checks that what it saves in the "opciones_usuarios"
 * preferences reaches buscar, capitulos and mostrar. assertTamano compares a view's pixel text
 * size with an sp value converted by the same display metrics. assertFondo identifies a background
 * by the resource it was created from. The second test saves first and only then builds the other
 * screens, because those screens read the saved size and theme when they are created.
 */
package vys.com.manualiglesiaadventista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, and the saved settings on the other screens. */
@RunWith(RobolectricTestRunner.class)
public class OpcionesTest {

    static void assertTamano(int sp, TextView vista) {
        // getTextSize is in pixels, so the sp value is converted with the view's own display
        // metrics. The 0.01 tolerance absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, vista.getResources().getDisplayMetrics());
        assertEquals(px, vista.getTextSize(), 0.01f);
    }

    private static void assertFondo(int recurso, Drawable fondo) {
        // Image and texture backgrounds have no single colour to compare, so the drawable is
        // matched by the resource id Robolectric recorded.
        assertEquals(recurso, shadowOf(fondo).getCreatedFromResId());
    }

    /**
     * setProgress alone is not enough here, so the release callback is invoked by hand. The helper
     * returns the bar's progress and the size label as one string, such as "40 Tamano: 40".
     */
    private static String tamanoAlSoltar(SeekBar barra, int progreso) {
        barra.setProgress(progreso);
        shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
        return barra.getProgress() + " " + ((TextView) barra.getRootView().findViewById(R.id.tamaño)).getText();
    }

    @Test
    public void sizeIsClampedTo8To40OnRelease() {
        opciones activity = Robolectric.setupActivity(opciones.class);
        SeekBar barra = activity.findViewById(R.id.seekBar2);

        // On release, 50 is pulled down to 40 and 3 up to 8. The value 25 lies inside the range
        // and stays.
        assertEquals("40 Tamano: 40", tamanoAlSoltar(barra, 50));
        assertEquals("8 Tamano: 8", tamanoAlSoltar(barra, 3));
        assertEquals("25 Tamano: 25", tamanoAlSoltar(barra, 25));
    }

    @Test
    public void settingsPreviewSaveReturnAndShowOnEveryScreen() {
        mostrar lectura = ManualTest.abrirCapitulo("1", "-+-");
        // button2 on the reading screen opens opciones. Its intent is reused so the settings
        // screen starts as it would from there.
        lectura.findViewById(R.id.button2).performClick();
        Intent abierto = shadowOf(lectura).getNextStartedActivity();
        opciones activity = Robolectric.buildActivity(opciones.class, abierto).setup().get();
        TextView titulo = activity.findViewById(R.id.titulo_prueba);
        TextView contenido = activity.findViewById(R.id.contenido_prueba);
        View muestra = activity.findViewById(R.id.layout_prueba);
        SeekBar barra = activity.findViewById(R.id.seekBar2);

        // With nothing saved yet, the bar starts at 16 and the sample body shows 16 sp.
        assertEquals(16, barra.getProgress());
        assertTamano(16, contenido);
        // Moving the bar resizes the sample body straight away, while the sample title stays at 30
        // sp.
        barra.setProgress(20);
        assertTamano(20, contenido);
        assertTamano(30, titulo);
        // The release callback runs as a real drag would end, so the value passes through the
        // clamp before it is saved.
        shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);

        // thema4 gives a plain white background with black text, and thema1 to thema3 use image
        // backgrounds. thema2, clicked last, also turns the title and body white.
        activity.findViewById(R.id.thema4).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) muestra.getBackground()).getColor());
        assertEquals(Color.BLACK, contenido.getCurrentTextColor());
        activity.findViewById(R.id.thema1).performClick();
        assertFondo(R.mipmap.manual1, muestra.getBackground());
        activity.findViewById(R.id.thema3).performClick();
        assertFondo(R.drawable.textura_cafe, muestra.getBackground());
        activity.findViewById(R.id.thema2).performClick();
        assertFondo(R.drawable.textura_azul, muestra.getBackground());
        assertEquals(Color.WHITE, titulo.getCurrentTextColor());
        assertEquals(Color.WHITE, contenido.getCurrentTextColor());

        // Saving writes the size and one boolean per theme, with only the chosen theme true, then
        // shows a toast.
        activity.findViewById(R.id.guardar_opciones).performClick();
        SharedPreferences guardado = activity.getSharedPreferences("opciones_usuarios", Context.MODE_PRIVATE);
        assertEquals(20, guardado.getInt("tamano_textsize", 0));
        assertTrue(guardado.getBoolean("thema2", false));
        assertFalse(guardado.getBoolean("thema4", true));
        assertEquals("Configuración Guardada", ShadowToast.getTextOfLatestToast());
        // The return to MainActivity shows up only after the main looper is idled, so it is queued
        // rather than started at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh opciones restores the saved theme's radio button and the saved size.
        opciones otraVez = Robolectric.setupActivity(opciones.class);
        assertTrue(((RadioButton) otraVez.findViewById(R.id.thema2)).isChecked());
        assertTamano(20, otraVez.findViewById(R.id.contenido_prueba));

        buscar busqueda = Robolectric.setupActivity(buscar.class);
        EditText campo = busqueda.findViewById(R.id.buscar_palabra);
        assertTamano(20, campo);
        assertEquals(Color.WHITE, campo.getCurrentTextColor());
        campo.setText("vota");
        // Both list screens style their rows with the saved size and thema2's white text.
        for (ListView lista : new ListView[] {busqueda.findViewById(R.id.listview_capitulos),
                Robolectric.setupActivity(capitulos.class).findViewById(R.id.listview_capitulos)}) {
            TextView fila = lista.getAdapter().getView(0, null, lista).findViewById(R.id.title);
            assertTamano(20, fila);
            assertEquals(Color.WHITE, fila.getCurrentTextColor());
        }
        mostrar capitulo = ManualTest.abrirCapitulo("1", "-+-");
        TextView cuerpo = capitulo.findViewById(R.id.txt_cuerpo);
        assertTamano(20, cuerpo);
        assertEquals(Color.WHITE, cuerpo.getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) capitulo.findViewById(R.id.txt_titulo)).getCurrentTextColor());
        // The reading screen's bg_ takes thema2's blue texture.
        assertFondo(R.drawable.textura_azul, capitulo.findViewById(R.id.bg_).getBackground());
    }
}
