/*
 * The single method gets each finished gesture as a digit string, so two patterns compare as plain
 * strings.
 */
package charging.ui;

/**
 * Gesture callback of PatternsUnlockView: told of each finished pattern as the numbers (1 to 9, row
 * by row) of its dots in drawing order, e.g. "1235".
 */
public interface SeekListener {
    void onGestureFinished(String pattern);
}
