/*
 * Immutable holder of one event store reference, typed as Object so that any store can be passed.
 */
package app.callback;

/** Holds the event store that DispatchListener's execute kind 2 cleans. */
public final class StoreHolder {
    public final Object eventStore;

    public StoreHolder(Object eventStore) {
        this.eventStore = eventStore;
    }
}
