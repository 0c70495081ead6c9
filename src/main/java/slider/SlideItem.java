/*
 * Immutable holder of one drawable resource id for a slider page.
 */
package slider;

/**
 * One image of an image slider (a drawable resource).
 */
public final class SlideItem {
    public final int imageRes;

    public SlideItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
