package app.analytics;

/**
 * What the readers and writers of app.serialization hand out from getDescriptor().
 */
public interface MessageDescriptor {
}
