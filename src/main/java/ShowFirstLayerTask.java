import java.util.TimerTask;

	/**
	 * Makes GameScreen snake guard 0 visible when the timer fires.
	 */
	class ShowFirstLayerTask extends TimerTask {
	    final GameScreen canvas;

	    private ShowFirstLayerTask(GameScreen canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameScreen.getSnakeGuards(canvas)[0].setVisible(true);
			}

		/**
		 * Package-level constructor; the second argument is unused.
		 */
		ShowFirstLayerTask(GameScreen canvas, ShowFirstLayerTask ignored) {
			this(canvas);
		}
		}
