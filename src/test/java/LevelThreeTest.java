/*
 * Reaches level 3 by collecting every item of levels 1 and 2 in the class setup, then runs its
 * steps in name order on the one static level. Step c loses every life and replaces the level with
 * the new canvas that its tap starts. Step d wins the game on that new canvas. After each step,
 * the helper checks that no thread was ended by a throwable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 3, reached by winning levels 1 and 2; the steps follow each other in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelThreeTest {
    private static JumpingGameCanvas level;

    @BeforeClass
    public static void reachLevelThree() {
        level = Emulator.winLevelTwo(Emulator.winLevelOne(Emulator.play(Emulator.start())));
    }

    @After
    public void nothingThrown() {
        Emulator.assertNothingThrown();
    }

    @Test
    public void a_scorpionMovesDownTo160AndBackUp() throws Exception {
        // Checks one paint on the event thread before the scorpion is watched.
        Emulator.assertPaints(level);
        Sprite scorpion = Emulator.get(level, "scorpion");
        int[] lowest = {0};
        // Tracks the largest y seen; the scorpion has turned once y is more than 10 above it, for
        // example a maximum of 161 and a current y of 150. The lowest point must lie in the range
        // 160 to 162.
        Emulator.until("scorpion turned", () -> {
            lowest[0] = Math.max(lowest[0], scorpion.getY());
            return scorpion.getY() < lowest[0] - 10;
        }, 15000);
        assertTrue("lowest " + lowest[0], lowest[0] >= 160 && lowest[0] < 163);
    }

    @Test
    public void b_scorpionOrSnakeCostsALifeAndThePlayerComesBackASecondLater() {
        Sprite[] players = JumpingGameCanvas.getUserSprites(level);
        // The scorpion is wrapped in a one-element array so that it and the snakes go through the
        // same hit loop.
        Sprite[][] enemies = {{Emulator.get(level, "scorpion")}, Emulator.sprites(level, "snakes")};
        for (Sprite[] enemy : enemies) {
            int lives = JumpingBanana.lives;
            Emulator.hitBy(players[0], enemy);
            assertEquals(lives - 1, JumpingBanana.lives);
            assertTrue(players[1].isVisible());
            long hit = System.currentTimeMillis();
            // The player is back once players[1] is hidden and players[0] is at x 200 again, more
            // than 700 ms after the hit.
            Emulator.until("player back", () -> !players[1].isVisible() && players[0].getX() == 200, 3000);
            assertTrue(System.currentTimeMillis() - hit > 700);
        }
    }

    @Test
    public void c_noLivesEndsTheGameOnceAndATapStartsLevelThreeAgain() {
        Sprite[] snakes = Emulator.sprites(level, "snakes");
        while (JumpingBanana.lives > 0) {
            Emulator.hitBy(JumpingGameCanvas.getUserSprites(level)[0], snakes);
        }
        // Level 3 reports its end through ended rather than stopped.
        Emulator.until("game over", () -> Emulator.<Boolean>get(level, "gameOver") && level.ended, 8000);
        JumpingGameCanvas over = level;
        Emulator.tap(over, 120, 200);
        Emulator.until("a new level 3", () -> Emulator.current() instanceof JumpingGameCanvas && Emulator.current() != over, 3000);
        level = (JumpingGameCanvas) Emulator.current();
        assertEquals(3, JumpingBanana.lives);
        Emulator.until("level 3 loaded", () -> JumpingGameCanvas.getUserSprites(level)[0] != null, 3000);
        Emulator.sleep(2500); // the old level's last frame ends meanwhile, without a second game over
        // After the wait, the MIDlet's levelThreeCanvas must still be the new level rather than
        // one set again by the old level's end.
        assertSame(level, Emulator.get(Emulator.midlet(), "levelThreeCanvas"));
    }

    @Test
    public void d_allItemsWinTheGameWithCongratulationsAndATapPlaysAgain() throws Exception {
        // No fires are avoided here, unlike level 2, so collectAll stands on each item itself.
        Emulator.collectAll(JumpingGameCanvas.getUserSprites(level)[0], Emulator.sprites(level, "bananas"),
                Emulator.sprites(level, "coins"));
        // 1925 is the full score of the new level 3 with every banana and coin taken.
        assertEquals(1925, (int) Emulator.<Integer>get(level, "score"));
        Emulator.until("game won", () -> Emulator.<Boolean>get(level, "gameWon") && level.ended, 5000);
        Emulator.awaitShown("/congratulations.jpg", 20, 20);
        JumpingGameCanvas won = level;
        // A tap on the congratulations screen must lead to a new level-3 canvas whose player is
        // loaded.
        Emulator.tap(won, 120, 200);
        Emulator.until("level 3 anew", () -> Emulator.current() instanceof JumpingGameCanvas && Emulator.current() != won
                && JumpingGameCanvas.getUserSprites((JumpingGameCanvas) Emulator.current())[0] != null, 3000);
    }
}
