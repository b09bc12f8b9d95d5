import java.util.TimerTask;

/**
 * Hides BananaGameCanvas user sprite 1, the dead sprite, then cancels the canvas timer, which stops
 * further tasks on it.
 */
class HidePlayerLayersTask extends TimerTask {
    final BananaGameCanvas canvas;

    HidePlayerLayersTask(BananaGameCanvas canvas) {
    	this.canvas = canvas;
	}
	public void run() {
        BananaGameCanvas.getUserSprites(canvas)[1].setVisible(false);
        BananaGameCanvas.getTimer(canvas).cancel(); 
		}
	}
