/*
 * Turns a JSON payload into a string off the main thread, then, on the main thread, sends it as
 * "setNativeViewHierarchy" through NativeBridge to each registered view whose tag is in the given
 * set. In mode 0 it always sends, marking each target state 3 and skipping views already at 3. In
 * any other mode it sends only when the payload differs from the one kept in session.a_3, and then
 * marks targets 2 whatever their state. ClearStateTask, on the same session, nulls a_3. Both paths
 * end in SafeAsyncTask.deliverResult.
 */
package app.async;

import nativebridge.NativeBridge;
import nativebridge.ViewRegistry;
import tracking.ViewEntry;
import viewstate.ViewState;

import android.support.v4.media.f;
import android.text.TextUtils;

import json.JsonFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class NativeViewUpdateTask extends SafeAsyncTask {
    public final int mode;
    public final HashSet viewTags;
    public final long timestamp;
    public final JSONObject payload;

    public NativeViewUpdateTask(f session, HashSet tags, JSONObject json, long timestamp, int mode) {
        super(session);
        this.mode = mode;
        // Copies the tags, so later changes to the caller's set don't alter which views this task
        // targets.
        this.viewTags = new HashSet(tags);
        this.payload = json;
        this.timestamp = timestamp;
    }

    @Override
    public final Object doInBackground(Object[] o) {
        String encoded;
        switch (mode) {
            case 0:
                encoded = payload.toString();
                break;
            default:
                // Non-zero modes suppress repeats: the last payload encoded is kept in a_3, and a
                // payload that JsonFactory.isSameJson finds equal yields null, so deliverResult
                // sends nothing.
                JSONObject cached = (JSONObject) session.a_3;
                if (!JsonFactory.isSameJson(payload, cached)) {
                    // Stored before encoding, so the next task with an equal payload is
                    // suppressed.
                    session.a_3 = payload;
                    encoded = payload.toString();
                    break;
                } else {
                    encoded = null;
                }
                break;
        }
        return encoded;
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 0:
                deliverResult((String) o);
                break;
            default:
                deliverResult((String) o);
                break;
        }
    }

    @Override
    public final void deliverResult(String s) {
        NativeBridge bridge = NativeBridge.instance;
        long timestamp = this.timestamp;
        HashSet viewTags = this.viewTags;
        switch (mode) {
            case 0:
                ViewRegistry instance = ViewRegistry.instance;
                if (instance != null){
                    Iterator iterator = Collections.unmodifiableCollection(instance.views).iterator();
                    while (iterator.hasNext()) {
                        ViewEntry entry = (ViewEntry) iterator.next();
                        if (viewTags.contains(entry.tag)) {
                            ViewState state = entry.state;
                            // A view whose state carries a later timestamp than this task is left
                            // alone, so a stale task can't overwrite newer content; e.g.
                            // state.timestamp 120 with task timestamp 100 skips the view, while
                            // equal timestamps send.
                            if (timestamp >= state.timestamp) {
                                int currentState = state.state;
                                // Views already at state 3 are skipped, so mode 0 sends to a given
                                // view only while it is not at 3.
                                if (currentState != 3) {
                                    state.state = 3;
                                    bridge.send(state.target(), "setNativeViewHierarchy", s, state.viewId);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(s);
                break;
            default:
                // A null or empty string means the payload matched a_3, so no view is touched,
                // though the callback is still released below.
                if (!TextUtils.isEmpty(s)) {
                    ViewRegistry registry = ViewRegistry.instance;
                    if (registry != null) {
                        Iterator iterator = Collections.unmodifiableCollection(registry.views).iterator();
                        while (iterator.hasNext()) {
                            ViewEntry entry = (ViewEntry) iterator.next();
                            if (viewTags.contains(entry.tag)) {
                                ViewState state = entry.state;
                                if (timestamp >= state.timestamp) {
                                    state.state = 2;
                                    bridge.send(state.target(), "setNativeViewHierarchy", s, state.viewId);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(s);
                return;
        }
    }
}
