package app.serialization.schema;

/**
 * The shape of a message that the readers and writers of app.serialization read or write.
 */
public interface MessageSchema {
}
