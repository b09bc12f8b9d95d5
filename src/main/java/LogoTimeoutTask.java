import java.util.TimerTask;

/**
* Task run once timer times out.
*/
class LogoTimeoutTask extends TimerTask {
   /**
    * Fires LogoSplashCanvas.onTimeout, since finishLogo is private.
    */
   final LogoSplashCanvas logo;

   LogoTimeoutTask(LogoSplashCanvas logo) {
       this.logo = logo;
   }
   public void run() {
       LogoSplashCanvas.onTimeout(logo);
   }
}
