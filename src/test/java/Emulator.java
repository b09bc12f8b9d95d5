import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Test helper: runs the real JumpingBanana MIDlet in MicroEmulator without a window (one MIDlet a
 * JVM) and drives it as a user would, through the shown canvas's own pointer and key handlers.
 */
final class Emulator {
    /** What ended a thread of the emulator or the game: the event thread, a timer, a game loop. */
    static final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<Throwable>());
    /** The classes of the screens shown while start() waited for the menu, in order, and when. */
    static final List<Class<?>> shown = new ArrayList<Class<?>>();
    static final List<Long> shownAt = new ArrayList<Long>();

    private Emulator() {
    }

    /** Starts the MIDlet as MicroEmulator does and waits for its menu. */
    static MenuCanvas start() {
        // Set before the MIDlet starts, so every thread it or the emulator starts without its own
        // handler records what ended it here.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // The system class loader gives the game the test's own classes, so the casts, instanceof
        // checks and static fields such as JumpingBanana.lives are shared. The 240 x 400 screen is
        // what every tapped coordinate assumes.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", "JumpingBanana"});
        return awaitMenu();
    }

    /** Starts the MIDlet again in the same emulator, as MicroEmulator's launcher does. */
    static MenuCanvas relaunch() throws ReflectiveOperationException {
        // getInstance is not public, so it is reached by reflection.
        Method instance = Common.class.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        ((Common) instance.invoke(null)).initMIDlet(true);
        return awaitMenu();
    }

    private static MenuCanvas awaitMenu() {
        shown.clear();
        shownAt.clear();
        // 15 s leaves room for the splash screens shown before the menu.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Object screen = current();
            // Only a change of class is recorded, so a screen seen on many polls appears once,
            // with the time it was first seen.
            if (screen != null && (shown.isEmpty() || shown.get(shown.size() - 1) != screen.getClass())) {
                shown.add(screen.getClass());
                shownAt.add(System.currentTimeMillis());
            }
            if (screen instanceof MenuCanvas) {
                break;
            }
            // A screen shown for less than one 5 ms poll can be missed.
            sleep(5);
        }
        // After the 15 s, this gives 8 s more and fails naming the menu.
        return await(MenuCanvas.class);
    }

    /**
     * Fails on anything that ended a thread, but for the fire tasks of a level-2 screen already
     * released: only the last of its timers is cancelled when it hides, as GameScreen says.
     */
    static void assertNothingThrown() {
        List<String> fireTasks = Arrays.asList("HideAllLayersTask", "ShowFirstLayerTask", "ShowSecondLayerTask",
                "ShowSecondExtraLayerTask", "ShowThirdLayerTask", "ShowSpriteTask", "RevealUserTask");
        // A synchronized list must be locked by hand while iterated, as other threads may still
        // add to it.
        synchronized (uncaught) {
            for (Throwable e : uncaught) {
                // getClassName gives the binary name, so only top-level classes of these names
                // match, and only when the NullPointerException is thrown in their own frame; one
                // thrown in a callee still fails.
                if (!(e instanceof NullPointerException && fireTasks.contains(e.getStackTrace()[0].getClassName()))) {
                    throw new AssertionError("thrown: " + uncaught, e);
                }
            }
        }
    }

    static JumpingBanana midlet() {
        return (JumpingBanana) MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        // Null before a MIDlet runs or after it has exited.
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until a screen of this class is shown and returns it. */
    static <T> T await(Class<T> type) {
        until(type.getName() + " shown", () -> type.isInstance(current()), 8000);
        return type.cast(current());
    }

    static void until(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked first, so one that already holds never times out.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; shown: " + current() + "; uncaught: " + uncaught);
            }
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void press(Object canvas, int x, int y) {
        call(canvas, "pointerPressed", x, y);
    }

    static void release(Object canvas, int x, int y) {
        call(canvas, "pointerReleased", x, y);
    }

    static void tap(Object canvas, int x, int y) {
        press(canvas, x, y);
        release(canvas, x, y);
    }

    private static void call(Object canvas, String name, int x, int y) {
        // The handlers may be declared in a superclass, so the hierarchy is searched from the
        // runtime class up; the most derived declaration wins. A canvas with no such method
        // anywhere is passed over without failing.
        for (Class<?> c = canvas.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // Invoked on the test thread, not on the display's event thread.
                Method m = c.getDeclaredMethod(name, int.class, int.class);
                m.setAccessible(true);
                m.invoke(canvas, x, y);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Reads a field of the game's own state, for asserting what a step did. */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        try {
            // Only the runtime class is searched, so a field declared in a superclass fails here.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked: a wrong T fails where the caller uses the value. Primitive
            // fields come back boxed.
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Sprite[] sprites(Object owner, String name) {
        return get(owner, name);
    }

    /** Keeps the player where the target stands until the condition holds. */
    static void place(Sprite player, Sprite target, String what, BooleanSupplier condition) {
        place(player, target.getX(), target.getY(), what, condition);
    }

    static void place(Sprite player, int x, int y, String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; uncaught: " + uncaught);
            }
            // Set again every 10 ms because the game loop moves the player between polls, by
            // falling or by input.
            player.setPosition(x, y);
            sleep(10);
        }
    }

    /** Collects every item still shown, one by one, as the player would by walking onto it. */
    static void collectAll(Sprite player, Sprite[]... groups) {
        collectClearOf(new Sprite[0], player, groups);
    }

    /**
     * Collects as collectAll does, but from a spot at, above or right of each item that no fire
     * reaches, even with the 13 px the player falls in a frame: a lit fire burns until it is hidden.
     */
    static void collectClearOf(Sprite[] fires, Sprite player, Sprite[]... groups) {
        // Candidate spots as offsets from the item: on it, 24 px above it, 11 px right of it. The
        // first clear one is used; an item with no clear spot is left uncollected.
        int[][] spots = {{0, 0}, {0, -24}, {11, 0}};
        for (Sprite[] group : groups) {
            for (Sprite item : group) {
                for (int[] spot : spots) {
                    int x = item.getX() + spot[0], y = item.getY() + spot[1];
                    // Rectangle overlap of the player at the spot with each fire, the player's box
                    // stretched 13 px down. For example, a 20 px player at y 270 reaches 303, so a
                    // fire starting at y 300 overlaps.
                    if (Arrays.stream(fires).noneMatch(f -> x < f.getX() + f.getWidth() && f.getX() < x + player.getWidth()
                            && y < f.getY() + f.getHeight() && f.getY() < y + player.getHeight() + 13)) {
                        place(player, x, y, "item collected", () -> !item.isVisible());
                        break;
                    }
                }
            }
        }
    }

    /** Waits until the emulated screen shows, at x, y, the colour of this image's top-left pixel. */
    static void awaitShown(String image, int x, int y) throws IOException {
        // Only the image's top-left pixel is compared, so the picture must differ there from what
        // it replaces.
        int rgb = colour(Image.createImage(image), 0, 0);
        until(image + " on screen at " + x + "," + y, () -> pixel(x, y) == rgb, 3000);
    }

    private static int colour(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is masked off so image and display colours compare as plain RGB.
        return rgb[0] & 0xFFFFFF;
    }

    private static int pixel(int x, int y) {
        J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        // -1 never equals a masked colour, so a missing display image counts as not shown yet.
        return screen == null ? -1 : ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xFFFFFF;
    }

    /**
     * Paints the level once on the display's event thread, where MicroEmulator paints it: the
     * picture has the level's sprites, and the screen is not painted again from within.
     */
    static void assertPaints(GameCanvas level) throws Exception {
        // An off-screen image of the device's size, so the screen itself is not drawn to.
        Image picture = Image.createImage(240, 400);
        // An array, so the listener lambda can count.
        int[] screenPaints = new int[1];
        EmulatorContext context = get(DeviceFactory.getDevice().getDeviceDisplay(), "context");
        context.getDisplayComponent().addDisplayRepaintListener(image -> screenPaints[0]++);
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs the paint on the event thread once pending events are done.
        Display.getDisplay(midlet()).callSerially(() -> {
            level.paint(picture.getGraphics());
            done.countDown();
        });
        // A timeout also ends here, with the paint count at that point.
        if (!done.await(10, TimeUnit.SECONDS) || screenPaints[0] > 0) {
            throw new AssertionError("paint painted the screen " + screenPaints[0] + " times from within");
        }
        // 10, 370 lies inside the jump button; its colour must match the button image's top-left
        // pixel.
        if (colour(picture, 10, 370) != colour(Image.createImage("/jump button.png"), 0, 0)) {
            throw new AssertionError("no jump button painted");
        }
    }

    /** Opens the menu's Sound screen and chooses On or Off there; returns the menu it leads to. */
    static MenuCanvas chooseSound(MenuCanvas menu, boolean on) {
        // The Sound button; on the Sound screen, y 245 chooses On and y 315 Off.
        tap(menu, 45, 220);
        SoundOptionsCanvas sound = await(SoundOptionsCanvas.class);
        tap(sound, 118, on ? 245 : 315);
        // The choice leads to a new MenuCanvas, so the old one still shown must not count.
        until("menu after the sound choice", () -> current() instanceof MenuCanvas && current() != menu, 3000);
        return (MenuCanvas) current();
    }

    static BananaGameCanvas play(MenuCanvas menu) {
        tap(menu, 118, 130);
        BananaGameCanvas level = await(BananaGameCanvas.class);
        // The player sprites are filled in after the canvas is shown, so [0] stays null until the
        // level is loaded.
        until("level 1 loaded", () -> BananaGameCanvas.getUserSprites(level)[0] != null, 3000);
        return level;
    }

    /** Collects all of level 1 and taps the level-complete screen. */
    static GameScreen winLevelOne(BananaGameCanvas level) {
        collectAll(BananaGameCanvas.getUserSprites(level)[0], sprites(level, "bananas"), sprites(level, "coins"));
        return leaveLevelOne(level);
    }

    static GameScreen leaveLevelOne(BananaGameCanvas level) {
        // Level 1 sets gameOver when it is completed too; stopped must also hold before the tap is
        // taken.
        until("level 1 ended", () -> level.stopped && (Boolean) get(level, "gameOver"), 5000);
        // A tap at the screen's centre moves on from the end screen.
        tap(level, 120, 200);
        GameScreen next = await(GameScreen.class);
        until("level 2 loaded", () -> GameScreen.getUserSprites(next)[0] != null, 3000);
        return next;
    }

    /** Collects all of level 2 and taps the level-complete screen. */
    static JumpingGameCanvas winLevelTwo(GameScreen level) {
        // Fires on level 2 keep burning once lit, so items are taken from spots clear of them.
        collectClearOf(sprites(level, "fireSprites"), GameScreen.getUserSprites(level)[0], sprites(level, "bananaSprites"),
                sprites(level, "pickupSprites"));
        return leaveLevelTwo(level);
    }

    static JumpingGameCanvas leaveLevelTwo(GameScreen level) {
        until("level 2 ended", () -> level.stopped && (Boolean) get(level, "levelComplete"), 5000);
        tap(level, 120, 200);
        JumpingGameCanvas next = await(JumpingGameCanvas.class);
        until("level 3 loaded", () -> JumpingGameCanvas.getUserSprites(next)[0] != null, 3000);
        return next;
    }

    /** Keeps the player on whichever of these enemies is shown until it has cost a life. */
    static void hitBy(Sprite player, Sprite... enemies) {
        // lives is static and carries over from level to level.
        int lives = JumpingBanana.lives;
        long end = System.currentTimeMillis() + 8000;
        while (JumpingBanana.lives == lives) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no life lost; uncaught: " + uncaught);
            }
            for (Sprite enemy : enemies) {
                // The first visible enemy in array order is used; if none is visible, this waits
                // until the timeout.
                if (enemy.isVisible()) {
                    player.setPosition(enemy.getX(), enemy.getY());
                    break;
                }
            }
            sleep(10);
        }
    }
}
