import java.util.TimerTask;

	/**
	 * Makes snake trigger 1 of GameScreen visible when the timer fires.
	 */
	class ShowSecondExtraLayerTask extends TimerTask {
	    final GameScreen canvas;

	    ShowSecondExtraLayerTask(GameScreen canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameScreen.getSnakeTriggers(canvas)[1].setVisible(true);
			}
		}
