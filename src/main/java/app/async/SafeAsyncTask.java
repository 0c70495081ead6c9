/*
 * Base for the session-bound background tasks: onPostExecute passes the result to deliverResult.
 * Subclasses extend that method, and it ends by detaching the optional ConnectivityHelper
 * callback, clearing its receiver and calling notifyChanged.
 */
package app.async;

import connectivity.ConnectivityHelper;

import android.os.AsyncTask;
import android.support.v4.media.f;

public abstract class SafeAsyncTask extends AsyncTask {
    public final f session;
    public ConnectivityHelper callback;

    public SafeAsyncTask(f session) {
        this.session = session;
    }

    @Override
    public void onPostExecute(Object str) {
        deliverResult((String) str);
    }

    public void deliverResult(String str) {
        if (this.callback != null) {
            this.callback.receiver = null;
            this.callback.notifyChanged();
        }
    }
}
