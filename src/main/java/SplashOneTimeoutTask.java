import java.util.TimerTask;

/**
 * One-shot timer task that ends the splash screen through SplashOneCanvas.onTimeout.
 */
class SplashOneTimeoutTask extends TimerTask {
  final SplashOneCanvas splashCanvas;

  private SplashOneTimeoutTask( final SplashOneCanvas splashCanvas ) {
    this.splashCanvas = splashCanvas;
  }

  public void run() {
    SplashOneCanvas.onTimeout(splashCanvas);
  }

  SplashOneTimeoutTask( final SplashOneCanvas splashonecanvas1, final SplashOneTimeoutTask splashonetimeouttask1 ) {
    this( splashonecanvas1);
  }
}
