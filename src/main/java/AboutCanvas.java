/*
 * Draws a fixed about screen: a background image, a logo and a back-button image, then black text
 * lines at absolute pixel positions in bold and italic system fonts. The constructor loads the
 * three images in order. If one fails, the stack trace is printed and that image and any after it
 * stay null. A tap inside the back-button rectangle hands control to the game object, which clears
 * its screens and shows the menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A canvas responsible for rendering the main about info.
 */
public class AboutCanvas extends Canvas {
	Image logoImage;
	Image aboutBackground;
	Image backButton;
	JumpingBanana game;
	/**
	 * The three fonts are built once per canvas and reused on every paint instead of being looked
	 * up each frame.
	 */
	private final Font boldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private final Font plainFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private final Font italicFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_ITALIC, Font.SIZE_MEDIUM);

	/**
	 * Creates a new about info canvas.
	 */
	public AboutCanvas(Display display, JumpingBanana game) {
		// Sets the context
		this.game = game;

		// One try covers all three loads, so an IOException on the background leaves logoImage and
		// backButton unloaded as well.
		try {
			aboutBackground = Image.createImage("/info_about.jpg");
			logoImage = Image.createImage("/logo.png");
			backButton = Image.createImage("/back-button.png");

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	protected void pointerPressed(int x, int y) {

		// The inclusive box x 182..239, y 376..400 lies over the back-button image drawn at (175,
		// 365) in paint. Moving that image means moving this box too.
		if ((x >= 182) && (x <= 239) && (y >= 376) && (y <= 400)) {
			System.out.println(x + "," + y);
			game.clearScreens();
			game.showMenu();
		}

	}

	protected void paint(Graphics g) {
		g.drawImage(aboutBackground, 0, 0, 0);
		g.drawImage(logoImage, 40, 104, 0);
		g.drawImage(backButton, 175, 365, 0);

		// Font and colour are Graphics state, so every drawString below uses the most recent
		// setFont until the next switch.
		g.setFont(boldFont);
		g.setColor(0, 0, 0);
		// The x stays at 5, so the run of leading spaces is what pushes the label to the right.
		g.drawString("                            Description:", 5, 30,
				0);
		g.setFont(italicFont);

		g.drawString("Enjoy with the simple ", 50, 45, 0);
		g.drawString("but exciting game of  ", 50, 60, 0);
		g.drawString("Jumping Banana with", 50, 75, 0);
		g.drawString("great fun.", 50, 90, 0);

		// Bold marks the heading lines; italic returns for the body text that follows each
		// heading.
		g.setFont(boldFont);
		g.drawString("Copyright 2013", 40, 140, 0);
		g.drawString("Acme Games", 50, 155, 0);

		g.setFont(italicFont);
		g.drawString("Division of Acme ", 50, 170, 0);
		g.drawString("Studios Anytown", 50, 185, 0);
		g.drawString("For more details please", 50, 200, 0);
		g.drawString("contact us at", 50, 215, 0);
		g.drawString("info@acme.example", 50, 230, 0);
		g.drawString("Jumping Banana ", 50, 245, 0);
		g.drawString("Version:1.0.0", 50, 260, 0);

		g.setFont(boldFont);
		g.drawString("Disclaimer:", 50, 275, 0);
		g.setFont(italicFont);

		g.drawString("This application is purely  ", 50, 290, 0);
		g.drawString("for fun & Entertainment.", 50, 305, 0);
		g.drawString("Any resemblances with ", 45, 320, 0);
		g.drawString("our application should be", 40, 335, 0);
		g.drawString("considered  as  merely", 40, 350, 0);
		g.drawString("coincident and unintentional.", 40, 365, 0);

	}

}
