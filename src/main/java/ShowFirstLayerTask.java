import java.util.TimerTask;

	/**
	 * Makes GameCanvas sprite 0 visible when the timer fires.
	 */
	class ShowFirstLayerTask extends TimerTask {
	    final GameCanvas canvas;

	    private ShowFirstLayerTask(GameCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameCanvas.getSprites(canvas)[0].setVisible(true);
			}

		/**
		 * Package-level constructor; the second argument is unused.
		 */
		ShowFirstLayerTask(GameCanvas canvas, ShowFirstLayerTask ignored) {
			this(canvas);
		}
		}
