/*
 * Plays level 2, reached in the class setup by winning level 1, with its steps run in name order
 * on the one static level. The early steps wait for a snake to light a fire, lose a life to that
 * fire and take a life pickup. The later ones lose every life and restart the level, then collect
 * all items while keeping clear of lit fires. The last step checks that the lives left carry over
 * into level 3.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 2, reached by winning level 1; the steps follow each other in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTwoTest {
    private static GameScreen level;

    @BeforeClass
    public static void reachLevelTwo() {
        level = Emulator.winLevelOne(Emulator.play(Emulator.start()));
    }

    @After
    public void nothingThrown() {
        Emulator.assertNothingThrown();
    }

    @Test
    public void a_snakeAtItsTriggerLightsTheFireThatBurnsOnAndTheTriggerShowsAgainAfterTwoSeconds() throws Exception {
        // The player is not moved here: snake 0 walks to its trigger by itself, which hides the
        // trigger and lights fires[4].
        Sprite[] fires = Emulator.sprites(level, "fireSprites");
        Sprite[] triggers = GameScreen.getSnakeTriggers(level);
        Emulator.until("fire lit by snake 0", () -> fires[4].isVisible() && !triggers[0].isVisible(), 3000);
        long lit = System.currentTimeMillis();
        Emulator.until("trigger shown again", () -> triggers[0].isVisible(), 4000);
        long delay = System.currentTimeMillis() - lit;
        // About two seconds, with slack for polling and scheduling on each side; the fire still
        // burns after the trigger returns.
        assertTrue("shown again after " + delay, delay > 1700 && delay < 3000);
        assertTrue(fires[4].isVisible());
        Emulator.assertPaints(level);
    }

    @Test
    public void b_litFireTouchingThePlayerCostsALife() {
        Sprite player = GameScreen.getUserSprites(level)[0];
        Sprite snake = Emulator.sprites(level, "snakeSprites")[1];
        int lives = JumpingBanana.lives;
        // Holds the player at 50,343, where the lit fire reaches, until the lives count changes.
        Emulator.place(player, 50, 343, "burnt", () -> JumpingBanana.lives != lives);
        assertEquals(lives - 1, JumpingBanana.lives);
        // After the burn, guard 0 is hidden and snake 1 is to the right of the player's right edge
        // plus 50.
        assertFalse(GameScreen.getSnakeGuards(level)[0].isVisible());
        assertTrue(snake.getX() > player.getWidth() + 50);
    }

    @Test
    public void c_firstLifePickupAddsOneLife() {
        Sprite player = GameScreen.getUserSprites(level)[0];
        // Waits for players[1] to hide, so the next life change comes only from the pickup.
        Emulator.until("dead sprite gone", () -> !GameScreen.getUserSprites(level)[1].isVisible(), 3000);
        long end = System.currentTimeMillis() + 400;
        // Standing at 3,40 for 400 ms puts the player under the first pickup, and pressing the
        // jump area carries it up into the pickup.
        Emulator.place(player, 3, 40, "player under the life", () -> System.currentTimeMillis() > end);
        int lives = JumpingBanana.lives;
        Emulator.press(level, 20, 385);
        Sprite life = Emulator.sprites(level, "pickupSprites")[0];
        Emulator.until("life taken", () -> !life.isVisible(), 3000);
        // The 300 ms wait gives the life count time to follow the hidden pickup.
        Emulator.sleep(300);
        assertEquals(lives + 1, JumpingBanana.lives);
    }

    @Test
    public void d_noLivesEndsTheGameAfterOnePauseAndATapStartsLevelTwoAgain() {
        Sprite[] snakes = Emulator.sprites(level, "snakeSprites");
        while (JumpingBanana.lives > 0) {
            Emulator.hitBy(GameScreen.getUserSprites(level)[0], snakes);
        }
        // The game must end within 3000 ms of the last life, allowing a single pause before game
        // over.
        long none = System.currentTimeMillis();
        Emulator.until("game over", () -> Emulator.<Boolean>get(level, "gameOver") && level.stopped, 8000);
        long pause = System.currentTimeMillis() - none;
        assertTrue("game over after " + pause, pause < 3000);
        GameScreen over = level;
        Emulator.tap(over, 120, 200);
        Emulator.until("a new level 2", () -> Emulator.current() instanceof GameScreen && Emulator.current() != over, 3000);
        level = (GameScreen) Emulator.current();
        assertEquals(3, JumpingBanana.lives);
        Emulator.until("level 2 loaded", () -> GameScreen.getUserSprites(level)[0] != null, 3000);
    }

    @Test
    public void e_allItemsCompleteTheLevelAndATapShowsLevelThreeWithTheLivesLeft() {
        // Drops below 3 lives so that a count carried into level 3 differs from a reset to 3.
        while (JumpingBanana.lives >= 3) {
            Emulator.hitBy(GameScreen.getUserSprites(level)[0], Emulator.sprites(level, "snakeSprites"));
        }
        // Each item is taken from a spot that no fire rectangle reaches, since a lit fire burns
        // until it is hidden.
        Emulator.collectClearOf(Emulator.sprites(level, "fireSprites"), GameScreen.getUserSprites(level)[0],
                Emulator.sprites(level, "bananaSprites"), Emulator.sprites(level, "pickupSprites"));
        // 1475 is the full score of the restarted level 2 with every banana and pickup taken.
        assertEquals(1475, (int) Emulator.<Integer>get(level, "score"));
        int lives = JumpingBanana.lives;
        JumpingGameCanvas next = Emulator.leaveLevelTwo(level);
        assertEquals(lives, JumpingBanana.lives);
        assertFalse(Emulator.<Boolean>get(next, "gameOver"));
    }
}
