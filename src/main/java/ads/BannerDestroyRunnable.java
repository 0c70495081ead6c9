/*
 * Runnable that empties a banner container and then destroys the matching native ad slot on the
 * host activity. Case 0 and the default run the same steps, so mode does not change the result.
 * type picks the BaseAdActivity slot: 1 header, 2 footer, 3 first, 4 second, 5 third.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.ads.BaseAdActivity;

public final class BannerDestroyRunnable implements Runnable {
   public final RelativeLayout container;
   public final int type;
   public final Activity activity;
   public final int mode;

   public BannerDestroyRunnable(RelativeLayout container, int type, Activity activity, int mode) {
      this.mode = mode;
      this.container = container;
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            RelativeLayout layout = this.container;

            int kind;
            Activity host;
            // If clearing or re-laying out the container throws, run() returns and the native ad
            // is left alone.
            try {
               layout.removeAllViews();
               layout.requestLayout();
            } catch (Exception ignored) {
               return;
            }

            kind = this.type;
            host = this.activity;

            // Example: type 3 destroys nativeAdFirst when it is set, while a type outside 1 to 5
            // or a null slot does nothing. A host that is not a BaseAdActivity throws
            // ClassCastException, which the catch swallows along with any error from destroy().
            try {
               if (kind == 1 && ((BaseAdActivity) host).nativeAdHeader != null) {
                  ((BaseAdActivity) host).nativeAdHeader.destroy();
               } else if (kind == 2 && ((BaseAdActivity) host).nativeAdFooter != null) {
                  ((BaseAdActivity) host).nativeAdFooter.destroy();
               } else if (kind == 3 && ((BaseAdActivity) host).nativeAdFirst != null) {
                  ((BaseAdActivity) host).nativeAdFirst.destroy();
               } else if (kind == 4 && ((BaseAdActivity) host).nativeAdSecond != null) {
                  ((BaseAdActivity) host).nativeAdSecond.destroy();
               } else if (kind == 5 && ((BaseAdActivity) host).nativeAdThird != null) {
                  ((BaseAdActivity) host).nativeAdThird.destroy();
               }
            } catch (Exception ignored) {
            }
            break;
         default:
            // The default case repeats case 0 step for step.
            layout = this.container;

            try {
               layout.removeAllViews();
               layout.requestLayout();
            } catch (Exception ignored) {
               return;
            }

            kind = this.type;
            host = this.activity;

            try {
               if (kind == 1 && ((BaseAdActivity) host).nativeAdHeader != null) {
                  ((BaseAdActivity) host).nativeAdHeader.destroy();
               } else if (kind == 2 && ((BaseAdActivity) host).nativeAdFooter != null) {
                  ((BaseAdActivity) host).nativeAdFooter.destroy();
               } else if (kind == 3 && ((BaseAdActivity) host).nativeAdFirst != null) {
                  ((BaseAdActivity) host).nativeAdFirst.destroy();
               } else if (kind == 4 && ((BaseAdActivity) host).nativeAdSecond != null) {
                  ((BaseAdActivity) host).nativeAdSecond.destroy();
               } else if (kind == 5 && ((BaseAdActivity) host).nativeAdThird != null) {
                  ((BaseAdActivity) host).nativeAdThird.destroy();
               }
            } catch (Exception ignored) {
            }
      }

   }
}
