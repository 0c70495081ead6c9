package listeners;

/**
 * The receiver of a MessageBatch's messages.
 */
public interface Callback {
}
