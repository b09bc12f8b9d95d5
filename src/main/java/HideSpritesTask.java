import java.util.TimerTask;

/**
 * Timer task that hides the user sprites at indexes 1 and 2 of the given screen.
 */
class HideSpritesTask extends TimerTask {

    final GameScreen screen;

    private HideSpritesTask(GameScreen screen) {
        this.screen = screen;
    }

    public void run() {
        GameScreen.getUserSprites(screen)[1].setVisible(false);
        GameScreen.getUserSprites(screen)[2].setVisible(false);
    }

    // Entry point used by the owning screen; the second argument is ignored.
    HideSpritesTask(GameScreen screen, HideSpritesTask unused) {
        this(screen);
    }
}
