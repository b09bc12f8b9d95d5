/*
 * Plays level 1 with sound on through the Emulator helper, against the real game running without a
 * window. The class setup starts the MIDlet, chooses sound On and taps Play once, and the static
 * game and level fields carry that one game from step to step. Each step builds on what the steps
 * before it left behind, such as lives already lost and items already taken. Step e also replaces
 * the level field with the new level 1 that its tap starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 1 played with sound on; the steps follow each other in name order, as one game does. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelOneTest {
    /**
     * Static because JUnit builds a new test instance for each step, while every step plays the
     * same MIDlet and level.
     */
    private static JumpingBanana game;
    private static BananaGameCanvas level;

    @BeforeClass
    public static void playWithSoundOn() {
        // Sound is turned on first so that the music players asserted in later steps are created
        // at all.
        MenuCanvas menu = Emulator.chooseSound(Emulator.start(), true);
        game = Emulator.midlet();
        level = Emulator.play(menu);
    }

    @After
    public void nothingThrown() {
        // Fails the step on anything that ended a thread during it, except the
        // NullPointerExceptions from the fire tasks of a released level-2 screen.
        Emulator.assertNothingThrown();
    }

    private static int score() {
        // Reads the level's private score field by reflection; the Integer is unboxed to int on
        // return.
        return Emulator.get(level, "score");
    }

    @Test
    public void a_levelPaintsItsSpritesAndPlaysTrackOne() throws Exception {
        // Paints the level once on the event thread and checks the jump button's colour at 10,370
        // in the picture.
        Emulator.assertPaints(level);
        assertNotNull(game.bgMusicPlayer);
        assertNull(game.gameOverPlayer);
    }

    @Test
    public void b_bananaGives25AndCoin100OnceEach() {
        Sprite player = BananaGameCanvas.getUserSprites(level)[0];
        // Index 17 picks one banana and index 7 one coin; each is held under the player for
        // another 400 ms of frames after it hides, so a second pickup would show up in the score:
        // before + 25, then before + 25 + 100 = before + 125.
        Sprite banana = Emulator.sprites(level, "bananas")[17];
        Sprite coin = Emulator.sprites(level, "coins")[7];
        int before = score();
        Emulator.place(player, banana, "banana taken", () -> !banana.isVisible());
        long end = System.currentTimeMillis() + 400;
        Emulator.place(player, banana, "frames on the banana", () -> System.currentTimeMillis() > end);
        assertEquals(before + 25, score());
        Emulator.place(player, coin, "coin taken", () -> !coin.isVisible());
        long end2 = System.currentTimeMillis() + 400;
        Emulator.place(player, coin, "frames on the coin", () -> System.currentTimeMillis() > end2);
        assertEquals(before + 125, score());
    }

    @Test
    public void c_jumpAreaJumpsAndArrowsMoveThePlayer() {
        Sprite player = BananaGameCanvas.getUserSprites(level)[0];
        // Holds the player at 170,297 until falling turns false, so the jump starts from solid
        // ground.
        Emulator.place(player, 170, 297, "player on a ledge", () -> !Emulator.<Boolean>get(level, "falling"));
        int y = player.getY();
        // The jump area is at the bottom left; the player must rise more than 20 px, which means a
        // smaller y.
        Emulator.press(level, 20, 385);
        Emulator.until("jump", () -> player.getY() < y - 20, 2000);

        int x = player.getX();
        // Holding 218,380 moves the player right by more than 6 px, and releasing stops it;
        // 170,380 moves it left.
        Emulator.press(level, 218, 380);
        Emulator.until("move right", () -> player.getX() > x + 6, 2000);
        Emulator.release(level, 218, 380);
        int right = player.getX();
        Emulator.press(level, 170, 380);
        Emulator.until("move left", () -> player.getX() < right - 6, 2000);
        Emulator.release(level, 170, 380);
    }

    @Test
    public void d_snakeHitCostsALifeAndTheDeadSpriteGoesASecondLater() {
        Sprite[] players = BananaGameCanvas.getUserSprites(level);
        Sprite[] snakes = Emulator.sprites(level, "snakes");
        int lives = JumpingBanana.lives;
        // hitBy keeps the player on whichever snake is visible until exactly one life is gone.
        Emulator.hitBy(players[0], snakes);
        assertEquals(lives - 1, JumpingBanana.lives);
        // players[1] appears at the hit and must be hidden more than 700 ms later, within the 3000
        // ms wait.
        assertTrue(players[1].isVisible());
        long hit = System.currentTimeMillis();
        Emulator.until("dead sprite hidden", () -> !players[1].isVisible(), 3000);
        assertTrue(System.currentTimeMillis() - hit > 700);
        Emulator.sleep(200);
    }

    @Test
    public void e_noLivesEndsTheGameWithTrackTwoAndATapStartsLevelOneAgain() {
        Sprite[] snakes = Emulator.sprites(level, "snakes");
        while (JumpingBanana.lives > 0) {
            // The player sprite is fetched again for each hit, and the loop ends only when lives
            // reach 0.
            Emulator.hitBy(BananaGameCanvas.getUserSprites(level)[0], snakes);
        }
        // Track 2 means gameOverPlayer is set and bgMusicPlayer has been cleared.
        Emulator.until("track 2", () -> game.gameOverPlayer != null && game.bgMusicPlayer == null, 3000);
        Emulator.until("game over", () -> Emulator.<Boolean>get(level, "gameOver") && level.stopped, 5000);
        BananaGameCanvas over = level;
        // Tapping 120,200 on the stopped level shows a new BananaGameCanvas, and lives are reset
        // to 3.
        Emulator.tap(over, 120, 200);
        Emulator.until("a new level 1", () -> Emulator.current() instanceof BananaGameCanvas && Emulator.current() != over, 3000);
        level = (BananaGameCanvas) Emulator.current();
        assertEquals(3, JumpingBanana.lives);
        Emulator.until("level 1 again with track 1", () -> BananaGameCanvas.getUserSprites(level)[0] != null
                && game.bgMusicPlayer != null, 3000);
    }

    @Test
    public void f_allItemsCompleteTheLevelWithTrackThreeAndATapShowsLevelTwo() throws Exception {
        // Losing one life first makes a carried-over count, 2, different from the reset value, 3,
        // so the check after leaving the level can tell the two apart.
        Emulator.hitBy(BananaGameCanvas.getUserSprites(level)[0], Emulator.sprites(level, "snakes"));
        Emulator.collectAll(BananaGameCanvas.getUserSprites(level)[0], Emulator.sprites(level, "bananas"),
                Emulator.sprites(level, "coins"));
        // 1300 is the score of the restarted level 1 once every banana and coin has been taken.
        assertEquals(1300, score());
        int lives = JumpingBanana.lives;
        Emulator.until("track 3", () -> game.levelFinishPlayer != null && game.bgMusicPlayer == null, 3000);
        // Compares the screen pixel at 20,20 with the top-left pixel of the image.
        Emulator.awaitShown("/level-complete.jpg", 20, 20);
        GameScreen next = Emulator.leaveLevelOne(level);
        assertEquals(lives, JumpingBanana.lives);
        // The level reached by winning must not start out in a game-over state.
        assertFalse(Emulator.<Boolean>get(next, "gameOver"));
    }
}
