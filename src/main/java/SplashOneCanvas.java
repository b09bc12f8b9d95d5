/*
 * Last startup screen. It draws splash-1.jpg centred. Each time the canvas is shown, it schedules
 * a SplashOneTimeoutTask for 4000 ms. The task's run calls onTimeout, which cancels the timer and
 * asks the game to show the menu. Because the timer is cancelled on that first timeout, this
 * screen can only move on once.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen shown before the menu.
 */
public class SplashOneCanvas extends Canvas {
    private Timer timer = new Timer();
    private Image splashImage = null;
    private JumpingBanana game;

    /**
     * Creates a new splash screen.
     */
    public SplashOneCanvas(Display display, JumpingBanana game) {
    	this.game = game;

		try {
			splashImage = Image.createImage("/splash-1.jpg");
		} catch (IOException ex) {
			ex.printStackTrace();
		}

    }

    /**
     * {@inheritDoc}
     */
    protected void paint(Graphics g) {
        // A missing image leaves the screen undrawn, but the timer still moves on to the menu.
        if (splashImage != null)
            g.drawImage(splashImage,
                    getWidth() / 2,
                    getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Finishes splash screen and shows the menu screen.
     */
    private void finishSplash() {
        // Cancel comes before showMenu so that no other task of this screen can fire after the
        // switch.
        timer.cancel();
        game.showMenu();
    }

    protected void showNotify() {
        timer.schedule(
                new SplashOneTimeoutTask(this),
                4000L);
    }

    static void onTimeout(SplashOneCanvas splash) {
        splash.finishSplash();
    }
}
