import java.util.TimerTask;

	/**
	 * Hides fire sprites 0 through 5, so that array must hold at least six entries.
	 */
	class HideAllLayersTask extends TimerTask {
	    final GameCanvas canvas;

	    private HideAllLayersTask(GameCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        GameCanvas.getFireSprites(canvas)[0].setVisible(false);
	        GameCanvas.getFireSprites(canvas)[1].setVisible(false);
	        GameCanvas.getFireSprites(canvas)[2].setVisible(false);
	        GameCanvas.getFireSprites(canvas)[3].setVisible(false);
	        GameCanvas.getFireSprites(canvas)[4].setVisible(false);
	        GameCanvas.getFireSprites(canvas)[5].setVisible(false);
			}

		HideAllLayersTask(GameCanvas canvas, HideAllLayersTask ignored) {
			this(canvas);
		}
		}
