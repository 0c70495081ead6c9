/*
 * Holds one suspended call of CoroutineOwner.process. L$0 to L$3 keep its saved values across the
 * suspension, result keeps the value it resumes with, and state keeps the flags that are read on
 * re-entry.
 */
package app.encoding;

import state.StateHolder;

import java.util.LinkedHashMap;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StateHolder L$0;
    public CoroutineOwner L$1;
    public LinkedHashMap L$2;
    public String L$3;
    public Object result;

    public final CoroutineOwner parent;
    public int state;

    public SuspendContinuation(CoroutineOwner coroutineOwner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.parent = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags this call as a resumption of the suspended function.
        this.state |= Integer.MIN_VALUE;
        // Re-enters process with this same frame as its continuation and returns whatever process
        // returns.
        return CoroutineOwner.process(this.parent, null, this);
    }
}
