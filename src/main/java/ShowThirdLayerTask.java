import java.util.TimerTask;

	/**
	 * Makes snake trigger 2 of GameScreen visible when the timer fires.
	 */
	class ShowThirdLayerTask extends TimerTask {
	    final GameScreen canvas;

	    ShowThirdLayerTask(GameScreen canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameScreen.getSnakeTriggers(canvas)[2].setVisible(true);
			}
		}
