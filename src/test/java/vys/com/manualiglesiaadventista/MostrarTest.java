/*
 * Checks mostrar's text-selection menu and its two toggle panels, opening chapter 1 through
 * ManualTest.abrirCapitulo. The selection callback is driven by hand. A menu filled with system
 * items goes through onCreateActionMode and onPrepareActionMode, then share is clicked with the
 * body focused and copy with it unfocused. The panel test clicks the two toggle buttons in a fixed
 * sequence. It ends on the size SeekBar, checked with OpcionesTest.assertTamano.
 */
package vys.com.manualiglesiaadventista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The reading screen's selection actions and its panels. */
@RunWith(RobolectricTestRunner.class)
public class MostrarTest {

    @Test
    public void selectionOffersOnlyShareAndCopyWithTheHeaderAndStoreLine() {
        mostrar activity = ManualTest.abrirCapitulo("1", "-+-");
        TextView cuerpo = activity.findViewById(R.id.txt_cuerpo);
        ActionMode.Callback acciones = cuerpo.getCustomSelectionActionModeCallback();
        Menu menu = new PopupMenu(activity, cuerpo).getMenu();
        // Adds four system items as Android would put in a real selection menu. After create and
        // prepare, only the callback's own two items may remain, Compartir first and Copiar
        // second.
        for (int sistema : new int[] {android.R.id.copy, android.R.id.cut, android.R.id.selectAll, android.R.id.shareText}) {
            menu.add(0, sistema, 0, "sistema");
        }
        // The mode is passed as null, so these calls and onActionItemClicked must not depend on
        // it.
        acciones.onCreateActionMode(null, menu);
        acciones.onPrepareActionMode(null, menu);
        assertEquals(2, menu.size());
        assertEquals("Compartir", menu.getItem(0).getTitle());
        assertEquals("Copiar", menu.getItem(1).getTitle());

        // A selection dragged backwards over the first heading and the first word below it.
        String encabezado = "Propósito de este manual";
        String tienda = "PLAY STORE: https://play.google.com/store/apps/details?id=vys.com.bibliacomentariobiblico&hl=es_CL";
        assertTrue(cuerpo.requestFocus());
        // Anchor at 24 + 6 = 30 and focus at 0 make a backwards selection. The shared text must
        // still come out in reading order.
        Selection.setSelection((Spannable) cuerpo.getText(), encabezado.length() + 6, 0);
        // Item 0, Compartir, starts a chooser around an intent. That intent's EXTRA_TEXT is the
        // "MANUAL IASD" header line, the selection, and the download text ending with the store
        // line.
        acciones.onActionItemClicked(null, menu.getItem(0));
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        String compartido = ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(compartido, compartido.startsWith("MANUAL IASD\n" + encabezado + "\n\nEste\n\nDescarga nuestra aplicación"));
        assertTrue(compartido, compartido.endsWith(tienda));

        // Without focus the whole body goes.
        cuerpo.clearFocus();
        // Item 1, Copiar, puts the same header and store line around the text into the clipboard's
        // primary clip and confirms with a toast.
        acciones.onActionItemClicked(null, menu.getItem(1));
        ClipboardManager portapapeles = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copiado = portapapeles.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copiado, copiado.startsWith("MANUAL IASD\n" + encabezado + "\n\nEste manual"));
        // The chapter's last sentence ends with the Juan 3:3 reference. It is followed directly by
        // a blank line and the download text.
        assertTrue(copiado.contains("Juan 3:3.\n\nDescarga nuestra aplicación"));
        assertTrue(copiado.endsWith(tienda));
        assertEquals("Copiado!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelsCloseEachOtherAndTheSeekBarSizesTheBody() {
        mostrar activity = ManualTest.abrirCapitulo("1", "-+-");
        View fuente = activity.findViewById(R.id.ly_font);
        View opciones = activity.findViewById(R.id.ly_opciones);
        View botonFuente = activity.findViewById(R.id.button);
        View botonOpciones = activity.findViewById(R.id.button3);

        // Each button toggles its own panel and hides the other one.
        botonFuente.performClick();
        assertEquals(View.VISIBLE, fuente.getVisibility());
        botonOpciones.performClick();
        assertEquals(View.VISIBLE, opciones.getVisibility());
        assertEquals(View.GONE, fuente.getVisibility());
        botonFuente.performClick();
        assertEquals(View.VISIBLE, fuente.getVisibility());
        assertEquals(View.GONE, opciones.getVisibility());
        // A second click on the button whose panel is open closes it, going from VISIBLE to GONE.
        botonFuente.performClick();
        assertEquals(View.GONE, fuente.getVisibility());
        // Opening and then closing the options panel by its own button leaves it GONE.
        botonOpciones.performClick();
        botonOpciones.performClick();
        assertEquals(View.GONE, opciones.getVisibility());

        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(30);
        // The reading screen's SeekBar resizes the body at once to the progress value in sp,
        // without any release event.
        OpcionesTest.assertTamano(30, activity.findViewById(R.id.txt_cuerpo));
    }
}
