/*
 * Ordinals are stored in the database, so the constants must keep their order; CursorCallback
 * reads them back by index.
 */
package metrics;

/** Why queued events were dropped; stored as the ordinal. */
public enum DropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOAD, SERVER_ERROR
}
