/*
 * Click listener that forwards every click to the presenter's onComplete; case 0 and the default
 * do the same thing.
 */
package ads;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
   public final AdCompletionCallback presenter;

   public final int mode;

   public ButtonClickListener(AdCompletionCallback presenter, int mode) {
      this.mode = mode;
      this.presenter = presenter;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            this.presenter.onComplete();
            break;
         default:
            this.presenter.onComplete();
      }

   }
}
