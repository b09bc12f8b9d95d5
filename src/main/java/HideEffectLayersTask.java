import java.util.TimerTask;

	/**
	 * Hides JumpingGameCanvas sprite 1, the dead sprite, and then cancels that canvas's respawn timer,
	 * so nothing more on it runs.
	 */
	class HideEffectLayersTask extends TimerTask {
	    final JumpingGameCanvas canvas;

	    HideEffectLayersTask(JumpingGameCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        JumpingGameCanvas.getUserSprites(canvas)[1].setVisible(false);
	    		
	    	JumpingGameCanvas.getRespawnTimer(canvas).cancel();
			}
		}
