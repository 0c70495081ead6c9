package results;

/** The value a finished task hands on (DispatchListener.then). */
public final class TaskValue {
}
