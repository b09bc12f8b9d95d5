/*
 * Checks the menu's buttons and the About and Info screens through the canvases' own pointer and
 * key handlers. The emulator is started once for the class, and the test order is not fixed. For
 * that reason, each test first waits for whichever MenuCanvas is currently shown and leaves the
 * game on a menu again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @After
    public void nothingThrown() {
        Emulator.assertNothingThrown();
    }

    @Test
    public void pressShowsHighlightAndReleaseOpensSoundAboutOrInfo() {
        // Each row holds a button's x, its y and the index of its highlight sprite in
        // buttonSprites. The matching ways entry is the tap that leaves that screen back to the
        // menu: Off on Sound, and the back area on About and on Info.
        int[][] buttons = {{45, 220, 1}, {118, 295, 2}, {190, 220, 3}};
        Class<?>[] screens = {SoundOptionsCanvas.class, AboutCanvas.class, InfoCanvas.class};
        int[][] ways = {{118, 315}, {210, 390}, {220, 390}};
        for (int i = 0; i < 3; i++) {
            MenuCanvas menu = Emulator.await(MenuCanvas.class);
            Emulator.press(menu, buttons[i][0], buttons[i][1]);
            // A press only shows the highlight and keeps the menu shown; the screen opens on
            // release.
            assertTrue(Emulator.sprites(menu, "buttonSprites")[buttons[i][2]].isVisible());
            assertSame(menu, Emulator.current());
            Emulator.release(menu, buttons[i][0], buttons[i][1]);
            Object screen = Emulator.await(screens[i]);
            Emulator.tap(screen, ways[i][0], ways[i][1]);
            Emulator.until("menu again", () -> Emulator.current() instanceof MenuCanvas, 3000);
        }
    }

    @Test
    public void releaseOnButtonNeverPressedOpensNothing() {
        MenuCanvas menu = Emulator.await(MenuCanvas.class);
        Sprite[] buttons = Emulator.sprites(menu, "buttonSprites");
        assertFalse(buttons[1].isVisible() || buttons[2].isVisible());
        // Pressing Info and then releasing on About and on Sound opens none of the three within
        // 300 ms.
        Emulator.press(menu, 190, 220);
        Emulator.release(menu, 118, 295);
        Emulator.release(menu, 45, 220);
        Emulator.sleep(300);
        assertSame(menu, Emulator.current());
    }

    @Test
    public void aboutReturnsToNewMenuFromItsBackAreaOnly() {
        MenuCanvas menu = Emulator.await(MenuCanvas.class);
        Emulator.tap(menu, 118, 295);
        AboutCanvas about = Emulator.await(AboutCanvas.class);
        // Taps at 175,390 and 210,370 miss the back area and leave About shown; only 210,390
        // returns, to a new menu.
        Emulator.tap(about, 175, 390);
        Emulator.tap(about, 210, 370);
        assertSame(about, Emulator.current());
        Emulator.tap(about, 210, 390);
        assertNotSame(menu, Emulator.await(MenuCanvas.class));
    }

    @Test
    public void infoWrapsTextIntoRowsAndScrollsThem() {
        Emulator.tap(Emulator.await(MenuCanvas.class), 190, 220);
        InfoCanvas info = Emulator.await(InfoCanvas.class);
        // visibleEnd stays 0 until the first paint; at scroll 0 it equals the number of rows per
        // page.
        Emulator.until("info painted", () -> info.visibleEnd > 0, 3000);
        int rows = info.visibleEnd;
        assertTrue(info.lineTotal > rows);
        // Wrapping must keep every row, trimmed, narrower than the 240 px screen.
        assertTrue(info.lines[0], info.lines[0].trim().equals("Welcome TO"));
        assertTrue(info.lines[1], info.lines[1].startsWith("JUMPING BANANA"));
        for (int i = 0; i < info.lineTotal; i++) {
            assertTrue(info.lines[i], TextRenderer.getStringWidth(info.lines[i].trim()) < 240);
        }

        // Each DOWN key press or tap at 55,370 scrolls one row down, and each tap at 157,370
        // scrolls one row up, never below 0.
        info.keyPressed(info.getKeyCode(Canvas.DOWN));
        assertEquals(1, info.scrollIndex);
        Emulator.tap(info, 157, 370);
        assertEquals(0, info.scrollIndex);
        Emulator.tap(info, 157, 370);
        assertEquals(0, info.scrollIndex);

        // Scrolls until the last row shows. With 10 rows and 14 lines, for example, that takes 4
        // taps, after which visibleEnd = min(4 + 10, 14) = 14.
        for (int i = 1; info.visibleEnd < info.lineTotal; i++) {
            Emulator.tap(info, 55, 370);
            assertEquals(i, info.scrollIndex);
            Emulator.until("rows repainted", () -> info.visibleEnd == Math.min(info.scrollIndex + rows, info.lineTotal), 3000);
        }
        int last = info.scrollIndex;
        // At the last page, neither the tap nor the key moves further.
        Emulator.tap(info, 55, 370);
        info.keyPressed(info.getKeyCode(Canvas.DOWN));
        assertEquals(last, info.scrollIndex);

        Emulator.tap(info, 220, 390);
        Emulator.await(MenuCanvas.class);
    }
}
