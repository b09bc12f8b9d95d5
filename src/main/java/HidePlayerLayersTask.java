import java.util.TimerTask;

/**
 * Hides PlayerCanvas user sprites 1 and 2, then cancels the canvas timer, which stops further
 * tasks on it.
 */
class HidePlayerLayersTask extends TimerTask {
    final PlayerCanvas canvas;

    private HidePlayerLayersTask(PlayerCanvas canvas) {
    	this.canvas = canvas;
	}
	public void run() {
        PlayerCanvas.getUserSprites(canvas)[1].setVisible(false);
        PlayerCanvas.getUserSprites(canvas)[2].setVisible(false);
        PlayerCanvas.getTimer(canvas).cancel(); 
		}

	HidePlayerLayersTask(PlayerCanvas canvas, HidePlayerLayersTask ignored) {
		this(canvas);
	}
	}
