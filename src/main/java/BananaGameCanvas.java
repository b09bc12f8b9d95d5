/*
 * Runs a touch-driven platform game on a MIDP GameCanvas: showNotify loads images and sprites,
 * then starts or wakes a worker thread. Every 100 ms that thread reads the player position, scores
 * coins and bananas, advances the jump or fall, tests the platforms, moves the player and the
 * snakes, handles snake hits and repaints. The touch handlers only set flags (leftHeld, rightHeld,
 * jumping), and the loop acts on them. Lives are kept in a static field on JumpingBanana. Losing
 * the last life, or reaching 1300 points, calls endGame, and the stopped flag it sets ends the
 * inner loop.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class BananaGameCanvas extends GameCanvas implements Runnable {
	private Display display;
	Image backgroundImage;
	Image lifeImage;
	Image gameOverImage, levelCompleteImage;
	Thread thread;
	boolean running;
	/**
	 * Slots 0 and 2 take turns patrolling y 150 between x 90 and 130, and slots 1 and 3 take turns
	 * patrolling y 350 between x 0 and 200; in each pair only one is shown at a time.
	 */
	private Sprite[] snakes = new Sprite[4];
	/**
	 * Index 0 is the live player that moves and collides; index 1 is the dead image, shown where a
	 * snake hit happened.
	 */
	private Sprite[] playerSprites = new Sprite[2];
	/**
	 * Jump, left and right images; these are only drawn, and the touch zones that act on them are
	 * hard-coded in pointerPressed and pointerReleased.
	 */
	private Sprite[] buttons = new Sprite[3];
	/**
	 * Each banana is worth 25 points, so all 20 give 500.
	 */
	private Sprite[] bananas = new Sprite[20];
	/**
	 * Each coin is worth 100 points, so all 8 give 800; with the bananas that makes the 1300
	 * needed to finish the level.
	 */
	private Sprite[] coins = new Sprite[8];
	/**
	 * Blank 55x2 strips that are used only for collision in updateFalling.
	 */
	private Sprite[] platforms = new Sprite[4];

	/**
	 * While true, the inner loop in run does not tick; endGame sets it, and restart clears it.
	 */
	boolean stopped;
	/**
	 * Copied from the live sprite at the start of each tick, changed by updatePlayerJump, then
	 * written back to the sprite.
	 */
	private int playerX, playerY;
	private boolean movementEnabled = true;
	/**
	 * Starts as the canvas size and is replaced by the player position on each jump press; only
	 * the Y value is read, as the base for the jump height limit.
	 */
	int jumpOriginX = getWidth();
	int jumpOriginY = getHeight();
	boolean jumping, falling;
	/**
	 * With a speed of 13 px per tick and a height of 100, a jump rises for 8 ticks, because 7
	 * steps only reach 91 px.
	 */
	int jumpHeight, jumpSpeed;

	/**
	 * A new Timer is created on every snake hit, so this field holds only the latest one; it is
	 * null until the first hit.
	 */
	private Timer timer;
	private boolean gameOver, levelComplete;
	private int score;

	private boolean leftHeld, rightHeld;

	private JumpingBanana game;

	/**
	 * Pixel x positions that drive the two snake patrols; firstSnakeX and secondSnakeX take turns
	 * on the upper row, and thirdSnakeX serves both lower snakes.
	 */
	private int firstSnakeX = 90, secondSnakeX = 130, thirdSnakeX = 200;
	/**
	 * True while snakes[1] moves left, false while snakes[3] moves right.
	 */
	private boolean thirdSnakeForward = true;
	boolean firstSnakeForward = true;

	
	
	/**
	 * super(true) asks GameCanvas to suppress key events for game keys; input comes from the
	 * pointer handlers.
	 */
	protected BananaGameCanvas(Display display, JumpingBanana game) {
		super(true);
		this.display = display;
		this.game = game;
		jumpHeight = 100;
		jumpSpeed = 13;
		jumping = false;
		falling = false;
		System.out.println("111111111111111");

	}

	/**
	 * Called each time the canvas is shown. Since loadSprites fills only empty slots, showing it
	 * again keeps the sprites where they are. The first show starts the worker thread; later shows
	 * notify it in case it is waiting in run.
	 */
	protected void showNotify() {
		System.out.println("show notify mai");
		loadSprites();
		game.playTrack(1);
		this.running = true;
		if (this.thread == null) {
			this.thread = new Thread(this);
			this.thread.start();
		} else {
			try {
				synchronized (this) {
					notify();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Each image and sprite is created only when its slot is null, so it runs after releaseSprites
	 * to rebuild the scene. An IOException aborts the rest of the loading and is only printed.
	 */
	public void loadSprites() {
		try {

			if (this.backgroundImage == null) {
				this.backgroundImage = Image.createImage("/level1.jpg");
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

			// -------------------- *Creating Player Sprites and positioning
			// them on screen* --------------------------
			if (this.playerSprites[0] == null) {
				// The player starts at (170, 258); the dead sprite stays hidden until a snake hit.
				playerSprites[0] = new Sprite(Image.createImage("/user.png"));
				playerSprites[0].setPosition(170, 258);
				playerSprites[0].setVisible(true);
			}
			if (this.playerSprites[1] == null) {
				playerSprites[1] = new Sprite(Image.createImage("/user-dead.png"));
				playerSprites[1].setPosition(170, 300);
				playerSprites[1].setVisible(false);
			}

			// -------------------- *Creating Snake Sprites and positioning
			// them on screen* --------------------------
			for (int i = 0; i < this.snakes.length; i++) {
				// The first null slot rebuilds all four snakes at their start positions, so later
				// passes of the loop find no null and do nothing; the banana, coin and platform
				// loops work the same way.
				if (this.snakes[i] == null) {
					snakes[0] = new Sprite(Image.createImage("/snake.png"));
					snakes[0].setPosition(40, 150);
					snakes[0].setVisible(true);

					snakes[1] = new Sprite(Image.createImage("/snake1-n.png"));
					snakes[1].setPosition(200, 350);
					snakes[1].setVisible(true);

					snakes[2] = new Sprite(Image.createImage("/snake-n.png"));
					snakes[2].setPosition(130, 150);
					snakes[2].setVisible(false);

					snakes[3] = new Sprite(Image.createImage("/snake1.png"));
					snakes[3].setPosition(5, 350);
					snakes[3].setVisible(false);
				}
			}
			// -------------------- *Creating Banana Sprites and positioning
			// them on screen* --------------------------
			for (int i = 0; i < this.bananas.length; i++) {
				if (this.bananas[i] == null) {
					bananas[0] = new Sprite(Image.createImage("/banana.png"));
					bananas[0].setPosition(5, 5);

					bananas[1] = new Sprite(Image.createImage("/banana.png"));
					bananas[1].setPosition(30, 5);

					bananas[2] = new Sprite(Image.createImage("/banana.png"));
					bananas[2].setPosition(55, 5);

					bananas[3] = new Sprite(Image.createImage("/banana.png"));
					bananas[3].setPosition(155, 5);

					bananas[4] = new Sprite(Image.createImage("/banana.png"));
					bananas[4].setPosition(180, 5);

					bananas[5] = new Sprite(Image.createImage("/banana.png"));
					bananas[5].setPosition(205, 5);

					bananas[6] = new Sprite(Image.createImage("/banana.png"));
					bananas[6].setPosition(5, 85);

					bananas[7] = new Sprite(Image.createImage("/banana.png"));
					bananas[7].setPosition(5, 115);

					bananas[8] = new Sprite(Image.createImage("/banana.png"));
					bananas[8].setPosition(5, 145);

					bananas[9] = new Sprite(Image.createImage("/banana.png"));
					bananas[9].setPosition(170, 50);

					bananas[10] = new Sprite(Image.createImage("/banana.png"));
					bananas[10].setPosition(170, 90);

					bananas[11] = new Sprite(Image.createImage("/banana.png"));
					bananas[11].setPosition(210, 50);

					bananas[12] = new Sprite(Image.createImage("/banana.png"));
					bananas[12].setPosition(210, 80);

					bananas[13] = new Sprite(Image.createImage("/banana.png"));
					bananas[13].setPosition(210, 110);

					bananas[14] = new Sprite(Image.createImage("/banana.png"));
					bananas[14].setPosition(210, 140);

					bananas[15] = new Sprite(Image.createImage("/banana.png"));
					bananas[15].setPosition(40, 85);

					bananas[16] = new Sprite(Image.createImage("/banana.png"));
					bananas[16].setPosition(65, 85);

					bananas[17] = new Sprite(Image.createImage("/banana.png"));
					bananas[17].setPosition(50, 280);

					bananas[18] = new Sprite(Image.createImage("/banana.png"));
					bananas[18].setPosition(80, 280);

					bananas[19] = new Sprite(Image.createImage("/banana.png"));
					bananas[19].setPosition(110, 280);

				}
			}
			// -------------------- *Creating Coin Sprites and positioning them
			// on screen* --------------------------
			for (int i = 0; i < this.coins.length; i++) {
				if (this.coins[i] == null) {
					coins[0] = new Sprite(Image.createImage("/coin.png"));
					coins[0].setPosition(7, 190);

					coins[1] = new Sprite(Image.createImage("/coin.png"));
					coins[1].setPosition(7, 220);

					coins[2] = new Sprite(Image.createImage("/coin.png"));
					coins[2].setPosition(7, 250);

					coins[3] = new Sprite(Image.createImage("/coin.png"));
					coins[3].setPosition(125, 5);

					coins[4] = new Sprite(Image.createImage("/coin.png"));
					coins[4].setPosition(210, 180);

					coins[5] = new Sprite(Image.createImage("/coin.png"));
					coins[5].setPosition(210, 220);

					coins[6] = new Sprite(Image.createImage("/coin.png"));
					coins[6].setPosition(92, 5);

					coins[7] = new Sprite(Image.createImage("/coin.png"));
					coins[7].setPosition(90, 190);

				}
			}

			// -------------------- *Creating Platform Sprites and positioning
			// them on screen* --------------------------
			for (int i = 0; i < this.platforms.length; i++) {
				if (this.platforms[i] == null) {
					// Image.createImage(width, height) gives a mutable blank image. paint draws
					// the platforms before the black fill and the background, so they only serve
					// as collision strips.
					platforms[0] = new Sprite(Image.createImage(55, 2));
					platforms[0].setPosition(40, 60);
					platforms[0].setVisible(true);

					platforms[1] = new Sprite(Image.createImage(55, 2));
					platforms[1].setPosition(100, 165);
					platforms[1].setVisible(true);

					platforms[2] = new Sprite(Image.createImage(55, 2));
					platforms[2].setPosition(65, 255);
					platforms[2].setVisible(true);

					platforms[3] = new Sprite(Image.createImage(55, 2));
					platforms[3].setPosition(160, 310);
					platforms[3].setVisible(true);
				}
			}
			if (this.buttons[0] == null) {
				buttons[0] = new Sprite(Image.createImage("/jump button.png"));
				buttons[0].setPosition(1, 360);
			}
			if (this.buttons[1] == null) {
				buttons[1] = new Sprite(Image.createImage("/left-button.png"));
				buttons[1].setPosition(145, 360);
			}
			if (this.buttons[2] == null) {
				buttons[2] = new Sprite(Image.createImage("/right-button.png"));
				buttons[2].setPosition(190, 360);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops references so the next loadSprites reloads them. Of the buttons only buttons[0] is
	 * cleared, so the left and right buttons are kept and reused.
	 */
	public void releaseSprites() {
		this.backgroundImage = null;
		this.lifeImage = null;
		this.gameOverImage = null;
		this.levelCompleteImage = null;

		this.buttons[0] = null;
		for (int i = 0; i < this.playerSprites.length; i++) {
			this.playerSprites[i] = null;
		}
		for (int i = 0; i < this.snakes.length; i++) {
			this.snakes[i] = null;
		}
		for (int i = 0; i < this.bananas.length; i++) {
			this.bananas[i] = null;
		}
		for (int i = 0; i < this.coins.length; i++) {
			this.coins[i] = null;
		}
		for (int i = 0; i < this.platforms.length; i++) {
			this.platforms[i] = null;
		}
	}

	/**
	 * Releases resources only when the game is over and already stopped; the timer exists only if
	 * a snake hit happened, so it is cancelled only then.
	 */
	protected void hideNotify() {
		if ((this.backgroundImage != null) && (this.gameOver) && (this.stopped)) {

			releaseSprites();
			if (this.timer != null) {
				this.timer.cancel();
			}
			this.stopped = true;
		}
	}

	/**
	 * Later draws cover earlier ones, so the game over and level complete overlays go last.
	 */
	public void paint(final Graphics g) {
		for (int i = 0; i < this.platforms.length; i++) {
			this.platforms[i].paint(g);
		}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(255, 255, 255);

		g.drawImage(this.backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

		// Life icons go right to left from x 112; with 3 lives they sit at x 112, 94 and 76, top y
		// 380.
		for (int i = 0; i < JumpingBanana.lives; i++) {
			g.drawImage(this.lifeImage, 130 - 18 * (i + 1), 380, Graphics.TOP | Graphics.LEFT);

		}

		for (int i = 0; i < this.snakes.length; i++) {
			this.snakes[i].paint(g);
		}
		for (int i = 0; i < this.bananas.length; i++) {
			this.bananas[i].paint(g);
		}
		for (int i = 0; i < this.coins.length; i++) {
			this.coins[i].paint(g);
		}
		for (int i = 0; i < this.playerSprites.length; i++) {
			this.playerSprites[i].paint(g);
		}
		for (int i = 0; i < this.buttons.length; i++) {
			this.buttons[i].paint(g);
		}
		if (this.gameOver) {
			g.setColor(255, 255, 255);

			g.drawImage(this.gameOverImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
			// The text is centred on x = 160.
			g.drawString("You scored " + this.score + " points.", 160, 380, Graphics.TOP | Graphics.HCENTER);
		}

		if (this.levelComplete) {
			g.setColor(255, 255, 255);

			g.drawImage(this.levelCompleteImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
			g.drawString("You scored " + this.score + " points", 160, 380, Graphics.TOP | Graphics.HCENTER);
		}
	}

	// -------------------- *Check if banana bounce* --------------------------
	private void checkPlatformLanding(int x, int y) {
		if (this.jumping) {

			if (x >= 20 && x <= 110 && y >= 63 && y <= 75) {
				this.jumping = false;
				this.falling = true;
			}
			if (x >= 70 && x <= 147 && y >= 170 && y <= 183) {
				this.jumping = false;
				this.falling = true;
			}
			if (x >= 36 && x <= 116 && y >= 259 && y <= 273) {
				this.jumping = false;
				this.falling = true;
			}
			if (x >= 137 && x <= 208 && y >= 316 && y <= 325) {
				this.jumping = false;
				this.falling = true;
			}
		}
	}

	// -------------------- *Updating falling banana when bounce* --------------------------
	private void updateFalling() {
		boolean isColliding = false;
		if (playerSprites[0].collidesWith(platforms[0], true)) {
			isColliding = true;
		} else if (playerSprites[0].collidesWith(platforms[1], true)) {
			isColliding = true;
		} else if (playerSprites[0].collidesWith(platforms[2], true)) {
			isColliding = true;
		} else if (playerSprites[0].collidesWith(platforms[3], true)) {
			isColliding = true;
		}
		if (isColliding) {
			this.falling = false;
		} else {
			this.falling = true;
		}

	}

	// -------------------- *Collecting coins by the user* --------------------------
	private void collectCoins() {
		// collidesWith needs both sprites to be visible, so a hidden coin can never score twice.
		for (int i = 0; i < this.coins.length; i++) {
			if (playerSprites[0].collidesWith(coins[i], true) == true) {
				score += 100;
				this.coins[i].setVisible(false);
			}
		}
	}

	// -------------------- *Collecting bananas by the user* --------------------------
	private void collectBananas() {
		for (int i = 0; i < this.bananas.length; i++) {
			// Hidden bananas no longer collide, so each one adds its 25 points once.
			if (playerSprites[0].collidesWith(bananas[i], true) == true) {
				score += 25;
				this.bananas[i].setVisible(false);
			}
		}
	}

	// -------------------- *Checking collision between user and snakes* --------------------------
	private void checkSnakeCollision() {
		// Makes the live player visible again at the start of each check, which ends the one-tick
		// hide that follows a hit.
		playerSprites[0].setVisible(true);

		// The else-if chain costs at most one life per tick. A hit shows the dead sprite at the
		// last position and moves the live sprite back to (170, 258). It also schedules a
		// HidePlayerLayersTask for one second later on a new Timer.
		if (playerSprites[0].collidesWith(snakes[0], true) == true) {
			JumpingBanana.lives--;
			playerSprites[0].setVisible(false);
			playerSprites[1].setVisible(true);
			playerSprites[1].setPosition(playerX, playerY);
			playerSprites[0].setPosition(170, 258);

			timer = new Timer();
			respawnTask = new HidePlayerLayersTask(this);
			timer.schedule(respawnTask, 1000);

		} else if (playerSprites[0].collidesWith(snakes[1], true) == true) {
			JumpingBanana.lives--;
			playerSprites[0].setVisible(false);
			playerSprites[1].setVisible(true);
			playerSprites[1].setPosition(playerX, playerY);
			playerSprites[0].setPosition(170, 258);
			timer = new Timer();
			respawnTask = new HidePlayerLayersTask(this);
			timer.schedule(respawnTask, 1000);
		} else if (playerSprites[0].collidesWith(snakes[2], true) == true) {
			JumpingBanana.lives--;
			playerSprites[0].setVisible(false);
			playerSprites[1].setVisible(true);
			playerSprites[1].setPosition(playerX, playerY);
			playerSprites[0].setPosition(170, 258);
			timer = new Timer();
			respawnTask = new HidePlayerLayersTask(this);
			timer.schedule(respawnTask, 1000);
		} else if (playerSprites[0].collidesWith(snakes[3], true) == true) {
			JumpingBanana.lives--;
			playerSprites[0].setVisible(false);
			playerSprites[1].setVisible(true);
			playerSprites[1].setPosition(playerX, playerY);
			playerSprites[0].setPosition(170, 258);
			timer = new Timer();
			respawnTask = new HidePlayerLayersTask(this);
			timer.schedule(respawnTask, 1000);
		}
		// Checked after every tick. At zero lives it plays track 2 and holds the game thread for 2
		// seconds before ending the game.
		if (JumpingBanana.lives == 0) {
			playerSprites[1].setVisible(true);
			game.playTrack(2);
			
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.gameOver = true;
			try {
				endGame();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private HidePlayerLayersTask respawnTask;

	/**
	 * Returns at once unless the dead sprite is showing; while it shows, each tick takes an extra
	 * second on the game thread.
	 */
	public void waitWhileDead() {
		if (!this.playerSprites[1].isVisible()) {
			return;
		}
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// ============== User touch event for movements ==================

	protected void pointerReleased(int x, int y) {
		if ((x >= 152) && (x <= 189) && (y >= 365) && (y <= 398)) {
			this.leftHeld = false;
		}
		if ((x >= 196) && (x <= 240) && (y >= 365) && (y <= 398)) {
			this.rightHeld = false;
		}
	}

	/**
	 * While the game is on, a press sets the left or right held flag or starts a jump. After the
	 * game ends, a press moves on to the next screen.
	 */
	public void pointerPressed(int x, int y) {
		System.out.println("x" + x + "y" + y);
		System.out.println("dana");
		if (!this.gameOver) {

			if ((x >= 152) && (x <= 189) && (y >= 365) && (y <= 398)) {
				this.leftHeld = true;
			}
			if ((x >= 196) && (x <= 240) && (y >= 365) && (y <= 398)) {
				this.rightHeld = true;
			}

			// Jump area: jumpOriginY is overwritten with the current y, so a jump rises
			// jumpHeight (100 px) above where it started.
			if ((x >= 0) && (x <= 40) && (y >= 370) && (y <= 400)) {
				System.out.println("dgjfgkjf");
				this.jumpOriginX = this.playerX;
				this.jumpOriginY = this.playerY;
				this.movementEnabled = true;
				this.jumping = true;
				updatePlayerJump();
			}

		}
		// endGame also sets gameOver on the level complete path, so the !levelComplete test keeps
		// one tap from going to both level one and level two. The static lives count is reset here
		// because nothing else restores it.
		if (this.gameOver && !this.levelComplete) {

			JumpingBanana.lives = 3;

			game.clearScreens();
			game.showLevelOne();

		}
		if (this.levelComplete) {
			System.out.println("gaya");
			try {
				game.clearScreens();

				game.showLevelTwo();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	// ================= User Movements for banana===================

	private void updatePlayerJump() {
		if (this.movementEnabled) {
			if (this.jumping) {
				this.playerY -= this.jumpSpeed;
				if (this.playerY <= 0) {
					this.falling = true;
					this.jumping = false;
				}
				if (this.playerY < this.jumpOriginY - this.jumpHeight) {
					this.falling = true;
					this.jumping = false;
				}
			} else if (this.falling) {
				if (playerSprites[0].getY() >= 340) {
					this.falling = false;
				} else {
					this.playerY += this.jumpSpeed;
				}
			}
		}
		// Runs even when movement is disabled, so the sprite always matches playerX and playerY.
		playerSprites[0].setPosition(this.playerX, this.playerY);
	}

	// ================= Restart Game=================

	public void restart() {
		display.setCurrent(this);
		this.gameOver = false;

		this.score = 0;
		this.stopped = false;
	}

	// ================== End Game======================

	public void endGame() {
		this.gameOver = true;
		this.stopped = true;
		game.stopTrack(1);
		game.stopTrack(2);
		game.stopTrack(3);
		
		game.clearScreens();
	}

	// ====================== Snake Jumping User =============================

	public void updateFrame() {
		if (this.leftHeld) {
			if (playerSprites[0].getX() > 0)
				playerSprites[0].move(-3, 0);
			this.rightHeld = false;
		}
		if (this.rightHeld) {
			if (playerSprites[0].getX() < 215)
				playerSprites[0].move(3, 0);
			this.leftHeld = false;
		}

		// The falling state, the dead pause and snake hits are handled before the snakes move, so
		// hits are tested against last tick's snake positions.
		updateFalling();
		waitWhileDead();
		checkSnakeCollision();

		// The upper pair: snakes[0] goes right 1 px per tick from 90 to 130 (40 ticks), then hides
		// and hands over to snakes[2], which goes left back to 90. The move call is overridden at
		// once by setPosition.
		if (firstSnakeForward) {
			snakes[0].setVisible(true);

			firstSnakeX = firstSnakeX + 1;

			snakes[0].move(-10, 0);

			snakes[0].setPosition(firstSnakeX, snakes[0].getY());

			if (snakes[0].getX() >= 130) {
				System.out.println("I m in less than 0");
				this.snakes[0].setVisible(false);
				secondSnakeX = 130;
				firstSnakeForward = false;
			}
		} else {
			snakes[2].setVisible(true);

			secondSnakeX = secondSnakeX - 1;

			snakes[2].move(10, 0);

			snakes[2].setPosition(secondSnakeX, snakes[2].getY());

			if (snakes[2].getX() <= 90) {

				this.snakes[2].setVisible(false);
				firstSnakeX = 90;
				firstSnakeForward = true;
			}
		}

		// The lower pair moves 2 px per tick: snakes[1] goes from 200 to 0 in 100 ticks, then
		// snakes[3] goes from 0 back to 200. The count stays even, so the equality test at 200 is
		// always met.
		if (thirdSnakeForward) {
			snakes[1].setVisible(true);

			thirdSnakeX = thirdSnakeX - 2;

			snakes[1].move(-10, 0);

			snakes[1].setPosition(thirdSnakeX, snakes[1].getY());

			if (snakes[1].getX() <= 0) {
				System.out.println("I m in less than 0");
				this.snakes[1].setVisible(false);

				snakes[1].setPosition(200, snakes[1].getY());

				thirdSnakeForward = false;
			}
		} else {
			snakes[3].setVisible(true);

			thirdSnakeX = thirdSnakeX + 2;

			snakes[3].move(10, 0);

			snakes[3].setPosition(thirdSnakeX, snakes[3].getY());
			if (snakes[3].getX() == 200) {
				this.snakes[3].setVisible(false);

				thirdSnakeForward = true;
			}
		}

		// 1300 points means every coin and banana has been collected (800 + 500). The level
		// complete track plays for 2 seconds on the game thread before the game ends.
		if (this.score >= 1300) {
			levelComplete = true;
			System.out.println("reach");
			game.playTrack(3);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			this.stopped = true;
			try {
				endGame();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * The outer loop keeps the thread alive for as long as it is the canvas's own thread, so play
	 * can resume after restart. Each tick follows a fixed order: collect, move vertically, test
	 * the landing, update the frame, then repaint.
	 */
	public void run() {
		while (Thread.currentThread() == this.thread) {
			while (!this.stopped) {

				if (this.running) {
					// The sprite is the authority for position; the fields are working copies that
					// updatePlayerJump writes back.
					this.playerX = playerSprites[0].getX();
					this.playerY = playerSprites[0].getY();
					collectCoins();
					collectBananas();
					updatePlayerJump();
					checkPlatformLanding(this.playerX, this.playerY);
					updateFrame();

					repaint();

					try {
						Thread.sleep(100L);
					} catch (InterruptedException ignored) {
					}
				} else {
					try {
						synchronized (this) {
							// Woken by notify in showNotify.
							wait();
						}
					} catch (Exception ignored) {
					}
				}
				try {
					// Restarts background music whenever the player is not in the STARTED state.
					if (game.bgMusicPlayer.getState() != Player.STARTED) {
						try {
							game.bgMusicPlayer.start();
						} catch (MediaException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
	}

	// Accessors used by the respawn task
	static Sprite[] getUserSprites(BananaGameCanvas canvas) {
		return canvas.playerSprites;
	}

	/**
	 * Returns the Timer from the most recent snake hit, or null if no hit has happened yet.
	 */
	static Timer getTimer(BananaGameCanvas canvas) {
		return canvas.timer;
	}
}
