import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Logo screen shown at startup.
 */
public class LogoSplashCanvas extends Canvas {
    /**
     * Startup logo; after 2000 ms it switches to the first splash screen.
     */
    private Timer timer = new Timer();
    private Image logoImage = null;
    private JumpingBanana game;
    

    /**
     * Creates a new logo screen.
     */
    public LogoSplashCanvas(Display display, JumpingBanana game) {
    	this.game = game;

		try {
			logoImage = Image.createImage("/mapps_lab_logo.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}

    }

    /**
     * {@inheritDoc}
     */
    protected void paint(Graphics g) {
       
      if (logoImage != null){
    	// The colour is set but nothing is filled, so it only affects later drawing.
    	g.setColor(0xffffff);
        g.drawImage(logoImage,
                    getWidth() / 2,
                    getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
       }
    }
    
    /**
     * Finishes the logo screen and shows the first splash screen.
     */
    private void finishLogo() {
        timer.cancel();
        game.showSplash();
    }

    /**
     * Schedules the timeout each time the canvas becomes visible; finishLogo cancels the timer
     * afterwards.
     */
    protected void showNotify() {
        timer.schedule(
                new LogoTimeoutTask(this),
                2000L);
    }

    static void onTimeout(LogoSplashCanvas logo) {
        logo.finishLogo();
    }
}
