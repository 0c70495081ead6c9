/*
 * Background task that sets session.a_3 to null, clearing the value NativeViewUpdateTask compares
 * new payloads against.
 */
package app.async;

import android.support.v4.media.f;

public final class ClearStateTask extends SafeAsyncTask {
    public ClearStateTask(f session) {
        super(session);
    }

    @Override
    public final Object doInBackground(Object[] o) {
        session.a_3 = null;
        return null;
    }
}
