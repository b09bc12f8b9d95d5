import java.util.TimerTask;

/**
 * One-shot timer task that ends the splash screen through SplashOneCanvas.onTimeout.
 */
class SplashOneTimeoutTask extends TimerTask {
  final SplashOneCanvas splashCanvas;

  SplashOneTimeoutTask( final SplashOneCanvas splashCanvas ) {
    this.splashCanvas = splashCanvas;
  }

  /**
   * Runs on the Timer's own thread, so onTimeout is called off the display's event thread.
   */
  public void run() {
    SplashOneCanvas.onTimeout(splashCanvas);
  }
}
