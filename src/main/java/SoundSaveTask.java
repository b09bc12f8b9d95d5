/*
 * Runs one second after a tap on the sound screen. For each pending flag that is set, it switches
 * sound through the canvas, writes "1" or "0" into record 1 of the settings store, and clears the
 * flag.
 */
import java.util.TimerTask;

	 class SoundSaveTask extends TimerTask {
	    final SoundOptionsCanvas canvas;

	    SoundSaveTask(SoundOptionsCanvas canvas) {
	    	this.canvas = canvas;
		}
		public void run() {
			if (canvas.soundOnPending) {
        		SoundOptionsCanvas.switchSoundOn(canvas);
        		canvas.settingsStore.updateSetting("sound", "1", 1);
				
				canvas.soundOnPending = false;
			}
			if (canvas.soundOffPending) {
        		SoundOptionsCanvas.switchSoundOff(canvas);
        		canvas.settingsStore.updateSetting("sound", "0", 1);
				
				canvas.soundOffPending = false;
			}
			
		}
	}
