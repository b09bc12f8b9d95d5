import java.util.TimerTask;

	/**
	 * Makes GameScreen snake guard 0 visible when the timer fires.
	 */
	class ShowFirstLayerTask extends TimerTask {
	    final GameScreen canvas;

	    ShowFirstLayerTask(GameScreen canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameScreen.getSnakeGuards(canvas)[0].setVisible(true);
			}
		}
