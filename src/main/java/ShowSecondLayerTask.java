import java.util.TimerTask;

/**
 * Makes GameScreen snake guard 1 visible when the timer fires.
 */
class ShowSecondLayerTask extends TimerTask {
    final GameScreen canvas;

    ShowSecondLayerTask(GameScreen canvas) {
    	this.canvas = canvas;
	}
	public void run() {
        GameScreen.getSnakeGuards(canvas)[1].setVisible(true);
		}
	}
