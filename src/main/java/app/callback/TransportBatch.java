/*
 * Pairs an event store with the Scheduler that uploads its events; both are fixed at construction.
 */
package app.callback;

import transport.BackendContext;

/** The event store and the scheduler that sends its pending events (DispatchListener's execute). */
public final class TransportBatch {
    /** Schedules an upload of the events of a backend context. */
    public interface Scheduler {
        /**
         * attempt and force are passed to the implementation as given.
         */
        void schedule(BackendContext context, int attempt, boolean force);
    }

    public final Object eventStore;
    public final Scheduler scheduler;

    public TransportBatch(Object eventStore, Scheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
