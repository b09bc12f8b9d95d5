/*
 * Runs one level of a side-view platform game on a MIDP GameCanvas. A background thread loops
 * about every 100 ms: it reads the player sprite's position, scores pickups, applies jump and fall
 * physics, moves the player and the patrolling snakes, and then repaints. Touch handlers mostly
 * set flags such as leftHeld, rightHeld and jumping, which the loop reads on its next frame, so
 * state is shared between the event thread and the game thread without locking. Sprites are built
 * lazily by loadSprites and then reused, and paint and the loop expect every slot to be filled.
 * Snakes that walk into trigger boxes light fires through java.util.Timer tasks, touching a snake
 * or a lit fire costs a life, and the loop ends through endGame when lives reach zero or the score
 * reaches 1475.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Implements Runnable, so the same object is both the game thread's body and the monitor that the
 * paused loop waits on and showNotify notifies.
 */
public class GameScreen extends GameCanvas implements Runnable {
	private Display display;
    /**
     * Created once, in showNotify. run() keeps looping only while the current thread is this one.
     */
    Thread gameThread;
    /**
     * When this is false, the loop blocks in wait() on this object until showNotify calls
     * notify().
     */
    boolean running;
    Image levelImage;
    Image lifeImage;
    Image gameOverImage;
    Image levelCompleteImage;
    /**
     * Four snakes in two pairs. Snakes 0 and 2 patrol the upper ledge at y 135, and snakes 1 and 3
     * patrol the floor near y 350. updateFrame shows only one snake of each pair at a time.
     */
    private Sprite[] snakeSprites = new Sprite[4];
    /**
     * Blank 46x24 boxes. When the paired snake's bounding box meets one, checkFireHits lights a
     * fire and hides the box. A hidden sprite never collides, so the box stays spent while hidden.
     */
    private Sprite[] snakeTriggers = new Sprite[4];
    private Sprite[] snakeGuards = new Sprite[2];
    /**
     * Index 0 is the player, which moves and collides. Index 1 is a dead marker that is shown
     * where the player was hit.
     */
    private Sprite[] userSprites = new Sprite[2];
    private Sprite[] buttonSprites = new Sprite[3];
    /**
     * Each banana is worth 25 and each pickup 100, so 23*25 + 9*100 = 575 + 900 = 1475, the score
     * that ends the level. Every banana and every pickup must therefore be collected.
     */
    private Sprite[] bananaSprites = new Sprite[23];
    private Sprite[] pickupSprites = new Sprite[9];
    /**
     * Thin 2 px strips that checkPlatformLanding and checkPlatformCollision test the player
     * against.
     */
    private Sprite[] platformSprites = new Sprite[5];
    private Sprite[] fireSprites = new Sprite[6];
    /**
     * Blank 56x29 boxes placed at each fire's spot. resetFires keeps them visible.
     */
    private Sprite[] fireHitboxes = new Sprite[6];
    private boolean[] fireActive = new boolean[6];
    /**
     * Ends the inner loop of run(). endGame sets it, and resumeGameLoop clears it.
     */
    boolean stopped;
    /**
     * The player position, copied from userSprites[0] at the top of each frame. updateJump changes
     * userY and writes both values back to the sprite.
     */
    private int userX;
    private int userY;
    private boolean physicsEnabled = true;
    /**
     * Overwritten with the player position when the jump button is pressed. Until then it holds
     * the canvas size at construction time.
     */
    int jumpOriginX = getWidth();
    int jumpOriginY = getHeight();
    boolean jumping;
    boolean falling;
    int jumpHeight;
    int jumpSpeed;
    /**
     * The most recent HideSpritesTask scheduled after a hit.
     */
    private HideSpritesTask respawnTask;
    /**
     * Holds only the last Timer created. Each hit and each lit fire replaces it with a new one.
     */
    private Timer timer;
    private boolean showExtraLife;
    private boolean gameOver;
    private boolean levelComplete = false;
    private int score;

    protected GameScreen(Display display,JumpingBanana banana) {
        // GameCanvas(true) suppresses key events for the game keys. This screen is driven by
        // pointer events instead.
        super(true);
        this.display = display;
    	this.banana=banana;
    	// With a 100 px limit and 13 px steps, a rise ends after eight steps, since 8*13 = 104 is
    	// the first multiple past 100.
    	jumpHeight = 100;
        jumpSpeed = 13;
        jumping = false;
        falling = false;
    }
    
    /**
     * Runs each time the canvas becomes visible. loadSprites must come before resetFires, because
     * resetFires dereferences every fire sprite slot.
     */
    protected void showNotify() {
    	
    	loadSprites();
    	resetFires();
        banana.playTrack(1);
        // The fire-sound player is rebuilt on every show, and the previous one is closed first.
        // IOException and MediaException are swallowed here.
        try {
            if (fireSound != null)
                fireSound.close();
            fireSound = Manager.createPlayer(getClass().getResourceAsStream("/Snake Fire.mp3"), "audio/mpeg");
            fireSound.prefetch();
        } catch (IOException e) {
        } catch (MediaException e) {
        }
        this.running = true;
        // The thread is started only once. On later shows, a loop that is waiting because running
        // was false is woken by notify().
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        } else {
            try {
                synchronized (this) {
                    notify();
                }
            } catch (Exception ex) {}
        }

    }
    
    /**
     * Each group of sprites is created only while its slots are null, so a second call after an
     * earlier show reuses what exists, and releaseSprites makes the next call rebuild it. An
     * IOException from a missing resource is printed and skips every group after it.
     */
    public void loadSprites() {
    	try {
    		if (this.levelImage == null) {
    			this.levelImage = Image.createImage("/level2.jpg");
            }
            if (this.lifeImage == null) {
                this.lifeImage = Image.createImage("/user-life.png");
            }
            if (this.gameOverImage == null) {
            	this.gameOverImage = Image.createImage("/game-over.jpg");
            }
            if (this.levelCompleteImage == null) {
            	this.levelCompleteImage = Image.createImage("/level-complete.jpg");
            }
            // The condition tests slots i and j, but the body fills all six slots at once. After
            // the first pass every slot is non-null, so the body runs a single time.
            for ( int i=0; i<6; i++) {
     			for ( int j=0; j<6; j++) {
     				if ((this.fireSprites[i] == null) && this.fireHitboxes[j] == null) {
     					
    	     			// The fires start hidden and appear only when checkFireHits lights them.
    	     			// This block must run before the snake block, which positions boxes from
    	     			// fire sprite widths.
    	     			this.fireSprites[0] = new Sprite(Image.createImage("/fire2.png"));
    	    			this.fireSprites[0].setPosition(100,320);
    	    			this.fireHitboxes[0] = new Sprite(Image.createImage(56,29));
    	    			this.fireHitboxes[0].setPosition(100, 320);
    	                fireHitboxes[0].setVisible(true);
    	    			this.fireSprites[0].setVisible(false); 
    	    			this.fireSprites[1] = new Sprite(Image.createImage("/fire2.png"));
    	    			this.fireSprites[1].setPosition(40,320);
    	    			this.fireHitboxes[1] = new Sprite(Image.createImage(56,29));
    	    			this.fireHitboxes[1].setPosition(40, 320);
    	                fireHitboxes[1].setVisible(true);
    	    			this.fireSprites[1].setVisible(false);                
    	    		    this.fireSprites[2] = new Sprite(Image.createImage("/fire1.png"));
    	    			this.fireSprites[2].setPosition(70,320);
    	    			this.fireHitboxes[2] = new Sprite(Image.createImage(56,29));
    	    			this.fireHitboxes[2].setPosition(70, 320);
    	                fireHitboxes[2].setVisible(true);
    	    			this.fireSprites[2].setVisible(false);
    	    		    this.fireSprites[3] = new Sprite(Image.createImage("/fire1.png"));
    	    			this.fireSprites[3].setPosition(130,320);
    	    			this.fireHitboxes[3] = new Sprite(Image.createImage(56,29));
    	    			this.fireHitboxes[3].setPosition(130, 320);
    	                fireHitboxes[3].setVisible(true);
    	    			this.fireSprites[3].setVisible(false);
    	    		    this.fireSprites[4] = new Sprite(Image.createImage("/fire-n.png"));
    	    			this.fireSprites[4].setPosition(130,118);
    	    			this.fireHitboxes[4] = new Sprite(Image.createImage(56,29));
    	    			this.fireHitboxes[4].setPosition(130, 120);
    	                fireHitboxes[4].setVisible(true);
    	    			this.fireSprites[4].setVisible(false);
    	    		    this.fireSprites[5] = new Sprite(Image.createImage("/fire-n1.png"));
    	    			this.fireSprites[5].setPosition(75,118);
    	    			this.fireHitboxes[5] = new Sprite(Image.createImage(56,29));
    	    			this.fireHitboxes[5].setPosition(75, 120);
    	                fireHitboxes[5].setVisible(true);
    	    			this.fireSprites[5].setVisible(false);
     	             
     				}
     			}
     		  }
            // Both player sprites are rebuilt together when either slot is null. The player spawns
            // at (10,170), the same point a hit sends it back to.
            for ( int i=0; i<2; i++){
      			if ( this.userSprites[i]==null){
      				this.userSprites[0] = new Sprite (Image.createImage("/user.png"));
      		        userSprites[0].setPosition(10,170);  
      		        userSprites[0].setVisible(true);
      		        this.userSprites[1] = new Sprite (Image.createImage("/user-dead.png"));
      		        userSprites[1].setPosition(160,345);  
      		        userSprites[1].setVisible(false);
      			
      			}
            }
        for ( int i=0; i<4; i++){
        	for ( int j=0; j<4; j++){
        		for ( int k=0; k<2; k++){
        			// All snakes, triggers and guards are built in one pass. Snakes 0 and 1 start
        			// visible, and snakes 2 and 3 stay hidden until updateFrame swaps each pair.
        			if ( (this.snakeSprites[i]==null) && (this.snakeTriggers[j]==null)&& (this.snakeGuards[k]==null)){
        	
        			this.snakeSprites[0] = new Sprite (Image.createImage("/snake2.png"));
        			this.snakeSprites[0].setPosition(90,135);              
        			this.snakeTriggers[0] = new Sprite (Image.createImage(46,24));
        			this.snakeTriggers[0].setPosition(50, 135);
        			snakeTriggers[0].setVisible(true);
        			this.snakeSprites[0].setVisible(true);

        			this.snakeSprites[1] = new Sprite (Image.createImage("/snake2-n.png"));
        			this.snakeSprites[1].setPosition(200,350);
        			this.snakeTriggers[1] = new Sprite(Image.createImage(46,24));
        			// The x positions of the trigger and guard boxes are offsets from fire image
        			// widths, so they shift if those images change size.
        			this.snakeTriggers[1].setPosition(130+fireSprites[0].getWidth(),330);
        			snakeTriggers[1].setVisible(true);
        			this.snakeSprites[1].setVisible(true);
        			this.snakeGuards[0]=new Sprite(Image.createImage(46,24));
        			this.snakeGuards[0].setPosition(1+fireSprites[1].getWidth(),330);
        			snakeGuards[0].setVisible(true); 

        			this.snakeSprites[2] = new Sprite(Image.createImage("/snake2-n.png"));
        			this.snakeSprites[2].setPosition(50,135);
        			this.snakeTriggers[2]= new Sprite(Image.createImage(46,24));
        			this.snakeTriggers[2].setPosition(70+fireSprites[5].getWidth(),135);
        			snakeTriggers[2].setVisible(true);
        			this.snakeSprites[2].setVisible(false);

        			this.snakeSprites[3] = new Sprite (Image.createImage("/snake2.png"));
        			this.snakeSprites[3].setPosition(5,350);
        			this.snakeTriggers[3] = new Sprite (Image.createImage(46,24));
        			this.snakeTriggers[3].setPosition(1+fireSprites[2].getWidth(),330);
        			snakeTriggers[3].setVisible(true);
        			this.snakeSprites[3].setVisible(false);
        			this.snakeGuards[1]=new Sprite(Image.createImage(46,24));
        			this.snakeGuards[1].setPosition(50+fireSprites[3].getWidth(),330);
        			snakeGuards[1].setVisible(true);
        			
        		}
        		}
        		}
        	}
        // Bananas sit in short rows across the ledges and the floor. Sprites are visible by
        // default, so no setVisible call is needed.
        for ( int i=0; i<23; i++){
 			if ( this.bananaSprites[i] == null){
 				this.bananaSprites[0] = new Sprite(Image.createImage("/banana.png"));
 				this.bananaSprites[0].setPosition(155,40);
 				this.bananaSprites[1] = new Sprite(Image.createImage("/banana.png"));
  				this.bananaSprites[1].setPosition(185,40);
 				this.bananaSprites[2] = new Sprite(Image.createImage("/banana.png"));
  				this.bananaSprites[2].setPosition(215,40);
  				this.bananaSprites[3] = new Sprite(Image.createImage("/banana.png"));
  				this.bananaSprites[3].setPosition(10,85);
  				this.bananaSprites[4] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[4].setPosition(30,85);
   				this.bananaSprites[5] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[5].setPosition(50,85);
   				this.bananaSprites[6] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[6].setPosition(90,170);
   				this.bananaSprites[7] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[7].setPosition(110,170);
   				this.bananaSprites[8] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[8].setPosition(130,170);
   				this.bananaSprites[9] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[9].setPosition(70,85);
   				this.bananaSprites[10] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[10].setPosition(170,220);
   				this.bananaSprites[11] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[11].setPosition(190,220);
   				this.bananaSprites[12] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[12].setPosition(210,220);
   				this.bananaSprites[13] = new Sprite(Image.createImage("/banana.png"));
   			    this.bananaSprites[13].setPosition(45,295);
   				this.bananaSprites[14] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[14].setPosition(70,295);
   				this.bananaSprites[15] = new Sprite(Image.createImage("/banana.png"));
   			    this.bananaSprites[15].setPosition(90,295);
   				this.bananaSprites[16] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[16].setPosition(110,295);
   				this.bananaSprites[17] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[17].setPosition(130,295);
   				this.bananaSprites[18] = new Sprite(Image.createImage("/banana.png"));
   				this.bananaSprites[18].setPosition(150,295);
   				this.bananaSprites[19] = new Sprite(Image.createImage("/banana.png"));
                this.bananaSprites[19].setPosition(170,295);
                this.bananaSprites[20] = new Sprite(Image.createImage("/banana.png"));
                this.bananaSprites[20].setPosition(170,105);
                this.bananaSprites[21] = new Sprite(Image.createImage("/banana.png"));
                this.bananaSprites[21].setPosition(190,105);
                this.bananaSprites[22] = new Sprite(Image.createImage("/banana.png"));
                this.bananaSprites[22].setPosition(210,105);

         }
        }
        // Pickups 0, 5 and 8 use the life image and the rest use the coin image, yet collectCoins
        // scores all nine at 100. Pickup 0 is also the one that collectLife checks.
        for(int i=0; i<9; i++){
        	if (this.pickupSprites[i]==null){
        		this.pickupSprites[0]=new Sprite(Image.createImage("/user-life1.png"));
        		this.pickupSprites[0].setPosition(3,1);
        		this.pickupSprites[1]=new Sprite(Image.createImage("/coin.png"));
        		this.pickupSprites[1].setPosition(50,5);
        		this.pickupSprites[2]=new Sprite(Image.createImage("/coin.png"));
        		this.pickupSprites[2].setPosition(90,5);
        		this.pickupSprites[3]=new Sprite(Image.createImage("/coin.png"));
        		this.pickupSprites[3].setPosition(130,5);
        		this.pickupSprites[4]=new Sprite(Image.createImage("/coin.png"));
        		this.pickupSprites[4].setPosition(170,5);
        		this.pickupSprites[5]=new Sprite(Image.createImage("/user-life1.png"));
        		this.pickupSprites[5].setPosition(210,1);
        		this.pickupSprites[6]=new Sprite(Image.createImage("/coin.png"));
        		this.pickupSprites[6].setPosition(210,265);
        		this.pickupSprites[7]=new Sprite(Image.createImage("/coin.png"));
        		this.pickupSprites[7].setPosition(210,300);
        		this.pickupSprites[8]=new Sprite(Image.createImage("/user-life1.png"));
        		this.pickupSprites[8].setPosition(10,310);
        		               
        	}
        }	
      // Platforms are blank mutable images, which are fully opaque, so a pixel-level collision
      // against them behaves like a box test. Platform 4 is 50 px wide and the others are 55 px.
      for ( int i=0; i<5; i++){
       	if ( platformSprites[i]==null){
       		this.platformSprites[0] = new Sprite(Image.createImage(55,2));
            platformSprites[0].setPosition(10,60);
            platformSprites[0].setVisible(true);
            this.platformSprites[1] = new Sprite(Image.createImage(55,2));
            platformSprites[1].setPosition(175,60);
            platformSprites[1].setVisible(true);
            this.platformSprites[2] = new Sprite(Image.createImage(55,2));
            platformSprites[2].setPosition(95,150);
            platformSprites[2].setVisible(true);
            this.platformSprites[3] = new Sprite(Image.createImage(55,2));
            platformSprites[3].setPosition(170,245);
            platformSprites[3].setVisible(true);
            this.platformSprites[4] = new Sprite(Image.createImage(50,2));
            platformSprites[4].setPosition(15,275);
            platformSprites[4].setVisible(true);
       	}
       }
      // Each button slot is checked on its own. releaseSprites clears only slot 0, so buttons 1
      // and 2 survive a release and are reused.
      if ( this.buttonSprites[0]==null){
          this.buttonSprites[0] = new Sprite(Image.createImage("/jump button.png"));
          buttonSprites[0].setPosition(1,360);
          
      }
      if ( this.buttonSprites[1]==null){
    	   this.buttonSprites[1] = new Sprite(Image.createImage("/left-button.png"));
    	   buttonSprites[1].setPosition(145,360);
      }
      
      if ( this.buttonSprites[2]==null){
    	   this.buttonSprites[2] = new Sprite(Image.createImage("/right-button.png"));
    	   buttonSprites[2].setPosition(190,360);
      }
          
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
   
    /**
     * Drops the image and sprite references so they can be collected. paint and the game loop
     * dereference these slots, so loadSprites must run again before either is used.
     */
    public void releaseSprites() {
        levelImage = null;
        lifeImage = null;
        gameOverImage = null;
        levelCompleteImage = null;
        buttonSprites[0]=null;
        for(int i=0; i<2; i++){
        	userSprites[i]=null;
        }
        for(int i=0; i<4; i++){
        	snakeSprites[i]=null;
        }
        for(int i=0; i<4; i++){
        	snakeTriggers[i]=null;
        }
        for(int i=0; i<2; i++){
        	snakeGuards[i]=null;
        }
        for(int i=0; i<23; i++){
        	bananaSprites[i]=null;
        }
        for(int i=0; i<9; i++){
        	pickupSprites[i]=null;
        }
        for(int i=0; i<5; i++){
        	platformSprites[i]=null;
        }
        for(int i=0; i<6; i++){
        	fireSprites[i]=null;
        }
        for(int i=0; i<6; i++){
        	fireHitboxes[i]=null;
        }
       
    }
    protected void hideNotify() {
    	  // Releases sprites only when the canvas is hidden after the game has ended, so hiding in
    	  // mid-game keeps everything loaded. timer.cancel() stops only the Timer that the field
    	  // holds at that moment.
    	  if (levelImage != null && gameOver && stopped) {
              releaseSprites();
              timer.cancel();
              stopped = true;
          }
    }
    public void run() {
        // The outer loop keeps the thread alive across endGame and resumeGameLoop cycles. The
        // inner loop runs frames while stopped is false.
        while (Thread.currentThread() == gameThread) {
            while (!stopped) {
                if (running) {
                	userX = this.userSprites[0].getX();
                	userY = this.userSprites[0].getY();
                	// The steps run in a fixed order. Pickups are scored first, then the jump or
                	// fall moves userY, then landing is reset, then platform ceilings are checked
                	// against the position read at the top of the frame.
                	collectCoins();
                	collectBananas();
                	updateJump();
                	checkPlatformCollision();
                	checkPlatformHit(userX, userY);
                    updateFrame();
                    repaint();
                    try {
                        // Sleeping 100 ms gives about ten frames a second, so a 13 px step moves
                        // about 130 px a second. A frame that also sleeps after a hit or an ending
                        // runs slower.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                } else {
                    try {
                        synchronized (this) {
                            // Blocks until showNotify calls notify() on this same object.
                            wait();
                        }
                    } catch (Exception e) {
                    }
                }
                try {
                    // Checked on every pass of the inner loop, so background music that is not
                    // playing is started again. Any failure is printed and the loop carries on.
                    if (banana.bgMusicPlayer.getState() != Player.STARTED) {
                    	try {
    						banana.bgMusicPlayer.start();
    					} catch (MediaException e) {
    						e.printStackTrace();
    					}
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void paint(Graphics g) {
    	// Platforms are painted before the black fill, which covers them. The ledges seen on
    	// screen come from the level image drawn next. Sprite.paint skips sprites hidden with
    	// setVisible(false).
    	for(int i=0; i<5; i++){
    		platformSprites[i].paint(g);
    	}
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawImage(this.levelImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        // Life icons run leftward from x 135 in 18 px slots. With 3 lives they are drawn at x 117,
        // 99 and 81, all at y 380.
        int xPosition = 135;
        for ( int i=0; i<JumpingBanana.lives; i++) {
            g.drawImage(this.lifeImage, xPosition - ((i + 1) * 18), 380, Graphics.TOP | Graphics.LEFT);
        }
        for(int i=0; i<4; i++){
        	this.snakeSprites[i].paint(g);
        }
        this.fireSprites[0].paint(g);
        this.fireSprites[1].paint(g);
        this.fireSprites[2].paint(g);
        this.fireSprites[3].paint(g);
        this.fireSprites[4].paint(g);
        this.fireSprites[5].paint(g);
        for(int i=0; i<23; i++){
        	this.bananaSprites[i].paint(g);
        }
       for(int i=0; i<9; i++){
        	this.pickupSprites[i].paint(g);
        }
        for (int i=0; i<2; i++){
        this.userSprites[i].paint(g);
        }
        for(int i=0; i<3; i++){
        this.buttonSprites[i].paint(g);
        }
        // Draws one more life icon at x 90, just right of the first slot.
        if(showExtraLife) {
            g.drawImage(lifeImage, 90, 380, Graphics.TOP | Graphics.LEFT);
        }
        // The game-over and level-complete overlays are drawn last, so they sit over the whole
        // scene together with the final score.
        if (gameOver) {
            g.setColor(255, 255, 255);
            g.drawImage(gameOverImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
            g.drawString("You scored " + score + " points.", 160, 380, Graphics.TOP | Graphics.HCENTER);
        }
        if (levelComplete) {
            g.setColor(255, 255, 255);
            g.drawImage(levelCompleteImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
            g.drawString("You scored " + score + " points.", 160, 380, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Acts only during a rise. If the position read at the top of the frame lies inside any of
     * five boxes matching the ledges, the rise stops and a fall begins. For example, a jump at x
     * 100 that has reached y 160 is inside the third box (x 70 to 155, y 154 to 170).
     */
    private void checkPlatformHit(int playerX, int playerY) {
        if (jumping) {
            if (playerX >= 1 && playerX <= 77) {
                if (playerY >= 65 && playerY <= 80) {
                    jumping = false;
                    falling = true;
                }
            }
            
            if (playerX >= 158 && playerX <= 238) {
                if (playerY >= 65 && playerY <= 80) {
                    jumping = false;
                    falling = true;
                }
            }
            
            if (playerX >= 70 && playerX <= 155) {
                if (playerY >= 154 && playerY <= 170) {
                    jumping = false;
                    falling = true;
                }
            }
            
            if (playerX >= 145 && playerX <= 252) {
                if (playerY >= 235 && playerY <= 261) {
                    jumping = false;
                    falling = true;
                }
            }
            
            if (playerX >= 1 && playerX <= 73) {
                if (playerY >= 275 && playerY <= 293) {
                    jumping = false;
                    falling = true;
                }
            }
        }
    }

    /**
     * Clears falling while the player touches any platform and sets it otherwise, so walking off a
     * ledge starts a fall on the next frame. On the floor this sets falling every frame, and
     * updateJump clears it again because y is at least 343.
     */
    private void checkPlatformLanding() {
        if (userSprites[0].collidesWith(platformSprites[0], true)) {
            falling = false;
        } else if (userSprites[0].collidesWith(platformSprites[1], true)) {
            falling = false;
        } else if (userSprites[0].collidesWith(platformSprites[2], true)) {
            falling = false;
        } else if (userSprites[0].collidesWith(platformSprites[3], true)) {
            falling = false;
        } else if (userSprites[0].collidesWith(platformSprites[4], true)) {
            falling = false;
        } else {
            falling = true;
        }
    }

    /**
     * Only ever clears falling: a falling player who touches a platform stops there. Unlike
     * checkPlatformLanding, it never starts a fall.
     */
    private void checkPlatformCollision() {
        for (int i = 0; i < 5; i++) {
            if (falling && userSprites[0].collidesWith(platformSprites[i], true)) {
                falling = false;
            }
        }
    }
    private JumpingBanana banana;
    Player fireSound;
    /**
     * Six checks each pair one snake with a trigger or guard box, using bounding-box collision
     * (pixel-level false). A hit shows the fire, hides the box, schedules the fire's tasks and
     * replays the fire sound when sound is enabled in the owning midlet.
     */
    private void checkFireHits() {
        if (snakeTriggers[1].collidesWith(snakeSprites[1], false)) {
        	fireSprites[0].setVisible(true);
        	fireActive[0]=true;
        	snakeTriggers[1].setVisible(false);
        	// Two Timers are created for each lit fire, and the field keeps only the second. The
        	// first still runs its task, because a Timer that is not cancelled keeps its scheduled
        	// work.
        	timer = new Timer();
            timer.schedule(new ShowSecondExtraLayerTask(this), 10000);
            if(banana.soundEnabled){
            	try {
            		// MediaException from replaying the clip is printed, and the rest of the hit
            		// handling still runs.
            		fireSound.deallocate();
                	fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
            }
            timer = new Timer();
            timer.schedule(new HideAllLayersTask(this), 10000);

        }
        if (snakeGuards[0].collidesWith(snakeSprites[1], false)) {
        	fireSprites[1].setVisible(true);
        	fireActive[1]=true;
        	snakeGuards[0].setVisible(false);
        	timer = new Timer();
            timer.schedule(new ShowFirstLayerTask(this), 10000);
            if(banana.soundEnabled){
            	try {
            		fireSound.deallocate();
                	fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
            }
            timer = new Timer();
            timer.schedule(new HideAllLayersTask(this), 10000);

        }
        if (snakeTriggers[3].collidesWith(snakeSprites[3], false)) {
        	fireSprites[2].setVisible(true);
        	fireActive[2]=true;
        	snakeTriggers[3].setVisible(false);
        	timer = new Timer();
            timer.schedule(new ShowSpriteTask(this), 10000);
           if(banana.soundEnabled){
            	try {
            		fireSound.deallocate();
                	fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
            }
          
            timer = new Timer();
            timer.schedule(new HideAllLayersTask(this), 10000);

        }
        if (snakeGuards[1].collidesWith(snakeSprites[3], false)) {
        	fireSprites[3].setVisible(true);
        	fireActive[3]=true;
        	snakeGuards[1].setVisible(false);
        	timer = new Timer();
            timer.schedule(new ShowSecondLayerTask(this), 10000);
            if(banana.soundEnabled){
            	try {
            		fireSound.deallocate();
                	fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
            }
            timer = new Timer();
            timer.schedule(new HideAllLayersTask(this), 10000);

        }
        // The upper fires use other delays than the floor fires' 10 s: 2 s and 50 s here, and 7 s
        // and 50 s for fire 5.
        if (snakeTriggers[0].collidesWith(snakeSprites[0], false)) {
        	fireSprites[4].setVisible(true);
        	fireActive[4]=true;
        	snakeTriggers[0].setVisible(false);
        	timer = new Timer();
            timer.schedule(new RevealUserTask(this), 2000);
            if(banana.soundEnabled){
            	try {
            		fireSound.deallocate();
                	fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
            }
            timer = new Timer();
            timer.schedule(new HideAllLayersTask(this), 50000);

        }
        if (snakeTriggers[2].collidesWith(snakeSprites[2], false)) {
        	fireSprites[5].setVisible(true);
        	fireActive[5]=true;
        	snakeTriggers[2].setVisible(false);
        	timer = new Timer();
            timer.schedule(new ShowThirdLayerTask(this), 7000);
            if(banana.soundEnabled){
            	try {
            		fireSound.deallocate();
                	fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
            }
            timer = new Timer();
            timer.schedule(new HideAllLayersTask(this), 50000);
        }
        
    }
    /**
     * This runs from showNotify(). It hides every fire sprite and clears fireActive, so the level
     * is shown with its fires out; a fire lit later burns until HideAllLayersTask hides it.
     */
    private void resetFires ()
    {
    	// These positions match the ones set in loadSprites, so each fire is back at its starting
    	// spot.
    	fireSprites[0].setPosition(100,320);
    	fireHitboxes[0].setVisible(true);
		fireSprites[0].setVisible(false); 
		fireActive[0]=false;
		fireSprites[1].setPosition(40,320);
    	fireHitboxes[1].setVisible(true);
		fireSprites[1].setVisible(false); 
		fireActive[1]=false;
		fireSprites[2].setPosition(70,320);
    	fireHitboxes[2].setVisible(true);
		fireSprites[2].setVisible(false); 
		fireActive[2]=false;
		fireSprites[3].setPosition(130,320);
    	fireHitboxes[3].setVisible(true);
		fireSprites[3].setVisible(false); 
		fireActive[3]=false;
		fireSprites[4].setPosition(130,118);
    	fireHitboxes[4].setVisible(true);
		fireSprites[4].setVisible(false); 
		fireActive[4]=false;
		fireSprites[5].setPosition(75,118);
    	fireHitboxes[5].setVisible(true);
		fireSprites[5].setVisible(false); 
		fireActive[5]=false;
    	
    }

    /**
     * Each visible pickup that overlaps the player adds 100 and is hidden. Hidden sprites never
     * collide, so a pickup scores only once. Pixel-level collision means transparent pixels do not
     * count as touching.
     */
    private void collectCoins() {
    	for (int i = 0; i < 9; i++) {
        if (userSprites[0].collidesWith(pickupSprites[i], true)) {
            score += 100;
            pickupSprites[i].setVisible(false);
            }
       }
    }
    /**
     * Works like collectCoins at 25 points per banana. It runs in the same frame before any
     * movement, so both use the same player position.
     */
    private void collectBananas() {
    	for (int i = 0; i < 23; i++) {
        if (userSprites[0].collidesWith(bananaSprites[i], true)) {
            score += 25;
            bananaSprites[i].setVisible(false);
        }
    }
}
    /**
     * firstSnakeX drives snake 0, secondSnakeX drives snake 2, and thirdSnakeX drives both floor
     * snakes, 1 and 3.
     */
    private int firstSnakeX = 90, secondSnakeX = 130,thirdSnakeX=200;
    private boolean thirdSnakeForward = true;
    boolean firstSnakeForward=true;
    private void checkSnakeHitUser() {
    	// The player is shown again first, because a hidden sprite never collides. The else-if
    	// chain charges at most one snake life per frame. On a hit, the dead marker appears at the
    	// frame's starting position, the player goes back to (10,170), and HideSpritesTask runs
    	// one second later on a new Timer.
    	userSprites[0].setVisible(true);
        if (userSprites[0].collidesWith(snakeSprites[0], true)) {
        	JumpingBanana.lives--;
        	userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        } else if (userSprites[0].collidesWith(snakeSprites[1], true)) {
        	JumpingBanana.lives--;
        	userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);

            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        }else if (userSprites[0].collidesWith(snakeSprites[2], true)) {
        	JumpingBanana.lives--;
        	userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        } else if (userSprites[0].collidesWith(snakeSprites[3], true)) {
        	JumpingBanana.lives--;
             userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        }
        // At zero lives the game-over track plays and the game thread sleeps 2 s before calling
        // endGame. gameOver is set first, so checkFireHitUser does not end the game a second time.
        if (JumpingBanana.lives == 0) {
        	 this.userSprites[1].setVisible(true);
         	 banana.playTrack(2);
              try {
  				Thread.sleep(2000);
  			} catch (InterruptedException e) {
  				e.printStackTrace();
  			}
              gameOver = true;
              try {
      			endGame();
      		} catch (Exception e) {
      			e.printStackTrace();
      		}
        }
    }

   /**
    * This applies fire damage. It uses the same hit-and-respawn steps as
    * checkSnakeHitUser, and calls endGame() when lives reach zero, unless the snake check of the
    * same frame has already ended the game.
    */
   public void checkFireHitUser() {
	   // Unlit fire sprites are hidden and so never collide; only lit fires cost a life.
	   userSprites[0].setVisible(true);
        if (userSprites[0].collidesWith(fireSprites[0], true)) {
        	JumpingBanana.lives--;
            userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        } else if (userSprites[0].collidesWith(fireSprites[1], true)) {
        	JumpingBanana.lives--;
            userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        }else if (userSprites[0].collidesWith(fireSprites[2], true)) {
        	JumpingBanana.lives--;
            userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        } else if (userSprites[0].collidesWith(fireSprites[3], true)) {
        	JumpingBanana.lives--;
            userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        }else if (userSprites[0].collidesWith(fireSprites[4], true)) {
        	JumpingBanana.lives--;
            userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        } else if (userSprites[0].collidesWith(fireSprites[5], true)) {
        	JumpingBanana.lives--;
            userSprites[0].setVisible(false);
    		userSprites[1].setVisible(true);
    		userSprites[1].setPosition(userX, userY);
    		userSprites[0].setPosition(10, 170);
            timer = new Timer();
            respawnTask = new HideSpritesTask(this);
            timer.schedule(respawnTask, 1000);

        }
        if (JumpingBanana.lives == 0 && !gameOver) {
           
           	 banana.playTrack(2);
             try {
 				Thread.sleep(2000);
 			} catch (InterruptedException e) {
 				e.printStackTrace();
 			}
             gameOver = true;
             try {
     			endGame();
     		} catch (Exception e) {
     			e.printStackTrace();
     		}
   }
   } 
    /**
     * Adds a life while the player overlaps pickup 0. collectCoins hides that pickup on contact,
     * and hidden sprites never collide, so this counts only while pickup 0 is still visible.
     */
    public void collectLife(){
    	if (userSprites[0].collidesWith(pickupSprites[0], true)){
    	JumpingBanana.lives++;
    }
    }
    /**
     * Sleeps the game thread for one second while the dead marker is visible, so the frame stalls
     * after a hit. Input flags set during the pause are read when it ends.
     */
    public void waitWhileDead(){
    	if( userSprites[1].isVisible()){
    		try {
    			Thread.sleep(1000);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    		}
    }
} 
    /**
     * Set by pointerPressed and cleared by pointerReleased, both only inside the same button box.
     * A release outside the box leaves the flag set.
     */
    private boolean leftHeld;
    private boolean rightHeld;

    protected void pointerReleased(int x, int y) {
        // The left button box is x 152 to 189 and the right one is x 196 to 240, both y 365 to
        // 398.
        if (x >= 152 && x <= 189 && y>=365 && y<= 398) {
            leftHeld = false;

        }
if(x>=196 && x<= 240 && y >= 365 && y <= 398){
	rightHeld = false;

}
    }

    public void pointerPressed(int x, int y) {
    	System.out.println("x"+x+"y"+y);
    	System.out.println("dana");
        if (x >= 152 && x <= 189 && y>=365 && y<= 398) {
            leftHeld = true;
        }
if(x>=196 && x<= 240 && y >= 365 && y <= 398){
	rightHeld = true;
}
// The jump button box is x 0 to 40, y 370 to 400. It sits over the jump button sprite drawn at
// (1,360).
if(x>=0 && x<= 40 && y >= 370 && y <= 400){
	System.out.println("dgjfgkjf");
	// jumpOriginX and jumpOriginY are overwritten with the player position here. updateJump then
	// ends the rise once userY drops below jumpOriginY - jumpHeight, that is 100 px above where
	// the jump started. For example, a start at 343 stops below 243.
	jumpOriginX = userX;
	jumpOriginY = userY;	
	physicsEnabled = true;
	jumping=true;
	// updateJump also runs here, on the event thread, so a press moves the player one step up
	// before the next frame.
	updateJump();
}

// Any tap after game over resets the shared life count to 3 before level 2 is shown again.
if (this.gameOver && !levelComplete) {
	JumpingBanana.lives = 3;
    banana.clearScreens();
    banana.showLevelTwo();
}
// A tap after the level is complete leaves this screen for level three.
if (levelComplete) {
    banana.clearScreens();
    banana.showLevelThree();
}
}
/**
 * While jumping, each call rises 13 px and ends the rise at the top edge or once y is more than
 * 100 px above jumpOriginY. While falling, it drops 13 px per call until the sprite's y is at
 * least 343. The sprite is set to userX, userY on every call, whatever physicsEnabled holds.
 */
private void updateJump() {
    if (physicsEnabled) {
        if (jumping) {
            userY -= jumpSpeed;
            
            if (userY <= 0) {
                falling = true;
                jumping = false;
            }
            
            if (userY < (jumpOriginY - jumpHeight)) {
                falling = true;
                jumping = false;
            }
        } else if (falling) {
            // 343 is treated as the floor. The test reads the sprite's y, which equals userY
            // because the previous call wrote it back. For example, a fall from 239 takes eight 13
            // px steps to reach 343.
            int platformY = 343;
            
            if (userSprites[0].getY() >= platformY) {
                falling = false;
            } else {
                userY += jumpSpeed;
            }
        }
    }
    
    userSprites[0].setPosition(userX, userY);
}
    /**
     * Makes this canvas current and clears gameOver, score and stopped, so run()'s inner loop
     * starts frames again. Lives, levelComplete and the sprites are left as they are.
     */
    public void resumeGameLoop() {
    	this.display.setCurrent(this);
        this.gameOver = false;
        this.score = 0;
        this.stopped = false;
      
    }
  /**
   * endGame() stops the loop and closes the fire sound. A later showNotify() creates a new player,
   * but it does not restart the loop, since gameThread is not null.
   */
  public void endGame() {
        gameOver = true;
        stopped = true;
        // Stops every track number that this class passes to playTrack.
        banana.stopTrack(1);
        banana.stopTrack(2);
        banana.stopTrack(3);
        
        fireSound.close();
    }
    /**
     * Runs once per frame after the physics steps. It applies horizontal input, landing, fires,
     * hits and the life pickup, moves the snake patrols, and then tests for a win.
     */
    public void updateFrame() {
    	
        if (this.leftHeld) {

        	// Holding left also clears rightHeld, so pressing both buttons moves left. Steps of 3
        	// px are taken while x > 0 or x < 215, so x can end one step past a limit; for
        	// example, x 1 becomes -2.
        	if(userSprites[0].getX() > 0)
        	userSprites[0].move(-3, 0);
           this.rightHeld = false;
           
        }
        if (this.rightHeld) {
        	if(userSprites[0].getX() < 215)
        	userSprites[0].move(3, 0);
        }

        checkPlatformLanding();
        checkFireHits();
        checkSnakeHitUser();
        waitWhileDead();
     	checkFireHitUser();
     	collectLife();
        // Snake 0's x climbs 1 per frame from 90 to 130, which takes 40 frames; then it hides and
        // snake 2 walks from 130 back to 90. The move(-10,0) call is overridden by the setPosition
        // that follows it.
        if(firstSnakeForward){
        	this.snakeSprites[0].setVisible(true);
        	firstSnakeX+=1;
        	snakeSprites[0].move(-10, 0);
        	snakeSprites[0].setPosition(firstSnakeX, snakeSprites[0].getY());
            if (this.snakeSprites[0].getX() >= 130) {
    	    	System.out.println("I m in less than 0");
    	    	this.snakeSprites[0].setVisible(false);
    	        secondSnakeX = 130;
    	        firstSnakeForward=false;
    	    }
    }else{
    	this.snakeSprites[2].setVisible(true);
    	secondSnakeX-=1;
    	snakeSprites[2].move(10, 0);
    	snakeSprites[2].setPosition(secondSnakeX,  snakeSprites[2].getY());
    	if (this.snakeSprites[2].getX() <= 90) {
    		this.snakeSprites[2].setVisible(false);
            firstSnakeX = 90;
            firstSnakeForward=true;
            
        }
}
        // Snake 1 walks left from 200 to 0, 2 px per frame, then snake 3 walks right back to 200.
        // The exact ==200 test relies on thirdSnakeX changing by even steps from 0.
        if (thirdSnakeForward) {
        	this.snakeSprites[1].setVisible(true);
        	thirdSnakeX-=2;
        	snakeSprites[1].move(-10, 0);
        	snakeSprites[1].setPosition(thirdSnakeX, snakeSprites[1].getY());
        if (this.snakeSprites[1].getX() <= 0) {
	    	System.out.println("I m in less than 0");
	    	this.snakeSprites[1].setVisible(false);
	    	this.snakeSprites[1].setPosition   (200, snakeSprites[1].getY());
	        thirdSnakeForward = false;
	    }
        }else{
        	this.snakeSprites[3].setVisible(true);
        	thirdSnakeX+=2;
        	snakeSprites[3].move(10, 0);
        	snakeSprites[3].setPosition(thirdSnakeX,  snakeSprites[3].getY());
        	if (this.snakeSprites[3].getX() == 200) {
        		this.snakeSprites[3].setVisible(false);
                thirdSnakeForward = true;
            	
    
            }
}
       // 1475 is the total of every banana and pickup. The level-complete track plays and the game
       // thread sleeps 2 s before the loop is stopped.
       if (this.score >= 1475) {
        	levelComplete = true;
        	 banana.playTrack(3);
             try {
 				Thread.sleep(2000);
 			} catch (InterruptedException e) {
 				e.printStackTrace();
 			}

             // Stop the game loop
             stopped = true;

             try {
     			endGame();
     		} catch (Exception e) {
     			e.printStackTrace();
     		}
       }
       
    }
      /**
       * These static accessors let other classes in the same package reach the private arrays.
       * They return the screen's own arrays, so changes made through them affect the game
       * directly.
       */
      static Sprite[] getUserSprites(final GameScreen instance) {
    	    return instance.userSprites;
    	}
      static Sprite[] getFireSprites(final GameScreen instance) {
  	    return instance.fireSprites;
  	  }
      static Sprite[] getSnakeTriggers(final GameScreen instance) {
  	    return instance.snakeTriggers;
  	  }
      static Sprite[] getSnakeGuards(final GameScreen instance) {
    	    return instance.snakeGuards;
    	  }

}
