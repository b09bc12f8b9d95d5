import java.util.TimerTask;

/**
 * Timer task that hides the user sprite at index 1, the dead sprite, of the given screen.
 */
class HideSpritesTask extends TimerTask {

    final GameScreen screen;

    HideSpritesTask(GameScreen screen) {
        this.screen = screen;
    }

    public void run() {
        GameScreen.getUserSprites(screen)[1].setVisible(false);
    }
}
