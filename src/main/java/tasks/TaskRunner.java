/*
 * Single no-argument, no-result callback, so any outcome must be kept as a side effect.
 */
package tasks;

/** A unit of work run on demand. */
public interface TaskRunner {
    void execute();
}
