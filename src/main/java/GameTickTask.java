import java.util.TimerTask;

/**
 * One-shot timer task that ends the splash screen by calling finishSplash.
 */
class GameTickTask extends TimerTask {
  final SplashOneCanvas splashCanvas;

  private GameTickTask( final SplashOneCanvas splashCanvas ) {
    this.splashCanvas = splashCanvas;
  }

  public void run() {
    SplashOneCanvas.finishSplash(splashCanvas);
  }

  GameTickTask( final SplashOneCanvas splashonecanvas1, final GameTickTask gameticktask1 ) {
    this( splashonecanvas1);
  }
}
