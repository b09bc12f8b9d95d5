import java.util.TimerTask;

	/**
	 * Hides EffectCanvas sprites 1 and 2 and then cancels that canvas's respawn timer, so nothing
	 * more on it runs.
	 */
	class HideEffectLayersTask extends TimerTask {
	    final EffectCanvas canvas;

	    private HideEffectLayersTask(EffectCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
	        EffectCanvas.getSprites(canvas)[1].setVisible(false);
	    	EffectCanvas.getSprites(canvas)[2].setVisible(false);
	    		
	    	EffectCanvas.getRespawnTimer(canvas).cancel();
			}

		HideEffectLayersTask(EffectCanvas canvas, HideEffectLayersTask ignored) {
			this(canvas);
		}
		}
