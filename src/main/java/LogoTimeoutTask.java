import java.util.TimerTask;

/**
* Task run once timer times out.
*/
class LogoTimeoutTask extends TimerTask {
   /**
    * Fires LogoSplashCanvas.onTimeout, since finishLogo is private.
    */
   final LogoSplashCanvas logo;

   private LogoTimeoutTask(LogoSplashCanvas logo) {
       this.logo = logo;
   }
   public void run() {
       LogoSplashCanvas.onTimeout(logo);
   }

   /**
    * The second argument is unused and only distinguishes this constructor.
    */
   LogoTimeoutTask(LogoSplashCanvas logo, LogoTimeoutTask ignored) {
       this(logo);
   }
}
