/*
 * Single-method unit of work whose Object result the caller casts to the type it expects.
 */
package sync;

/** Work run inside a database transaction, giving a result. */
public interface ResultCallback {
    Object execute();
}
