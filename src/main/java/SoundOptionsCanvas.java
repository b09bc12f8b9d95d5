/*
 * Sound on/off screen. A tap on either button area makes that button's highlight sprite visible,
 * sets the matching pending flag, and schedules a SoundSaveTask one second later. When that task
 * runs, it calls back through switchSoundOn or switchSoundOff. Those cancel this canvas's timer,
 * pass the choice to the game and return to the menu. The pending flags are the state shared
 * between the tap handler and the task. All images load in one try in the constructor.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A canvas for switching the sound on or off.
 */
public class SoundOptionsCanvas extends Canvas implements Runnable {
	 Image backgroundImage;
	  /**
	   * Index 0 is the "on" highlight and index 1 the "off" highlight. Both start hidden and only
	   * a tap reveals one.
	   */
	  private Sprite[] sprites = new Sprite[2];
	  JumpingBanana game;
		boolean soundOn = true;
		boolean soundOnPending;
		boolean soundOffPending;
		private Timer timer = new Timer();
		boolean running = true;
		SoundSettingsStore settingsStore;
		
		Graphics graphics;

	
    /**
     * Creates a new sound options canvas.
     */
    public SoundOptionsCanvas(Display display, JumpingBanana game) {
        // Sets the context
       
         this.game = game;
    	 // Opening the store here writes the default record when none exists yet, before any tap
    	 // can update it.
    	 settingsStore = new SoundSettingsStore();
         try{
        	backgroundImage = Image.createImage("/on_off.jpg");
 	        sprites[0] = new Sprite(Image.createImage("/on.png"));
 			sprites[0].setPosition(95, 227);
 			sprites[0].setVisible(false);
 			sprites[1] = new Sprite(Image.createImage("/off.png"));
 			sprites[1].setPosition(97, 300);
 			sprites[1].setVisible(false);
 			
		  
		} catch (IOException ex) {
			ex.printStackTrace();
		}
        
      
    }
    protected void pointerPressed(int x, int y) {
    	System.out.println(x+","+y);
        // The inclusive box x 98..141, y 222..268 matches the "on" sprite placed at (95, 227).
        if ((x >= 98) && (x <= 141) && (y >= 222) && (y <=268)) {
        	sprites[0].setVisible(true);
        	timer.schedule(
                    new SoundSaveTask(this),
                    1000L);
        soundOnPending = true;	
    	}
        // The "off" box uses the same x range, with y 293..340, around the sprite at (97, 300).
        if ((x >= 98) && (x <= 141) && (y >= 293) && (y <=340)) {
        	sprites[1].setVisible(true);
        	timer.schedule(
                    new SoundSaveTask(this),
                    1000L);
        
        soundOffPending = true;	
    	}
    }
    
    protected void paint(Graphics g) {
        
        
		g.drawImage(backgroundImage,0,0,0);
	
		for (int index = 0; index < 2; index++) {
			
			sprites[index].paint(g);
		
		}
		// Calling repaint from inside paint queues another paint each time, so the screen keeps
		// redrawing while shown.
		repaint();
    }
  
   
   
    private void turnSoundOn() {
        // Cancelling the timer stops any further scheduled task and stops new ones from being
        // scheduled on it.
        timer.cancel();
        game.setSoundEnabled(true);
        game.clearScreens();
        game.showMenu();
    }
    
    private void turnSoundOff() {
        timer.cancel();
        game.setSoundEnabled(false);
        game.clearScreens();
        game.showMenu();
    }

	public void run() {
		// The loop body runs only while running is false; running starts as true.
		while (!running) {
			paint(graphics);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {

			}
		}
	}

	/**
	 * These static entry points let SoundSaveTask call the private switch methods.
	 */
	static void switchSoundOn(SoundOptionsCanvas canvas) {
		canvas.turnSoundOn();
	}

	static void switchSoundOff(SoundOptionsCanvas canvas) {
		canvas.turnSoundOff();
	}

}
