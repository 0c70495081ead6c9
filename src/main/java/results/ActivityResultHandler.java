/*
 * Both callbacks behave the same for every kind: the result callback does nothing, and the
 * continuation always yields an already completed task with a null result.
 */
package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Shared callback. As an activity result callback (kinds 11, 19 and 20) it takes the result of a
 * launcher that opens a system, mail or store screen, which carries nothing to act on. As a success
 * continuation (kind 9) it turns a finished fetch into an empty result, so only completion is
 * passed on.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, SuccessContinuation<Void, Void> {
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }

    @Override
    public Task<Void> then(Void fetchResult) {
        // Tasks.forResult gives a task that is already complete, so a chain continued through
        // onSuccessTask proceeds at once and the incoming Void value is dropped.
        return Tasks.forResult(null);
    }
}
