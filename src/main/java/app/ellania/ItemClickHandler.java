/*
 * Behaves the same as ItemToggleHandler and differs only in its mode-to-slot table.
 */
package app.ellania;

/**
 * Row listener of one odd slot of ChargingEffectController. PanelTask gives slot s the mode
 * ((s + 1) / 2 + 2) mod 7, so mode m serves SLOTS[m].
 */
public final class ItemClickHandler extends ItemToggleHandler {
    /**
     * Worked case: slot 9 gets mode ((9 + 1) / 2 + 2) mod 7 = 0, and SLOTS[0] is 9.
     */
    private static final int[] SLOTS = {9, 11, 13, 1, 3, 5, 7};

    public ItemClickHandler(ChargingEffectController controller, int mode) {
        super(controller, mode, SLOTS);
    }
}
