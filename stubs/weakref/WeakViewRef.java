// Stand-in for the Open Measurement (IAB OM SDK) weak view reference: an outside SDK no registry
// serves. Only the members the app calls.
package weakref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewRef extends WeakReference<View> {
    public WeakViewRef(View view) {
        super(view);
    }
}
