package app.transition;

/**
 * Enum representing different types of page transitions
 */
public enum PageTransition {
    /**
     * Reordering these constants changes their ordinal() values and the order values() returns.
     */
    ZOOM_IN,
    ZOOM_OUT,
    DEPTH_SLIDE,
    CUBE_IN,
    CUBE_OUT,
    FLIP_HORIZONTAL,
    FLIP_VERTICAL,
    FOREGROUND_TO_BACKGROUND,
    BACKGROUND_TO_FOREGROUND,
    ROTATE_UP,
    ROTATE_DOWN,
    GATE,
    TOSS,
    FIDGET_SPINNER
}
