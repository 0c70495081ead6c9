/*
 * Plain holder for one animation row: the resource and premium flag are fixed at construction,
 * while the highlighted and applied flags change as the row is played or chosen.
 */
package model;

/**
 * One charging animation in a LottieListAdapter row: its raw Lottie resource, whether it is a
 * premium item, whether its row is highlighted (playing) and whether it is the applied one.
 */
public final class ChoiceItem {
    public final int animation;
    public final boolean premium;
    public boolean highlighted;
    public boolean applied;

    public ChoiceItem(int animation, boolean premium) {
        this.animation = animation;
        this.premium = premium;
    }
}
