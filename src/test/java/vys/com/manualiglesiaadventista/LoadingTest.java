package vys.com.manualiglesiaadventista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does and follows the splash to the screen it opens (the README's
 * start command runs this class), then the two ways on from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    @Test
    public void splashOpensMainActivityWhenNoAdLoads() {
        ActivityController<loading> controller = Robolectric.buildActivity(loading.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void mainScreenOpensChaptersAndSearch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.btn_capitulos).performClick();
        assertEquals(capitulos.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_buscar).performClick();
        assertEquals(buscar.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
