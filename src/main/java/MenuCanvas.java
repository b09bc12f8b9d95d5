/*
 * Draws the main menu and turns touches into navigation calls on the MIDlet. Each of the four
 * buttons has a fixed rectangle that is checked twice, once in pointerPressed to show its sprite
 * and once in pointerReleased to act. Because the release handler requires the sprite to be
 * visible, press and release must both land in the same rectangle. A press on the back image's
 * square ends the MIDlet at once.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Main menu with four buttons; a button sprite becomes visible on press and its action runs on
 * release only if that sprite is visible. Every release hides the sprites again.
 */
public class MenuCanvas extends Canvas {

    /**
     * startLevel cancels this timer before leaving for level one.
     */
    private Timer timer = new Timer();
    private Image background = null;
    private Image backImage;
    private Sprite[] buttonSprites = new Sprite[4];
    int counter = 0;
    private JumpingBanana midlet;

    public MenuCanvas(Display display, JumpingBanana midlet) {
        this.midlet = midlet;
        try {
            background = Image.createImage("/menu-screen.jpg");
            backImage = Image.createImage("/Back.png");
            buttonSprites[0] = new Sprite(Image.createImage("/play.png"));
            buttonSprites[0].setPosition(85, 115);
            buttonSprites[0].setVisible(false);
            buttonSprites[1] = new Sprite(Image.createImage("/sound.png"));
            buttonSprites[1].setPosition(15, 200);
            buttonSprites[1].setVisible(false);
            buttonSprites[2] = new Sprite(Image.createImage("/about.png"));
            buttonSprites[2].setPosition(85, 280);
            buttonSprites[2].setVisible(false);
            buttonSprites[3] = new Sprite(Image.createImage("/info.png"));
            buttonSprites[3].setPosition(160, 200);
            buttonSprites[3].setVisible(false);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void paint(Graphics g) {

        // Sprites are drawn only when the background image loaded; the back image is drawn either
        // way, centred at (215, 380).
        if (background != null) {
            g.drawImage(background, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            for (int i = 0; i < 4; i++) {
                buttonSprites[i].paint(g);
            }
        }
        g.drawImage(backImage, 215, 380, Graphics.HCENTER | Graphics.VCENTER);
        // Calling repaint at the end of paint queues another paint, so the menu keeps redrawing
        // while it is shown.
        repaint();

    }


    protected void pointerReleased(int x, int y) {

        // Example: a press at (100, 120) shows sprite 0. A release at (100, 300) falls in the
        // about rectangle, but sprite 2 is hidden, so nothing runs and the loop below hides sprite
        // 0.
        if ((((x >= 84 && x <= 152)) && ((y >= 94 && y <= 163))) && buttonSprites[0].isVisible()) {
            try {
                startLevel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if ((((x >= 15 && x <= 80)) && ((y >= 185 && y <= 251)))) {
            System.out.println(x + "," + y);
            if (buttonSprites[1].isVisible())
                midlet.showOptions();
        }

        if ((((x >= 85 && x <= 152)) && ((y >= 262 && y <= 328))) && buttonSprites[2].isVisible()) {
            midlet.showAbout();
        }
        if ((((x >= 158 && x <= 224)) && ((y >= 192 && y <= 250))) && buttonSprites[3].isVisible()) {
            midlet.showInfo();
        }
        // Hiding the sprites after the checks, not before, is what lets each check above see the
        // state left by the press.
        for (int i = 0; i < 4; i++) {
            buttonSprites[i].setVisible(false);
        }

    }

    protected void pointerPressed(int x, int y) {
        System.out.println("x: "+x+" Y: "+y);
        // The square from 197 to 235 by 362 to 400 spans 18 pixels on each side of the back image
        // centre; unlike the buttons, it acts on press.
        if ((((x >= 197 && x <= 235)) && ((y >= 362 && y <= 400)))) {
            midlet.destroyApp(true);
        }
        if ((((x >= 84 && x <= 152)) && ((y >= 94 && y <= 163)))) {
            System.out.println(x + "," + y);
            buttonSprites[0].setVisible(true);
        }
        if ((((x >= 15 && x <= 80)) && ((y >= 185 && y <= 251)))) {
            System.out.println(x + "," + y);
            buttonSprites[1].setVisible(true);
        }
        if ((((x >= 85 && x <= 152)) && ((y >= 262 && y <= 328)))) {
            System.out.println(x + "," + y);
            buttonSprites[2].setVisible(true);
        }
        if ((((x >= 158 && x <= 224)) && ((y >= 192 && y <= 250)))) {
            System.out.println(x + "," + y);
            buttonSprites[3].setVisible(true);
        }
    }

    private void startLevel() {
        // A cancelled Timer rejects new tasks, so reusing the timer would need a new MenuCanvas,
        // which showMenu builds only after clearScreens has nulled menuCanvas.
        timer.cancel();
        midlet.showLevelOne();
        System.out.println("'abc");
    }
}
