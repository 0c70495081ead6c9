/*
 * Each holder creates its own source; its task ends when the code holding the source sets a result
 * or an error.
 */
package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Holds the source of a task that ends when some work is done. */
public final class TaskCompletionHolder {
    public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
}
