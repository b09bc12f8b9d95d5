import java.util.TimerTask;

/**
 * Makes GameCanvas sprite 1 visible when the timer fires.
 */
class ShowSecondLayerTask extends TimerTask {
    final GameCanvas canvas;

    private ShowSecondLayerTask(GameCanvas canvas) {
    	this.canvas = canvas;
	}
	public void run() {
        GameCanvas.getSprites(canvas)[1].setVisible(true);
		}

	ShowSecondLayerTask(GameCanvas canvas, ShowSecondLayerTask ignored) {
		this(canvas);
	}
	}
