import java.util.TimerTask;

	/**
	 * Makes extra sprite 1 of GameCanvas visible when the timer fires.
	 */
	class ShowSecondExtraLayerTask extends TimerTask {
	    final GameCanvas canvas;

	    private ShowSecondExtraLayerTask(GameCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameCanvas.getExtraSprites(canvas)[1].setVisible(true);
			}

		ShowSecondExtraLayerTask(GameCanvas canvas, ShowSecondExtraLayerTask ignored) {
			this(canvas);
		}
		}
