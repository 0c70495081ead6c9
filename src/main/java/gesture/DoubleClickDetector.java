/*
 * Holds only two timestamps; before storing a new click, a caller must move lastClickTime into
 * previousClickTime.
 */
package gesture;

/**
 * Keeps the times of the last two clicks on a view, so a caller can tell a double click (two
 * clicks close together) from single ones.
 */
public final class DoubleClickDetector {
    public long previousClickTime;
    public long lastClickTime;
}
