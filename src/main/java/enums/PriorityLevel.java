/*
 * The constant order is the stored value, so new constants must go at the end.
 */
package enums;

/** Priority of queued events; stored as the ordinal. */
public enum PriorityLevel {
    DEFAULT, VERY_LOW, HIGHEST
}
