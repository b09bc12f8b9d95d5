/*
 * When the timer fires, shows the GameScreen owner's snake trigger sprite at index 3.
 */
import java.util.TimerTask;

class ShowSpriteTask extends TimerTask
  {
  final GameScreen owner;
  
  ShowSpriteTask(GameScreen owner) {
			this.owner = owner;
		}
  
    public void run()
      {
        GameScreen.getSnakeTriggers(owner)[3].setVisible(true);
      }
}
