/*
 * Click listener that keeps a mode value but handles every click by throwing, so attaching it
 * makes any tap end in an exception.
 */
package ads;

import android.view.View;

public final class ThrowingClickListener implements View.OnClickListener {
   public final int mode;

   public ThrowingClickListener(int mode) {
      this.mode = mode;
   }

   // Every mode throws a NullPointerException.
   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            throw null;
         default:
            throw null;
      }
   }
}
