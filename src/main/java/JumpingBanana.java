/*
 * Acts as the MIDlet that owns the display, the stored sound flag and the three music players, and
 * moves the phone between screens. The constructor reads the sound setting, builds the splash,
 * about and logo canvases, and puts the logo on screen. Menu, options, info and level screens are
 * built by their show methods and cached in fields until clearScreens drops them. Screens call
 * back into this object to move on; the menu, for example, calls showLevelOne, showOptions,
 * showAbout, showInfo or destroyApp. playTrack and stopTrack share the player fields, and starting
 * any track first stops and releases the other two.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class JumpingBanana extends MIDlet implements CommandListener {

    private Display display;
    public LogoSplashCanvas logoCanvas;
    public MenuCanvas menuCanvas;
    private SplashCanvas splashCanvas;
    private SplashOneCanvas splashOneCanvas;
    private BananaGameCanvas levelOneCanvas;
    private GameScreen levelTwoCanvas;
    private JumpingGameCanvas levelThreeCanvas;
    public AboutCanvas aboutCanvas;
    public SoundOptionsCanvas optionsCanvas;
    /**
     * Defaults to true and is overwritten from the stored setting in the constructor; playTrack
     * checks it before starting anything, but changing it does not stop a player that is already
     * running.
     */
    public boolean soundEnabled = true;
    /**
     * Each player field is null while its track is not loaded; stopTrack sets it back to null
     * after closing, so the next playTrack creates a fresh player.
     */
    Player bgMusicPlayer;
    Player gameOverPlayer;
    Player levelFinishPlayer;
    static public int lives = 3;
    SoundSettingsStore settingsStore;
    /**
     * Stays null until the first showInfo call, which creates it; later calls reuse it.
     */
    InfoCanvas infoCanvas = null;

    public JumpingBanana() {
        settingsStore = new SoundSettingsStore();
        TextRenderer.loadGlyphs();
        // The stored setting is text. A value of 1 or 0 sets the flag, any other number leaves it
        // at true, and text that is not a number makes parseInt throw, so construction fails.
        int soundValue = Integer.parseInt(settingsStore.readSetting());
        if (soundValue == 1) {
            soundEnabled = true;
        
            System.out.println(optionsCanvas);
        }
        if (soundValue == 0) {
            soundEnabled = false;
     
            System.out.println(optionsCanvas);
        }
        // The display must be fetched before any canvas is built, because every canvas constructor
        // below receives it.
        display = Display.getDisplay(this);
        splashCanvas = new SplashCanvas(display, this);
        splashOneCanvas = new SplashOneCanvas(display, this);
        aboutCanvas = new AboutCanvas(display, this);
        logoCanvas = new LogoSplashCanvas(display, this);
        logoCanvas.setFullScreenMode(true);
        // The logo canvas is shown directly from the constructor, so startApp has nothing to do.
        display.setCurrent(logoCanvas);
    }

    public void setSoundEnabled(boolean value) {
        soundEnabled = value;
    }

    public void showSplash() {
        splashCanvas.setFullScreenMode(true);
        display.setCurrent(splashCanvas);
    }

    public void showSplashOne() {
        splashOneCanvas.setFullScreenMode(true);
        display.setCurrent(splashOneCanvas);
    }

    /**
     * The canvas is created once, but layoutText runs again on every call before the canvas is
     * shown.
     */
    public void showInfo() {
        if (infoCanvas == null) {
            infoCanvas = new InfoCanvas(this, "INFO", this);
        }
        // Concatenated pieces that do not end in \n run straight into the next piece, so a new
        // line of text needs its own \n.
        infoCanvas.layoutText(" Welcome TO \n" +
                "JUMPING BANANA \n" +
                "There are 3 levels in the game." +
                "At each danger zone your target is to catch all Bananas and collect Money. \n" +
                "Controls :- " +
                " Touch Control \n" +
                "Left:-Touch on LeftArrow \n" +
                "Right:-Touch on RightArrow \n" +
                "Jump:Press Green Button." +
                "\n" +
                "Privacy Policy \n" +
                " what information do we collect? \n" +
                " We collect information from you when you complete your game we take your name for displaying score by your name." +
                "\n What do we use information for?\n " +
                "We use information only for saving the score of user by his name \n " +
                " How do we protect your information?\n" +

                "  Even though we only take user’s name then too we take variety of measures to protect the information of user\n" +
                " Do we use cookies?\n" +
                " No, we do not use cookies\n" +
                "Do we disclose information to outside parties?\n" +
                " No we don’t sell, trade or otherwise transfer to outside parties your personally identifiable information." +
                "\n" +
                "This does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential." +
                "We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety." +
                "\n" +
                "However non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses." +
                "\n" +
                "Third Party Links" +
                "\n" +
                "Occasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties." +
                "\n" +
                "Online (game/ app) privacy policy only" +
                "\n" +
                "This privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source." +
                "\n" +
                "Terms and Conditions." +
                "\n" +
                "Please also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.studio.example  " +
                "\n" +
                "Your consent" +
                "\n" +
                " By downloading our app/ game on your handset you consent to our Privacy Policy." +
                "\n" +
                "Changes to our privacy policy." +
                "\n" +
                "If we decide to change our privacy policy, we will post those changes on these pages." +
                "\n" +
                "These policies were last modified on 8/03/13" +
                "\n" +
                "Contacting Us" +
                "\n" +
                "If there are any questions regarding privacy policies you may contact us using the information below." +
                "\n" +
                "Studio Team " +
                "\n" +
                "1st floor 12 Sample Street, Example City." +
                "\n" +
                "Cont: +00- 000-0000000, 000" +
                "\n" +
                "Email: info@studio.example" +
                "\n" +
                "Web: www.studio.example ");
        display.setCurrent(infoCanvas);
    }

    public void showAbout() {
        aboutCanvas.setFullScreenMode(true);
        display.setCurrent(aboutCanvas);
    }

    public void showOptions() {
        // Builds and shows the options screen only when none exists; once it is built, later calls
        // do nothing until clearScreens sets the field back to null.
        if (optionsCanvas == null) {
            optionsCanvas = new SoundOptionsCanvas(display, this);
            optionsCanvas.setFullScreenMode(true);
            display.setCurrent(optionsCanvas);
        }
    }

    public void showMenu() {
        // Same pattern as showOptions: the menu is created and shown only while menuCanvas is
        // null.
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(display, this);
            menuCanvas.setFullScreenMode(true);
            display.setCurrent(menuCanvas);
        }
    }

    // Tracks: 1 background music, 2 game over, 3 level finish.
    public void playTrack(int track) {
        // Each case stops the other tracks before loading its own, so starting background music
        // ends game-over or level-finish sound, and the reverse.
        try {
            if (soundEnabled) {
                switch (track) {
                    case 1:
                        stopTrack(2);
                        stopTrack(3);
                        // A player is created only when the field is null; because stopTrack nulls
                        // the field, a track stopped earlier is loaded again from its resource
                        // file.
                        if (bgMusicPlayer == null)
                            bgMusicPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/BG Jumping  Banana.mp3")), "audio/mpeg");
                        // The STARTED check keeps a repeated call for the same track from
                        // restarting it, and setLoopCount(-1) repeats the track until stopTrack
                        // ends it.
                        if (bgMusicPlayer.getState() != Player.STARTED) {
                            bgMusicPlayer.setLoopCount(-1);
                            bgMusicPlayer.prefetch();
                            bgMusicPlayer.realize();
                            bgMusicPlayer.start();
                        }
                        break;
                    case 2:
                        stopTrack(1);
                        stopTrack(3);
                        stopTrack(4);
                        if (gameOverPlayer == null)
                            gameOverPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Game Over Monkey .mp3")), "audio/mpeg");
                        if (gameOverPlayer.getState() != Player.STARTED) {
                            gameOverPlayer.setLoopCount(-1);
                            gameOverPlayer.prefetch();
                            gameOverPlayer.realize();
                            gameOverPlayer.start();
                        }
                        break;
                    case 3:
                        stopTrack(1);
                        stopTrack(2);
                        stopTrack(4);
                        if (levelFinishPlayer == null)
                            levelFinishPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Level Finish sound.mp3")), "audio/mpeg");
                        if (levelFinishPlayer.getState() != Player.STARTED) {
                            levelFinishPlayer.setLoopCount(-1);
                            levelFinishPlayer.prefetch();
                            levelFinishPlayer.realize();
                            levelFinishPlayer.start();
                        }
                        break;


                }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing resource or a media error, is printed and the track
            // does not play; if createPlayer threw, the field stays null.
            System.out.println("eeeeee-----"+ex);
        }
    }

    /**
     * Stops, deallocates and closes the player in that order, then nulls the field. Unknown track
     * numbers and already-null players do nothing, and any exception is swallowed.
     */
    public void stopTrack(int track) {
        try {
            switch (track) {
                case 1:
                    if (bgMusicPlayer != null) {
                        bgMusicPlayer.stop();
                        bgMusicPlayer.deallocate();
                        bgMusicPlayer.close();
                        bgMusicPlayer = null;
                        // Asks the VM to reclaim the dropped player's memory right away instead of
                        // waiting.
                        System.gc();
                    }
                    break;
                case 2:
                    if (gameOverPlayer != null) {
                        gameOverPlayer.stop();
                        gameOverPlayer.deallocate();
                        gameOverPlayer.close();
                        gameOverPlayer = null;
                        System.gc();
                    }
                    break;
                case 3:
                    if (levelFinishPlayer != null) {
                        levelFinishPlayer.stop();
                        levelFinishPlayer.deallocate();
                        levelFinishPlayer.close();
                        levelFinishPlayer = null;
                        System.gc();
                    }
                    break;

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Dropping these references makes the next show call build new screens; the two splash,
     * about and logo canvases are kept.
     */
    public void clearScreens() {
        levelOneCanvas = null;
        levelTwoCanvas = null;
        levelThreeCanvas = null;
        menuCanvas = null;
        optionsCanvas = null;
    }

    /**
     * The canvas is built once and then reused; restart is called on every call, whether the
     * canvas is new or cached.
     */
    public void showLevelOne() {
        if (levelOneCanvas == null) {
            levelOneCanvas = new BananaGameCanvas(display, this);
            levelOneCanvas.setFullScreenMode(true);
        }
       levelOneCanvas.restart();
    }

    /**
     * Level two reuses its cached canvas the same way but calls resumeGameLoop instead of a
     * restart.
     */
    public void showLevelTwo() {
        if (levelTwoCanvas == null) {
            levelTwoCanvas = new GameScreen(display, this);
            levelTwoCanvas.setFullScreenMode(true);
        }
        levelTwoCanvas.resumeGameLoop();
    }

    /**
     * Level three follows the same build-once pattern and calls resetGame on each visit.
     */
    public void showLevelThree() {
        if (levelThreeCanvas == null) {
            levelThreeCanvas = new JumpingGameCanvas(display, this);
            levelThreeCanvas.setFullScreenMode(true);
        }
        levelThreeCanvas.resetGame();
    }

    /**
     * Together with the empty startApp, pausing and resuming neither stop nor restart any music.
     */
    public void pauseApp() {
    }

    /**
     * Calls notifyDestroyed itself, so a screen that calls this method, such as the menu's back
     * button, ends the MIDlet without the platform asking first.
     */
    public void destroyApp(boolean unconditional) {
        System.gc();
        notifyDestroyed();
    }

    /**
     * Commands are ignored here; the menu reacts to pointer events instead.
     */
    public void commandAction(Command command, Displayable displayable) {

    }

    protected void startApp() {
    }
}
