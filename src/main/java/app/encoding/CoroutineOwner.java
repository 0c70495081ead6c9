/*
 * Holds the step that a SuspendContinuation re-enters when it is resumed; the step itself does no
 * work.
 */
package app.encoding;

/**
 * Owns the suspending process that SuspendContinuation resumes.
 */
public final class CoroutineOwner {
    /**
     * Re-entered by SuspendContinuation.invokeSuspend on resumption (state has its sign bit set);
     * the process then ends with the value it was resumed with.
     */
    public static Object process(CoroutineOwner owner, Object arg, SuspendContinuation continuation) {
        // Returns the value stored on the continuation, so the resumed call yields exactly what it
        // was resumed with.
        return continuation.result;
    }
}
