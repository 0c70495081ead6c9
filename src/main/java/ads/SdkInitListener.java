/*
 * Serves two roles chosen by constructor. Built with an AppOpenLifecycleManager, it is an AppLovin
 * SDK init listener. Mode 0 clears applovinInitStarted and starts app-open setup directly, while
 * any other mode defers the work through a runnable posted 100 ms later. Built with a
 * BackendContext, it runs in mode 2 as a DbFunction. Its apply upserts next_request_ms for that
 * backend and priority in the transport_contexts table.
 */
package ads;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import enums.PriorityLevel;
import mapping.PriorityMapper;
import storage.DbFunction;
import transport.BackendContext;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener, DbFunction {
    /**
     * 2 from the BackendContext constructor, otherwise the caller's value; payload's type follows
     * this choice.
     */
    public final int mode;
    public final Object payload;
    public final long nextRequestMs;

    public SdkInitListener(AppOpenLifecycleManager manager, long nextRequest, int i) {
        this.mode = i;
        this.payload = manager;
        this.nextRequestMs = nextRequest;
    }

    public SdkInitListener(long nextRequest, BackendContext transportContext) {
        this.mode = 2;
        this.nextRequestMs = nextRequest;
        this.payload = transportContext;
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", nextRequestMs);

        BackendContext transportContext = (BackendContext) payload;
        PriorityLevel priorityEnum = transportContext.priority;
        String[] whereArgs = {transportContext.backendName, String.valueOf(PriorityMapper.toInt(priorityEnum))};
        // Priority is matched as its PriorityMapper integer, and the insert below uses the same
        // mapping so both paths address the same row.
        int updatedRows = database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", whereArgs);

        // No matching row means this is the first write for this backend and priority: the key
        // columns are added to the same values and a new row is inserted.
        if (updatedRows < 1) {
            // If no rows were updated, insert new row
            contentValues.put("backend_name", transportContext.backendName);
            contentValues.put("priority", PriorityMapper.toInt(priorityEnum));
            database.insert("transport_contexts", null, contentValues);
            return null;
        }

        // apply returns null on both paths, so its result carries no information.
        return null;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
        switch (mode) {
            case 0:
                AppOpenLifecycleManager manager = (AppOpenLifecycleManager) this.payload;
                manager.applovinInitStarted = false;
                Log.i("ben.kt", "AppLovin Init SDK Done");
                // The flag is cleared before initAppOpen, so that call runs with AppLovin already
                // marked as finished.
                manager.initAppOpen(nextRequestMs);
                break;
            default:
                AppOpenLifecycleManager manager1 = (AppOpenLifecycleManager) this.payload;
                // Deferred start: the runnable gets the manager and request time with code 1 and
                // runs 100 ms later through a Handler on the current thread's looper.
                Runnable adAction = new com.vungle.ads.internal.presenter.b_2(manager1, nextRequestMs, 1);
                new Handler().postDelayed(adAction, 100);
        }
    }

}
