/*
 * Timer task that, once run, makes the given screen's first snake trigger visible.
 */
import java.util.TimerTask;

class RevealUserTask extends TimerTask {
  final GameScreen gameScreen;

  RevealUserTask( final GameScreen gameScreen ) {
    this.gameScreen = gameScreen;
  }

  public void run() {
    GameScreen.getSnakeTriggers(gameScreen)[0].setVisible(true);
  }
}
