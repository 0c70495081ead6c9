/*
 * Runnable that starts an endless YoYo animation on a LinearLayout, chosen by mode: modes 0 and 2
 * play a 2-second Pulse, while mode 1 and any other value play a 1-second Bounce. Each animation
 * is centred on the layout, using the size read when run() executes.
 */
package ads;

import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class AnimationRunnable implements Runnable {
   public final int mode;

   public final LinearLayout layout;

   public AnimationRunnable(LinearLayout layout, int mode) {
      this.mode = mode;
      this.layout = layout;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            // repeat(-1) keeps the animation running without end. The pivot uses the layout's
            // current size, so a 300x120 px layout pulses around (150, 60); before the first
            // layout pass both sizes are 0 and the pivot becomes (0, 0).
            YoYo.AnimationComposer pulse = YoYo.with(Techniques.Pulse).duration(2000L).repeat(-1);
            LinearLayout pulseTarget = this.layout;
            pulse.pivot((float)pulseTarget.getWidth() / 2.0F, (float)pulseTarget.getHeight() / 2.0F).repeatMode(-1).playOn(pulseTarget);
            break;
         case 1:
            YoYo.AnimationComposer bounce = YoYo.with(Techniques.Bounce).duration(1000L).repeat(-1);
            LinearLayout bounceTarget = this.layout;
            bounce.pivot((float)bounceTarget.getWidth() / 2.0F, (float)bounceTarget.getHeight() / 2.0F).repeatMode(-1).playOn(bounceTarget);
            break;
         case 2:
            pulse = YoYo.with(Techniques.Pulse).duration(2000L).repeat(-1);
            pulseTarget = this.layout;
            pulse.pivot((float)pulseTarget.getWidth() / 2.0F, (float)pulseTarget.getHeight() / 2.0F).repeatMode(-1).playOn(pulseTarget);
            break;
         default:
            bounce = YoYo.with(Techniques.Bounce).duration(1000L).repeat(-1);
            bounceTarget = this.layout;
            bounce.pivot((float)bounceTarget.getWidth() / 2.0F, (float)bounceTarget.getHeight() / 2.0F).repeatMode(-1).playOn(bounceTarget);
      }

   }
}
