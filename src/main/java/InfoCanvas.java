/*
 * Full-screen scrollable text page. layoutText word-wraps a string into the growing lines array.
 * paint draws the title and as many lines from scrollIndex as fit above screenHeight-60, and
 * records the first undrawn index in visibleEnd. Taps and UP/DOWN keys move scrollIndex between 0
 * and the point where the last line is shown. All text goes through the static bitmap
 * TextRenderer, so its glyphs must already be loaded. A tap on the back area returns to the game
 * menu, and soft keys forward to the constructor's command listener.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoCanvas extends Canvas {
	
    String noDataText = "No Data ";
    String title;
    /**
     * Starts with 5 slots; growLines adds 5 more whenever layoutText reaches the end.
     */
    String[] lines = new String[5];
    int lineCount;
    int scrollIndex;
    int lineTotal;
    /**
     * Index one past the last line drawn in the latest paint. Scrolling down is allowed only while
     * lineTotal is greater than this.
     */
    int visibleEnd;
    int screenWidth;
    int screenHeight;
    int lineHeight;
    int lineSpacing = 6;
    int[] backgroundColor = {255,255,255};
    int[] bgColorFullScreen = {255,255,255};
   
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    Command leftCommand;
    Command rightCommand;
    CommandListener commandListener;
    Image infoImage;
    Image upArrow;
    Image downArrow;
    Image backButton;
    
    JumpingBanana  game;

    public InfoCanvas(CommandListener commandlistener, String s,JumpingBanana game) {
    	this.game = game;
        title = s;
        // Size is fixed at 240x400 rather than read from the canvas, and every layout and hit-box
        // number below assumes it.
        screenWidth = 240;
        screenHeight = 400;
        // Row pitch is the system font height plus the 6-pixel gap, even though rows are drawn
        // with TextRenderer glyphs.
        lineHeight = font.getHeight() + lineSpacing;
        commandListener = commandlistener;
        setFullScreenMode(true); 
		try {
			infoImage = Image.createImage("/info_about.jpg");
			backButton = Image.createImage("/back-button.png");
		} catch (Exception e) {
		}
		
		try {
			upArrow = Image.createImage("/Up-arrow.png");
			downArrow = Image.createImage("/Down-arrow.png");
		} catch (IOException e) {
		}

    }


	/**
	 * Intentionally empty; commandListener keeps the listener passed to the constructor.
	 */
	public void setCommandListener(CommandListener commandListener2) {
	}


	public void setTitle(String title2) {
		title = title2;
	}


	public void paint(Graphics g)
    {
        g.setFont(font);
		int y = 0;
		 
		// Without the background image the screen is filled with backgroundColor. With it, the
		// back button is also drawn over the image.
		if (infoImage == null){
			g.setColor(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
			g.fillRect(0, y, screenWidth, screenHeight);
		} 
		else {
			g.drawImage(infoImage, 0, 0, (Graphics.LEFT | Graphics.TOP));
			g.drawImage(backButton, 210,370, (Graphics.LEFT | Graphics.TOP));
		}
		g.drawImage(upArrow, 140,350,0);
    	g.drawImage(downArrow, 40,350,0);
		g.setColor(255,255,255);
		
        if(title != null){
            // Centering uses the monospace system font's width of the title, while the glyphs
            // drawn come from TextRenderer.
            TextRenderer.drawAligned(g, title, (screenWidth - font.stringWidth(title)) / 2, y + lineSpacing/2, Graphics.TOP | Graphics.LEFT, 1); 
            y = TextRenderer.getFontHeight() + lineSpacing/2; 
        
        }
       
        // Leaves a 50-pixel band below the title before the first text row.
        y +=50;
       
        if(lineCount != 0) {
            g.setColor(255,255,255);
            int i;
            // Rows stop once the next one would reach within 60 pixels of the bottom, which keeps
            // them clear of the arrow images at y 350. i advances at the bottom of the body, after
            // y has been used.
            for(i = scrollIndex; i < lineCount && y + lineHeight < screenHeight-60; y += lineHeight) {
            	System.out.println("aform" +lines[i]);
            	
                // This compares references, so rows are centred only when title is the same String
                // object as this literal, as with another compile-time "HIGH SCORE".
                if (title=="HIGH SCORE"){
                    TextRenderer.drawAligned(g, lines[i], (this.getWidth()/2),y-7, Graphics.HCENTER | Graphics.TOP, 1);

                }else{
                TextRenderer.drawAligned(g, lines[i],45,y-7, Graphics.LEFT | Graphics.TOP, 1);
                }

                i++;
            }
            // Saved for the scroll checks in pointerPressed and keyPressed, which only allow
            // moving down while lines remain past this index.
            visibleEnd = i; 
        } else {
        	
        	
        	g.setColor(255,255,255);
        	// Shown when layoutText has not produced any rows; the extra -20 moves the text left
        	// of true centre.
        	g.drawString(noDataText,(screenWidth - font.stringWidth(noDataText)) / 2-20, y + lineSpacing/2, Graphics.TOP | Graphics.LEFT);
        
        }
	// Command labels
        
        g.setColor(0, 0, 0);
        if(leftCommand != null) {
            // With a BOTTOM anchor TextRenderer moves y up by its 14-pixel font height. A y of 401
            // therefore puts the label's top at 387.
            TextRenderer.drawAligned(g, leftCommand.getLabel(),0,screenHeight+1,Graphics.BOTTOM | Graphics.LEFT,1);
        }
        
        if(rightCommand != null) {
            TextRenderer.drawAligned(g, rightCommand.getLabel(), screenWidth - TextRenderer.getStringWidth(rightCommand.getLabel()),screenHeight+1,Graphics.BOTTOM | Graphics.LEFT,1);
        }  
    }

     /**
      * Splits text on spaces and newlines into lines, starting a new row when the next word would
      * pass screenWidth minus the running width rowWidth minus 20. A null text becomes "null".
      */
     public void layoutText(String text) { 
        int wordLength = 0;
        int rowWidth = 0;
        // Resetting scroll and count means each call replaces the previous text rather than
        // appending to it.
        scrollIndex = 0;
        lineCount = 0;
        lines[lineCount] = "";
        StringBuffer buffer = new StringBuffer(String.valueOf(text));
        // The trailing space makes the last word end in a delimiter, so the loop flushes it like
        // every other word.
        buffer.append(" ");
        char chars[] = new char[buffer.length()];
        buffer.getChars(0, chars.length, chars, 0);
        for(int index = 0; index < chars.length; index++) {
            if(chars[index] == ' ' || chars[index] == '\n') {
                // wordLength counts the characters since the last delimiter, so the word is the
                // wordLength characters just before index.
                String word = String.valueOf(chars, index - wordLength, wordLength);
                int wordWidth = TextRenderer.getStringWidth(word);
                // Wraps when the word is wider than what is left of 240 minus a 20-pixel margin.
                // On an empty row a word up to 220 wide fits. After one 40-wide word rowWidth is
                // 70, so the next word must be at most 150.
                if((wordWidth > screenWidth - rowWidth - 20)) {
                    rowWidth = 0;
                    lineCount++;
                    // growLines runs before the write, because the new index can equal the array
                    // length.
                    growLines(lineCount);
                    lines[lineCount] = "";
                }
                
                lines[lineCount] += (word + " ");
                // Each word advances the row by its width plus a fixed 30 pixels, not by the width
                // of the space appended to it.
                rowWidth += wordWidth + 30;
                // A newline closes the current row after its word, so the next word starts a fresh
                // row.
                if(chars[index] == '\n') {
                    rowWidth = 0;
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = "";
                }
                wordLength = 0;
            } else {
                wordLength++;
            }
        }
        // Counts a final row that has content. Text ending in a newline leaves its empty last row
        // uncounted.
        if(rowWidth > 0) {
            lineCount++;
        }
        // Ensures lines.length stays greater than lineCount after layout.
        growLines(lineCount);
        lineTotal = lineCount;
    }

    /**
     * Grows the array by 5 slots only when index equals its length, so callers must ask for each
     * index in order, one at a time.
     */
    public void growLines(int index) {
        if(index == lines.length) {
            String grown[] = new String[lines.length + 5];
            System.arraycopy(lines, 0, grown, 0, lines.length);
            lines = grown;
            System.gc();
        }
    }
    
    public void pointerPressed(int x,int y){
    	System.out.println("Info X"+x+"Info Y"+y);
    	// The tap box x 36..74, y 346..392 surrounds the down arrow drawn at (40, 350). It
    	// advances scrollIndex under the same rule as the DOWN key.
    	if((x>35)&&(x<75)&&(y>345)&&(y<393)){
    		if(lineTotal > visibleEnd){
			  scrollIndex++;
    	}
    	}else if((x>140)&&(x<175)&&(y>345)&&(y<393)){
    		if(scrollIndex > 0) {
                scrollIndex--;
    	}
    	}
    	// The inclusive box x 202..240, y 366..400 covers the back button drawn at (210, 370).
    	if ((x >= 202) && (x <= 240) && (y >= 366)&& 
                (x >= 202) && (x <= 240) && (y <= 400)) {
        	
        	System.out.println("pointerX" + x + "pointerY" + y);
        	game.clearScreens();
            game.showMenu();
        }
    	// Repaints after every tap so that scroll changes show, even for taps outside all the
    	// boxes.
    	repaint();
    }

    public void keyPressed(int keyCode) {
        
    	  if(getGameAction(keyCode) == DOWN) {
             
        if(lineTotal > visibleEnd) {
                scrollIndex++;
        }
    	  }else if(getGameAction(keyCode) == UP) {
              if(scrollIndex > 0) {
                  scrollIndex--;
        }
    	  }else if(keyCode == -6) {
              if(leftCommand != null) {
                  commandListener.commandAction(leftCommand, this);
        }
        
    	  }else if(keyCode == -7) {
              if(rightCommand != null) {
            	  commandListener.commandAction(rightCommand, this);
              }
          }
    	
      
        repaint();
    }

    /**
     * Repaints whenever the canvas becomes visible, so the current scroll position is drawn
     * straight away.
     */
    public void showNotify() {
        repaint();
    }
}
