/*
 * Timer task that, when run, hides entries 0 to 5 of the GameScreen fire-sprite array, read
 * through the static accessor. The array needs at least six elements or run throws an index
 * exception.
 */
import java.util.TimerTask;

	class HideAllLayersTask extends TimerTask {
	    final GameScreen canvas;

	    HideAllLayersTask(GameScreen canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameScreen.getFireSprites(canvas)[0].setVisible(false);
	        GameScreen.getFireSprites(canvas)[1].setVisible(false);
	        GameScreen.getFireSprites(canvas)[2].setVisible(false);
	        GameScreen.getFireSprites(canvas)[3].setVisible(false);
	        GameScreen.getFireSprites(canvas)[4].setVisible(false);
	        GameScreen.getFireSprites(canvas)[5].setVisible(false);
			}
		}
