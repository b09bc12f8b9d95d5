/*
 * Bitmap font renderer. loadGlyphs sums the width table into each printable ASCII glyph's x offset
 * within a horizontal strip image and loads that strip twice. getStringWidth adds up per-character
 * widths, and drawAligned turns an anchor into a top-left point. drawString and drawChar then
 * paint each glyph by clipping to its cell and drawing the whole strip shifted left by that
 * glyph's offset. All state is static and shared by every caller, and loadGlyphs must run before
 * any drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextRenderer {

    // glyph widths for the characters '!' (33) through '~' (126)
    static byte[] charWidths = {4, 6, 7, 8, 9, 10, 3, 4, 4, 6, 9, 3, 5, 3, 5, 8, 5, 8, 8, 8, 8, 8, 8, 8, 8, 3, 3, 8, 8, 8, 9, 16, 10, 9, 9, 9, 8, 8, 10, 9, 3, 8, 9, 8, 12, 9, 10, 8, 10, 10, 8, 9, 9, 10, 13, 9, 9, 9, 5, 5, 5, 7, 9, 4, 8, 8, 7, 8, 8, 6, 8, 8, 3, 5, 7, 3, 11, 8, 8, 8, 8, 6, 7, 6, 8, 8, 12, 7, 8, 6, 6, 2, 6, 8};

    /**
     * Used as the glyph cell height and for BOTTOM and VCENTER anchoring.
     */
    static int fontHeight = 14;

    // x position of each glyph inside the strip image, the running sum of charWidths
    static short[] charOffsets; // populated inside loadGlyphs method

    static Image[] glyphImages; // two copies of the glyph strip
    static int spaceWidth = 4;
    static int tabWidth = 8;
    static int glyphStride = 1;
    static int glyphRows = 1;

    static int scrollIndex = 0;

    /**
     * Initializes glyph images and offsets.
     *
     */
    public static void loadGlyphs()
    {
        charOffsets = new short[charWidths.length];
        // Each offset is the previous offset plus the previous width: '!' is at 0, '"' at 4 and
        // '#' at 4+6=10.
        for (int i = 1; i < charWidths.length; i++) {
            charOffsets[i] = (short) (charOffsets[i - 1] + charWidths[i - 1]);
        }

        try {
            glyphImages = new Image[2];
            glyphImages[0] = Image.createImage("/strip_14.png");
            // Both slots hold the same strip. drawChar uses slot 1 for type 1 and slot 0 for any
            // other type.
            glyphImages[1] = Image.createImage("/strip_14.png");
        } catch (Exception e) {

        }
    }
    
    static int getFontHeight() {
        return fontHeight;
    }

    /**
     * Returns the width of the given character.
     */
	static int getCharWidth(char ch) {
        // Codes 33..126 index the table at ch-33: 'A' (65) reads index 32, a width of 10. Space
        // and tab have fixed widths, and anything else, such as a newline, counts as 0.
        if (ch > 0x20 && ch < 127) {
            
            
            return charWidths[ch - 33];
        }
        else if (ch == ' ') {
            return spaceWidth;
        }
        else if (ch == '\t') {
            return tabWidth;
        }
        else {
            return 0;
        }
    }
    static int getStringWidth(String string) {
        int width = 0;
        for (int i = 0, len = string.length(); i < len; i++) {
            width += getCharWidth(string.charAt(i));
        }
        return width;
    }    

    static void drawAligned(Graphics g, String str, int x, int y, int anchor,int type) {
 
        // horizontal alignment
        int hAlign = 0, vAlign = 0;
        // LEFT is tested first, so an anchor with both LEFT and HCENTER acts as left; likewise TOP
        // wins over BOTTOM.
        if ((anchor & Graphics.LEFT) != 0) {
            hAlign = 1;
        }
        else if ((anchor & Graphics.RIGHT) != 0) {
            hAlign = 2;
        }
        else if ((anchor & Graphics.HCENTER) != 0) {
            hAlign = 3;
        }
        if ((anchor & Graphics.TOP) != 0) {
            vAlign = 1;
        }
        else if ((anchor & Graphics.BOTTOM) != 0) {
            vAlign = 2;
        }
        else if ((anchor & Graphics.VCENTER) != 0) {
            vAlign = 3;
        }

        // horizontal align
        switch (hAlign) {
            case 1: // left
                break;
            case 2: // right
                x -= getStringWidth(str);
                break;
            case 3: // center
                // Centre shifts left by half the width: "Hi" is 9+3=12 wide, so x moves back by 6.
                x -= getStringWidth(str) / 2;
                break;
        }

        // vertical align
        switch (vAlign) {
            case 1: // top
                break;
            case 2: // bottom
                // BOTTOM moves the top up by 14 pixels. An anchor with no vertical bit, such as
                // BASELINE, leaves y unchanged.
                y -= getFontHeight();
                break;
            case 3: // vcenter
                y -= getFontHeight() / 2;
                break;
        }

        drawString(g, str, x, y,type);
       
    }

    // draws the string glyph by glyph, then resets the clip
    public static void drawString(Graphics g, String str, int x, int y, int type) {

        int xOffset = x;
        for (int i = 0, len = str.length(); i < len; i++) {
            // Each glyph advances x by its own width, so glyphs sit edge to edge with no extra
            // spacing.
            xOffset += drawChar(g, str.charAt(i), xOffset, y,type);
        }
        // After the string, the clip is set to the fixed rectangle 0,0,240,320, and later drawing
        // by the caller inherits it.
        g.setClip(0,0,240,320);

    }

    // clips to the glyph and draws the strip shifted by its offset
    static int drawChar(Graphics g, char ch, int x, int y, int type) {
        if (ch > 0x20 && ch < 127) {
        	// Clipping to the glyph's cell and drawing the strip at x minus the glyph's offset
        	// shows only that glyph's slice at x.
        	g.setClip(x,y,charWidths[ch-33],getFontHeight());
				switch (type){
			    case 1:
			        g.drawImage(glyphImages[1], x - charOffsets[ch - 33], y, Graphics.TOP | Graphics.LEFT);
			        break;
			    default:
			        g.drawImage(glyphImages[0], x - charOffsets[ch - 33], y, Graphics.TOP | Graphics.LEFT);
			        break;
			}

        return charWidths[ch - 33];

        }
        // Space, tab and other characters draw nothing; they only return their advance of 4, 8 or
        // 0.
        return getCharWidth(ch);
    }
    
}
