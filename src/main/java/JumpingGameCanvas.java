/*
 * Runs one level of a touch-driven platform game on a full-screen canvas. It loads images into
 * sprites, then a game thread ticks about every 100 ms plus any sleeps inside the tick. Each tick
 * moves the scorpion, collects coins and bananas, applies jumping, falling and platform stops,
 * moves the player and two snake pairs, checks hits and the win, and repaints. Touch presses only
 * set flags or start a jump, and the loop reads them on its next tick. A hit costs one life from
 * the shared static JumpingBanana.lives and shows the dead sprite until a one-second timer task
 * brings the live one back. Zero lives or a score of 1925 ends the loop through showGameOver, and
 * resetGame clears ended so the same thread resumes.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class JumpingGameCanvas extends GameCanvas implements Runnable{

	/**
	 * The outer loop in run keeps going only while the running thread is the one stored here.
	 */
	Thread gameThread;
	/**
	 * The inner loop spins without ticking until showNotify sets this to true.
	 */
	boolean running;
	private Display display;
	Image levelBackground;
	Image lifeIcon;
	Image gameOverImage;
	Image winImage;

	/**
	 * Snakes 0 and 2 take turns, as do snakes 1 and 3; the hidden one of each pair cannot hit,
	 * because MIDP collidesWith reports nothing for invisible sprites.
	 */
	private Sprite[] snakes = new Sprite[4];
	private Sprite[] userSprites = new Sprite[2];
	private Sprite[] buttons = new Sprite[3];
	/**
	 * 25 bananas at 25 points each give 625 points.
	 */
	private Sprite[] bananas = new Sprite[25];
	/**
	 * 13 coins at 100 points each give 1300 points, index 12 included even though it uses the life
	 * image; with the bananas this makes the 1925 win threshold.
	 */
	private Sprite[] coins = new Sprite[13];
	/**
	 * Used only for collision tests.
	 */
	private Sprite[] platforms = new Sprite[5];
	private Sprite scorpion;
	
	private boolean showLifeIcon;
	private boolean scorpionActive;
	private boolean scorpionMoving;
	private boolean scorpionReturning;
	/**
	 * Ends the inner game loop; showGameOver sets it and resetGame clears it.
	 */
	boolean ended;

	/**
	 * Snapshot of the live sprite's position at the start of each tick; moveUserVertically changes
	 * userY and writes both back to the sprite.
	 */
	private int userX;
	private int userY;
	private int scorpionX;
	private int scorpionY;
	
	private boolean verticalEnabled = true;
	/**
	 * These start at the canvas size, and each jump press overwrites the origin with the current
	 * position.
	 */
	int jumpOriginX = getWidth(), jumpOriginY = getHeight(), screenWidth = getWidth(), screenHeight = getHeight();
	boolean jumping, falling;
	/**
	 * With 100 and 10, a jump rises 10 px a tick and turns into a fall once it passes 100 px above
	 * its origin.
	 */
	int jumpHeight, jumpStep;
	int scorpionStep;
	private RespawnTask respawnTask;
	private Timer respawnTimer;
	private boolean gameOver;
	private boolean gameWon;
	private int score;
	private boolean leftPressed;
	private boolean rightPressed;
	
	private JumpingBanana game;
	// Animation state

	private int snake0X = 150, snake0ReturnX = 200;
	/**
	 * snakes[1] and snakes[3] share this x, so the return pass starts where the outward pass
	 * ended.
	 */
	private int snake1X = 50;
	private boolean snake1Forward = true;
	boolean snake0Forward = true;
	
	/**
	 * super(true) turns off the usual key events, so all input arrives through the pointer
	 * methods.
	 */
	protected JumpingGameCanvas(Display display,JumpingBanana game) {
		super(true);
		this.display=display;
		this.game=game;
		jumpHeight=100;
		jumpStep=10;
		scorpionStep=3;
		jumping=false;
		falling=false;
		scorpionActive=true;
		scorpionMoving=true;
	}

	/**
	 * Resources load before the thread starts, because the tick and paint dereference every sprite
	 * and image.
	 */
	protected void showNotify(){
		loadResources();
		game.playTrack(1);
			if (gameThread == null) {
				gameThread = new Thread(this);
				gameThread.start();
			} else {// Already running, wake up
				try {
					synchronized (this) {
						notify();
					}
				} catch (Exception e) {
				}
			}
		
		// Until this runs, a newly started thread only spins in its inner loop.
		running = true;
		
	}

	/**
	 * Each group is built only when its slot is null, so calling this after releaseResources
	 * rebuilds what was dropped; an IOException from any missing image skips every group after it.
	 */
	public void loadResources(){
		try{
			if (levelBackground==null)
				levelBackground=Image.createImage("/level3.jpg");
			if (lifeIcon==null)
			  lifeIcon=Image.createImage("/user-life.png");
			if (gameOverImage==null)
			  gameOverImage = Image.createImage("/game-over.jpg");
			if (winImage==null)
			  winImage = Image.createImage("/congratulations.jpg");

		// Initialize USER sprites
		for (int i = 0; i < 2; i++) {
			// The first pass fills both slots, so later passes find them non-null and create
			// nothing.
			if (userSprites[i] == null) {
				userSprites[0] = new Sprite(Image.createImage("/user.png"));
				userSprites[0].setPosition(160, 150);
				userSprites[0].setVisible(true);

				userSprites[1] = new Sprite(Image.createImage("/user-dead.png"));
				userSprites[1].setPosition(150, 180);
				userSprites[1].setVisible(false);
			}
		}

		// initialize the snakes here ...

		for (int i = 0; i < 4; i++) {
			// As with the user sprites, the first pass fills all four slots and the other passes
			// do nothing.
			if (snakes[i] == null) {

				snakes[0] = new Sprite(Image.createImage("/snake1.png"));
				snakes[0].setPosition(40, 350);
				snakes[0].setVisible(true);

				snakes[1] = new Sprite(Image.createImage("/snake1-n.png"));
				snakes[1].setPosition(200, 350);
				snakes[1].setVisible(true);

				snakes[2] = new Sprite(Image.createImage("/snake1-n.png"));
				snakes[2].setPosition(130, 350);
				snakes[2].setVisible(false);

				snakes[3] = new Sprite(Image.createImage("/snake1.png"));
				snakes[3].setPosition(5, 350);
				snakes[3].setVisible(false);
			}
		}

		if (scorpion == null) {

			scorpion = new Sprite(Image.createImage("/scorpio.png"));
			scorpion.setPosition(95, 10);

		}

		// initialize bananas here ...
		for (int i = 0; i < 25; i++) {
			if (bananas[i] == null) {

				bananas[0] = new Sprite(Image.createImage("/banana.png"));
				bananas[0].setPosition(10, 30);

				bananas[1] = new Sprite(Image.createImage("/banana.png"));
				bananas[1].setPosition(30, 30);

				bananas[2] = new Sprite(Image.createImage("/banana.png"));
				bananas[2].setPosition(50, 30);

				bananas[3] = new Sprite(Image.createImage("/banana.png"));
				bananas[3].setPosition(70, 30);

				bananas[4] = new Sprite(Image.createImage("/banana.png"));
				bananas[4].setPosition(140, 30);

				bananas[5] = new Sprite(Image.createImage("/banana.png"));
				bananas[5].setPosition(170, 30);

				bananas[6] = new Sprite(Image.createImage("/banana.png"));
				bananas[6].setPosition(190, 30);

				bananas[7] = new Sprite(Image.createImage("/banana.png"));
				bananas[7].setPosition(210, 30);

				bananas[8] = new Sprite(Image.createImage("/banana.png"));
				bananas[8].setPosition(170, 165);

				bananas[9] = new Sprite(Image.createImage("/banana.png"));
				bananas[9].setPosition(190, 165);

				bananas[10] = new Sprite(Image.createImage("/banana.png"));
				bananas[10].setPosition(30, 165);

				bananas[11] = new Sprite(Image.createImage("/banana.png"));
				bananas[11].setPosition(50, 165);

				bananas[12] = new Sprite(Image.createImage("/banana.png"));
				bananas[12].setPosition(70, 165);

				bananas[13] = new Sprite(Image.createImage("/banana.png"));
				bananas[13].setPosition(80, 350);

				bananas[14] = new Sprite(Image.createImage("/banana.png"));
				bananas[14].setPosition(130, 350);

				bananas[15] = new Sprite(Image.createImage("/banana.png"));
				bananas[15].setPosition(5, 210);

				bananas[16] = new Sprite(Image.createImage("/banana.png"));
				bananas[16].setPosition(25, 210);

				bananas[17] = new Sprite(Image.createImage("/banana.png"));
				bananas[17].setPosition(45, 210);

				bananas[18] = new Sprite(Image.createImage("/banana.png"));
				bananas[18].setPosition(65, 210);

				bananas[19] = new Sprite(Image.createImage("/banana.png"));
				bananas[19].setPosition(85, 210);

				bananas[20] = new Sprite(Image.createImage("/banana.png"));
				bananas[20].setPosition(135, 210);

				bananas[21] = new Sprite(Image.createImage("/banana.png"));
				bananas[21].setPosition(155, 210);

				bananas[22] = new Sprite(Image.createImage("/banana.png"));
				bananas[22].setPosition(175, 210);

				bananas[23] = new Sprite(Image.createImage("/banana.png"));
				bananas[23].setPosition(195, 210);

				bananas[24] = new Sprite(Image.createImage("/banana.png"));
				bananas[24].setPosition(215, 210);

			}
		}

		// Initialize coins and life here ...
		for (int i = 0; i < 13; i++) {
			if (coins[i] == null) {

				coins[0] = new Sprite(Image.createImage("/coin.png"));
				coins[0].setPosition(5, 1);

				coins[1] = new Sprite(Image.createImage("/coin.png"));
				coins[1].setPosition(40, 1);

				coins[2] = new Sprite(Image.createImage("/coin.png"));
				coins[2].setPosition(75, 1);

				coins[3] = new Sprite(Image.createImage("/coin.png"));
				coins[3].setPosition(135, 1);

				coins[4] = new Sprite(Image.createImage("/coin.png"));
				coins[4].setPosition(170, 1);

				coins[5] = new Sprite(Image.createImage("/coin.png"));
				coins[5].setPosition(205, 1);

				coins[6] = new Sprite(Image.createImage("/coin.png"));
				coins[6].setPosition(1, 120);

				coins[7] = new Sprite(Image.createImage("/coin.png"));
				coins[7].setPosition(220, 120);

				coins[8] = new Sprite(Image.createImage("/coin.png"));
				coins[8].setPosition(5, 260);

				coins[9] = new Sprite(Image.createImage("/coin.png"));
				coins[9].setPosition(5, 300);

				coins[10] = new Sprite(Image.createImage("/coin.png"));
				coins[10].setPosition(210, 260);

				coins[11] = new Sprite(Image.createImage("/coin.png"));
				coins[11].setPosition(210, 300);

				coins[12] = new Sprite(Image.createImage("/user-life1.png"));
				coins[12].setPosition(105, 345);

			}
		}

		// initialize platforms here ...
		for (int i = 0; i < 5; i++) {
			if (platforms[i] == null) {

				// A mutable image from createImage(width, height) starts fully opaque white, so
				// pixel-level collision registers along the whole 55×1 strip.
				platforms[0] = new Sprite(Image.createImage(55, 1));
				platforms[0].setPosition(12, 60);
				platforms[0].setVisible(true);

				platforms[1] = new Sprite(Image.createImage(55, 1));
				platforms[1].setPosition(170, 60);
				platforms[1].setVisible(true);

				platforms[2] = new Sprite(Image.createImage(55, 1));
				platforms[2].setPosition(155, 180);
				platforms[2].setVisible(true);

				platforms[3] = new Sprite(Image.createImage(55, 1));
				platforms[3].setPosition(35, 180);
				platforms[3].setVisible(true);

				platforms[4] = new Sprite(Image.createImage(55, 1));
				platforms[4].setPosition(95, 288);
				platforms[4].setVisible(true);

			}
		}

		// initialize buttons
		if (buttons[0] == null) {
			// These positions match the touch regions tested in pointerPressed, for example jump
			// at x 0–40 and y 370–400.
			buttons[0] = new Sprite(Image.createImage("/jump button.png"));
			buttons[0].setPosition(1, 360);
		}
		if (buttons[1] == null) {
			buttons[1] = new Sprite(Image.createImage("/left-button.png"));
			buttons[1].setPosition(145, 360);
		}
		if (buttons[2] == null) {
			buttons[2] = new Sprite(Image.createImage("/right-button.png"));
			buttons[2].setPosition(190, 360);
		}

	   } catch (IOException ie){ ie.printStackTrace();}
	}

	/**
	 * Any slot left null here is rebuilt by the next loadResources call.
	 */
	public void releaseResources()
	{
		levelBackground=null;
		lifeIcon = null;
		gameOverImage = null;
		winImage = null;
		scorpion = null;
		// The other two buttons stay loaded, and loadResources skips them.
		buttons[0] = null;

		// release user sprites
		for (int i = 0; i < 2; i++) {
			userSprites[i] = null;
		}

		// release snake sprites
		for (int i = 0; i < 4; i++) {
			snakes[i] = null;
		}

		// release banana sprites
		for (int i = 0; i < 25; i++) {
			bananas[i] = null;
		}

		// release coins sprites
		for (int i = 0; i < 13; i++) {
			coins[i] = null;
		}

		// release platform sprites
		for (int i = 0; i < 5; i++) {
			platforms[i] = null;
		}
	}
	
	/**
	 * Resources are dropped only after a finished game, where both gameOver and ended are true;
	 * otherwise hiding keeps everything loaded.
	 */
	protected void hideNotify() {
		System.out.println("hideeeeeeeeeeeeeeeeeeeeeeeeeeee");
		if(levelBackground !=null){
			if(gameOver && ended){
				releaseResources();
				if (respawnTimer != null) {
					respawnTimer.cancel();
				}
				ended=true;
			}
		}
	}
	
	/**
	 * When ended is true the inner loop exits but the outer loop keeps the thread alive, so
	 * resetGame clearing ended resumes play on the same thread.
	 */
	public void run(){
		while (Thread.currentThread() == gameThread) {
			while (!ended) {
				if (running) {


					// Positions are read before any movement, so each step below in this tick
					// works from the same starting point.
					userX = userSprites[0].getX();
					userY = userSprites[0].getY();
					scorpionX = scorpion.getX();
					scorpionY = scorpion.getY();
					moveScorpion();
					collectCoins();
					collectBananas();
					moveUserVertically();
					checkPlatformBlock();
					stopJumpOnPlatform(userX, userY);
					updateFrame();
					repaint();
					// This sleep sets the tick rate; the death pause and the game-over and win
					// sleeps add to it.
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
					try{
						// Restarts the background music whenever it has stopped, and logs any
						// exception instead of ending the loop.
						if (game.bgMusicPlayer.getState() != Player.STARTED){ 
							try {
								game.bgMusicPlayer.start();
							} catch (MediaException e) {
								e.printStackTrace();
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}
	

	public void paint(Graphics g) {
		
		for (int i = 0; i < 5; i++) {
			platforms[i].paint(g);
			}
		
		g.setColor(0, 0, 0);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(255,255,255);
		g.drawImage(levelBackground, getWidth()/2 ,getHeight()/2, Graphics.HCENTER| Graphics.VCENTER );

				// paint life
		for (int i = 0; i < JumpingBanana.lives; i++) {
			// Life icons run leftwards from x 112; with three lives they sit at x 112, 94 and 76.
			g.drawImage(lifeIcon, 130 - (i + 1) * 18, 380,
						Graphics.LEFT | Graphics.TOP);
			}

		// paint snakes
		for (int i = 0; i < 4; i++) {
			snakes[i].paint(g);
		}

		// paint bananas
		for (int i = 0; i < 25; i++) {
			bananas[i].paint(g);
		}

		// paint coins
		for (int i = 0; i < 13; i++) {
			coins[i].paint(g);
		}

		// paint userSprites
		for (int i = 0; i < 2; i++) {
			userSprites[i].paint(g);
		}

		// paint buttons
		for (int i = 0; i < 3; i++) {
			buttons[i].paint(g);
		}

		// The scorpion is drawn after the buttons, so it stays on top of them.
		scorpion.paint(g);

		// paint life icon
		if (showLifeIcon) {
			g.drawImage(lifeIcon, 10, 10, Graphics.LEFT | Graphics.TOP);
		}

		// showGameOver also sets gameOver after a win, so both overlays may draw; the win image
		// comes last and covers this one.
		if (gameOver) {
			g.setColor(255,255,255);
			g .drawImage(gameOverImage, getWidth()/2 ,getHeight()/2, Graphics.HCENTER| Graphics.VCENTER );
		    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
		    g.drawString("You scored "+score+" points.", 160, 380, Graphics.TOP | Graphics.HCENTER);
		}

		if (gameWon) {
			g.setColor(255,255,255);
			g .drawImage(winImage, getWidth()/2 ,getHeight()/2, Graphics.HCENTER| Graphics.VCENTER );
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
		    g.drawString("Your score "+score, 160, 330, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	/**
	 * Each box covers the area just below one platform, so a rising player who reaches it starts
	 * falling; x 40, y 80 falls in the first box, under the platform at y 60.
	 */
	private void stopJumpOnPlatform(int x, int y) {
		if (jumping) {
			if ((x >= 1 && x <= 75) && (y >= 70 && y <= 88)) {
				jumping = false;
				falling = true;
			}
			if ((x >= 147 && x <= 240) && (y >= 70 && y <= 84)) {
				jumping = false;
				falling = true;
			}
			if ((x >= 10 && x <= 96) && (y >= 189 && y <= 204)) {
				jumping = false;
				falling = true;
			}
			if ((x >= 135 && x <= 210) && (y >= 188 && y <= 204)) {
				jumping = false;
				falling = true;
			}
			if ((x >= 75 && x <= 160) && (y >= 290 && y <= 303)) {
				jumping = false;
				falling = true;
			}
		}
	}
	
	/**
	 * Falling stops only while the player overlaps a platform strip; off every strip it is set
	 * true, though moveUserVertically still checks jumping first.
	 */
	private void checkPlatformSupport() {

		if (userSprites[0].collidesWith(platforms[0], true)) {
			falling = false;
		}

		else if (userSprites[0].collidesWith(platforms[1], true)) {
			falling = false;
		}

		else if (userSprites[0].collidesWith(platforms[2], true)) {
			falling = false;
		}

		else if (userSprites[0].collidesWith(platforms[3], true)) {
			falling = false;
		}

		else if (userSprites[0].collidesWith(platforms[4], true)) {
			falling = false;
		} else {
			falling = true;
		}
	}
	
	/**
	 * Runs before updateFrame, so a fall that lands on a strip stops within the same tick.
	 */
	private void checkPlatformBlock() {
		for (int j = 0; j < 5; j++) {
			if (falling && userSprites[0].collidesWith(platforms[j], true)) {
				falling = false;
			}
		}
	}
	
	/**
	 * A collected coin is hidden and stops colliding, so each coin scores only once.
	 */
	private void collectCoins() {
		for (int i = 0; i < 13; i++) {
			if (userSprites[0].collidesWith(coins[i], true)) {
				score += 100;
				coins[i].setVisible(false);
			}
		}
	}
	private void collectBananas() {
		for (int i = 0; i < 25; i++) {
			if (userSprites[0].collidesWith(bananas[i], true)) {
				score += 25;
				bananas[i].setVisible(false);
			}
		}
	}
	
	/**
	 * Same hit handling as checkSnakeHit, but the lives check runs only while gameOver is still
	 * false.
	 */
	private void checkScorpionHit() {

		if (userSprites[0].collidesWith(scorpion, true)) {
			JumpingBanana.lives--;
			userSprites[0].setVisible(false);
			userSprites[1].setVisible(true);
			userSprites[1].setPosition(userX, userY);
			userSprites[0].setPosition(160, 150);
			// Each hit makes a new timer, and RespawnTask cancels it after its single run.
			respawnTimer = new Timer();
			respawnTask = new RespawnTask();
			respawnTimer.schedule(respawnTask, 1000);
		}

		// This check runs every tick, not only right after a hit, so once the lives reach zero it
		// triggers on that same tick, unless the snake check of this tick has already ended the game.
		if (JumpingBanana.lives == 0 && !gameOver) {
			userSprites[1].setVisible(true);
			game.playTrack(2);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameOver = true;
			try {
				showGameOver();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * The first snake that collides takes the hit, so at most one life is lost here per tick.
	 */
	private void checkSnakeHit() {

		// Makes the live sprite visible at the start of every tick, even during the respawn delay.
		userSprites[0].setVisible(true);

		if (userSprites[0].collidesWith(snakes[0], true)) {
			JumpingBanana.lives--;
			userSprites[0].setVisible(false);
			userSprites[1].setVisible(true);
			userSprites[1].setPosition(userX, userY);
			userSprites[0].setPosition(160, 150);
			respawnTimer = new Timer();
			respawnTask = new RespawnTask();
			respawnTimer.schedule(respawnTask, 1000);
		} else if (userSprites[0].collidesWith(snakes[1], true)) {
			JumpingBanana.lives--;
			userSprites[0].setVisible(false);
			userSprites[1].setVisible(true);
			userSprites[1].setPosition(userX, userY);
			userSprites[0].setPosition(160, 150);
			respawnTimer = new Timer();
			respawnTask = new RespawnTask();
			respawnTimer.schedule(respawnTask, 1000);
		} else if (userSprites[0].collidesWith(snakes[2], true)) {
			JumpingBanana.lives--;
			userSprites[0].setVisible(false);
			userSprites[1].setVisible(true);
			userSprites[1].setPosition(userX, userY);
			userSprites[0].setPosition(160, 150);
			respawnTimer = new Timer();
			respawnTask = new RespawnTask();
			respawnTimer.schedule(respawnTask, 1000);
		} else if (userSprites[0].collidesWith(snakes[3], true)) {
			JumpingBanana.lives--;
			userSprites[0].setVisible(false);
			userSprites[1].setVisible(true);
			userSprites[1].setPosition(userX, userY);
			userSprites[0].setPosition(160, 150);
			respawnTimer = new Timer();
			respawnTask = new RespawnTask();
			respawnTimer.schedule(respawnTask, 1000);
		}

		// This check runs on every tick, not only on the tick of a hit.
		if (JumpingBanana.lives == 0) {

			userSprites[1].setVisible(true);
			game.playTrack(2);
			try {
				// This 2-second sleep holds up the game thread, so the death track plays before
				// the game-over screen.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameOver = true;
			try {
				showGameOver();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs each tick, so while the dead sprite shows, every tick takes an extra second.
	 */
	public void pauseAfterDeath() {
		if (userSprites[1].isVisible()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			
				e.printStackTrace();
			}// slow down the loop to see death animation
		}
	}
	
	/**
	 * Lifting the finger inside a button region stops the movement that press started.
	 */
	protected void pointerReleased(int x, int y) {
		if (x>=152 && x<=189 && y>=365 && y<=398){
			leftPressed = false;
		}
		if (x>=196 && x<=240 && y>=365 && y<=398){
			rightPressed = false;
		}
	}
	/**
	 * Button regions are checked separately, so one press can hit more than one region.
	 */
	public void pointerPressed(int x, int y) {

		System.out.println("x"+x+"y"+y);
		System.out.println("alex");
		if (x>=152 && x<=189 && y>=365 && y<=398){
			leftPressed = true;
		}
		if (x>=196 && x<=240 && y>=365 && y<=398){
			rightPressed = true;
		}
		// The jump takes its origin from the latest tick snapshot and makes one rise step at once
		// on the event thread; the loop makes the rest.
		if (x>=0 && x<=40 && y>=370 && y<=400){
			System.out.println("dgjfgkjf");
			jumpOriginX = userX;
			jumpOriginY= userY;
			verticalEnabled = true;
			jumping =true;
			moveUserVertically();
		}
		
		// After a win gameOver is also true, so a tap here also runs the reset block below.
		if (gameWon){
			try {
				game.clearScreens();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Gives back three lives and hands control to the game object to start the level again.
		if (gameOver) {
			JumpingBanana.lives = 3;
			game.clearScreens();
			game.showLevelThree();
		}

	}
	
	/**
	 * Example: a jump from y 300 rises 290, 280 … 190; because 190 is below 200, the jump becomes
	 * a fall that adds 10 each tick until the sprite reaches y 345 or a platform stops it.
	 */
	private void moveUserVertically() {
		if (verticalEnabled) {
			if (jumping) {
				userY -= jumpStep;
				if (userY <= 0) // edge of screen
				{
					falling = true;
					jumping = false;
				}
				if (userY < (jumpOriginY - jumpHeight)) // reached jump height
				{
					falling = true;
					jumping = false;
				}
			} else if (falling) {
				// Compares the sprite's own y, which is the value written back on the last call.
				if (userSprites[0].getY() >= 345) {
					falling = false;
				} // back to ground level
				else {
					userY += jumpStep;
				}
			}
		}
		// Uses the x from the start of the tick, so this tick's horizontal move is applied later,
		// in updateFrame.
		userSprites[0].setPosition(userX, userY);
	}
	/**
	 * From y 10 the scorpion moves down 3 each tick; at 160 or more it turns back and moves up 3
	 * until y drops below 5, then moves down again.
	 */
	private void moveScorpion() {
		if (scorpionActive) {
			if (scorpionMoving) {
				if (scorpionY >= 160) {
					scorpionMoving = false;
					scorpionReturning = true;
				} else {
					scorpionY += scorpionStep;
					System.out.println("casey lane "+scorpionY);
				}
			} else if (scorpionReturning) {
				scorpionY -= scorpionStep;
				if (scorpionY < 5) {
					scorpionMoving = true;
					scorpionReturning = false;
				}
			}
		}
		scorpion.setPosition(scorpionX, scorpionY);

	}

	/**
	 * Clearing ended lets the run loop start again; the score and the game-over and won flags go
	 * back to zero and false.
	 */
	public void resetGame() {
		  // Makes this canvas current again, which leads to showNotify and so reloads anything
		  // released.
		  display.setCurrent(this);
		  gameOver = false;
		  gameWon = false;
		  score = 0;
		 ended = false; 
	}
	/**
	 * Stopping all three tracks here covers both losing and winning, since both paths call this.
	 */
	public void showGameOver()
	{
		gameOver = true;
		ended=true;
			game.stopTrack(1);
			game.stopTrack(2);
			game.stopTrack(3);
			game.clearScreens();
		  
	}
	
	/**
	 * Horizontal moves are 3 px per tick, kept within x 0 to 215.
	 */
	public void updateFrame(){
		if (leftPressed){
			if (userSprites[0].getX()>0){
				userSprites[0].move(-3,0);
			}
			// When left and right are both held, left wins and the right flag is cleared.
			rightPressed = false;
		}
		if (rightPressed){
			if (userSprites[0].getX()<215){
				userSprites[0].move(3,0);
			}
		}
		
		// Support is checked first, then the death pause, then the snake and scorpion hits, so the
		// hit checks use the position after this tick's horizontal move.
		checkPlatformSupport();
		pauseAfterDeath();
		checkSnakeHit();
		checkScorpionHit();

		// move first snake pair
		if(snake0Forward) {
			snakes[0].setVisible(true);
			snake0X = snake0X+2;
			snakes[0].move(-10, 0);
			// setPosition replaces whatever move did, so the x that stays is snake0X, which goes
			// up 2 each tick.
			snakes[0].setPosition(snake0X, snakes[0].getY());
			// From 150 up 2 each tick, the snake reaches 200 after 25 ticks and hands over to
			// snakes[2].
			if (snakes[0].getX() >= 200) {
				System.out.println("I m in less than 0");
				snakes[0].setVisible(false);
				snake0ReturnX = 200;
				snake0Forward = false;

			} 
		} else {
			snakes[2].setVisible(true);
			snake0ReturnX = snake0ReturnX-2;
			snakes[2].move(10, 0);
			snakes[2].setPosition(snake0ReturnX, snakes[2].getY());
			// snakes[2] goes back down from 200 and hands over again at 150.
			if (snakes[2].getX() <= 150) {
				snakes[2].setVisible(false);
				snake0X = 150;
				snake0Forward = true;
			}
		}

		// move second snake pair
		if (snake1Forward) {
			snakes[1].setVisible(true);
			snake1X = snake1X-2;
			snakes[1].move(-10, 0);
			snakes[1].setPosition(snake1X, snakes[1].getY());
			// From 50 down 2 each tick, the snake reaches 0 after 25 ticks.
			if (snakes[1].getX() <= 0) {
				System.out.println("I m in less than 0");
				snakes[1].setVisible(false);
				snakes[1].setPosition(50, snakes[1].getY());
				snake1Forward = false;
			} 
		} else {
			snakes[3].setVisible(true);
			snake1X = snake1X+2;
			snakes[3].move(10, 0);
			snakes[3].setPosition(snake1X, snakes[3].getY());
			// snake1X goes 0, 2, … 50 in even steps, so the exact equality is reached after 25
			// ticks.
			if (snakes[3].getX() == 50) {
				snakes[3].setVisible(false);
				snake1Forward = true;
			} 
		}
		// Check Winning Condition
		if (score >= 1925)// means all coins and bananas are
											// collected
		{
			// 1925 is every coin (13 × 100) plus every banana (25 × 25).
			gameWon = true;
			game.playTrack(3);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Stops the inner loop after this tick; showGameOver also sets gameOver.
			ended = true;
			
			try {
				showGameOver();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// Accessors used by HideEffectLayersTask
	static Sprite[] getUserSprites(JumpingGameCanvas canvas) {
		// Static accessor that takes the canvas as a parameter and returns its user sprite array.
		return canvas.userSprites;
	}

	/**
	 * Returns the timer made by the latest hit, which may be null before any hit.
	 */
	static Timer getRespawnTimer(JumpingGameCanvas canvas) {
		return canvas.respawnTimer;
	}

	/**
	 * Runs once on the timer's thread 1000 ms after a hit, hides the dead sprite and puts the live
	 * one back.
	 */
	private class RespawnTask extends TimerTask {
		public void run() {
			userSprites[1].setVisible(false);
			userSprites[0].setVisible(true);
			// Respawns at x 200, not at the 160 set when the hit happened.
			userSprites[0].setPosition(200, 150);
			if (respawnTimer != null) {
				respawnTimer.cancel();
			}
		}
	}
}
