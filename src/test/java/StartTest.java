/*
 * Starts the emulator once, then checks the order of canvases it shows and the time between the
 * later screens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

    @Test
    public void logoThenSplashThenSecondSplashThenMenu() {
        Emulator.start();
        assertEquals(Arrays.<Class<?>>asList(LogoSplashCanvas.class, SplashCanvas.class, SplashOneCanvas.class, MenuCanvas.class),
                Emulator.shown);
        // Each index of shownAt matches the same index of shown, so this is the time from
        // SplashCanvas to SplashOneCanvas; for example, 2100 minus 100 gives 2000, which passes.
        long splash = Emulator.shownAt.get(2) - Emulator.shownAt.get(1);
        long secondSplash = Emulator.shownAt.get(3) - Emulator.shownAt.get(2);
        // The upper bound leaves slack above the lower one for scheduling delay.
        assertTrue("splash lasted " + splash, splash >= 1700 && splash < 2600);
        assertTrue("second splash lasted " + secondSplash, secondSplash >= 3900 && secondSplash < 4800);
        Emulator.assertNothingThrown();
    }
}
