package state;

/**
 * A value that SuspendContinuation keeps (in L$0) while its function is suspended.
 */
public interface StateHolder {
}
