import java.util.TimerTask;

/**
 * Task run once timer times out.
 */
class SplashTimeoutTask extends TimerTask {
    final SplashCanvas splash;

    SplashTimeoutTask(SplashCanvas splash) {
        this.splash = splash;
    }
    /**
     * Fires SplashCanvas.onTimeout, since finishSplash is private.
     */
    public void run() {
        SplashCanvas.onTimeout(splash);
    }
}
