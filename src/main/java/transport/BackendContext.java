/*
 * Immutable once built, though extras is the array passed in rather than a copy and may be null;
 * priority is a PriorityLevel constant.
 */
package transport;

import enums.PriorityLevel;

/** Where queued events go: a backend, a priority and extras. */
public final class BackendContext {
    public final String backendName;
    public final PriorityLevel priority;
    public final byte[] extras;

    public BackendContext(String backendName, PriorityLevel priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
