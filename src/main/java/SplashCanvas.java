import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen shown after the logo, before the second splash screen.
 */
public class SplashCanvas extends Canvas {
    /**
     * Moves on to the second splash screen 1800 ms after becoming visible.
     */
    private Timer timer = new Timer();
    private Image splashImage = null;
    private JumpingBanana game;

    /**
     * Creates a new splash screen.
     */
    public SplashCanvas(Display display, JumpingBanana game) {
    	this.game = game;

		try {
			splashImage = Image.createImage("/splash.jpg");
		} catch (IOException ex) {
			ex.printStackTrace();
		}

    }

    /**
     * {@inheritDoc}
     */
    protected void paint(Graphics g) {
        if (splashImage != null)
            g.drawImage(splashImage,
                    getWidth() / 2,
                    getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Finishes splash screen and shows the second splash screen.
     */
    private void finishSplash() {
        timer.cancel();
        game.showSplashOne();
    }

    /**
     * Every showNotify schedules another timeout on the same timer.
     */
    protected void showNotify() {
        timer.schedule(
                new SplashTimeoutTask(this),
                1800L);
    }

    static void onTimeout(SplashCanvas splash) {
        splash.finishSplash();
    }
}
