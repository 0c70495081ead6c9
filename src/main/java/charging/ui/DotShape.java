/*
 * Enum of two dot shapes, circle and square, with no data.
 */
package charging.ui;

public enum DotShape {
    CIRCLE,
    SQUARE;

    private DotShape() {
    }
}
