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
 * Starts the app as its launcher does and follows the splash to the screen it opens. The README's
 * start command runs this class.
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
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
