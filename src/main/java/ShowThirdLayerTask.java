import java.util.TimerTask;

	/**
	 * Makes extra sprite 2 of GameCanvas visible when the timer fires.
	 */
	class ShowThirdLayerTask extends TimerTask {
	    final GameCanvas canvas;

	    private ShowThirdLayerTask(GameCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameCanvas.getExtraSprites(canvas)[2].setVisible(true);
			}

		ShowThirdLayerTask(GameCanvas canvas, ShowThirdLayerTask ignored) {
			this(canvas);
		}
		}
