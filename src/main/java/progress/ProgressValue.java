/*
 * Immutable carrier of one integer reading, handed to ValueListener.onValueChanged.
 */
package progress;

/**
 * The value an IndicatorSeekBar reports while its thumb is dragged.
 */
public final class ProgressValue {
    public final int amount;

    public ProgressValue(int amount) {
        this.amount = amount;
    }
}
