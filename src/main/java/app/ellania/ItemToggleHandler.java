/*
 * Routes taps on the rows of one effect list to ChargingEffectController. The mode given at
 * construction is turned into a slot number through a table, and that slot picks which of the
 * controller's fourteen item lists and clear methods apply. A selection clears the highlight in
 * the other thirteen slots and opens the preview of the tapped item.
 */
package app.ellania;

import app.ui.adapter.ItemSelectionListener;

import java.util.ArrayList;

import model.ChoiceItem;

/**
 * Row listener of one even slot of ChargingEffectController (ItemClickHandler serves the odd
 * ones). PanelTask gives slot s the mode (s / 2 + 2) mod 7, so mode m serves SLOTS[m].
 */
public class ItemToggleHandler implements ItemSelectionListener {
    /**
     * Indexed by mode 0 to 6. For example, slot 4 gets mode (4 / 2 + 2) mod 7 = 4 and SLOTS[4] is
     * 4, while slot 10 gets (5 + 2) mod 7 = 0 and SLOTS[0] is 10.
     */
    private static final int[] SLOTS = {10, 12, 0, 2, 4, 6, 8};

    public final ChargingEffectController controller;
    public final int slot;

    public ItemToggleHandler(ChargingEffectController controller, int mode) {
        this(controller, mode, SLOTS);
    }

    ItemToggleHandler(ChargingEffectController controller, int mode, int[] slots) {
        this.controller = controller;
        // mode must be 0 to 6, or the array lookup throws ArrayIndexOutOfBoundsException.
        this.slot = slots[mode];
    }

    /**
     * A row of this slot was just selected, so the highlight leaves the rows of every other slot.
     */
    @Override
    public final void onCleared() {
        // Every slot except this handler's own is cleared, so the highlight the tap just set
        // survives.
        ChargingEffectController c = controller;
        if (slot != 0) ChargingEffectController.clearSlot0(c);
        if (slot != 1) ChargingEffectController.clearSlot1(c);
        if (slot != 2) ChargingEffectController.clearSlot2(c);
        if (slot != 3) ChargingEffectController.clearSlot3(c);
        if (slot != 4) ChargingEffectController.clearSlot4(c);
        if (slot != 5) ChargingEffectController.clearSlot5(c);
        if (slot != 6) ChargingEffectController.clearSlot6(c);
        if (slot != 7) ChargingEffectController.clearSlot7(c);
        if (slot != 8) ChargingEffectController.clearSlot8(c);
        if (slot != 9) ChargingEffectController.clearSlot9(c);
        if (slot != 10) ChargingEffectController.clearSlot10(c);
        if (slot != 11) ChargingEffectController.clearSlot11(c);
        if (slot != 12) ChargingEffectController.clearSlot12(c);
        if (slot != 13) ChargingEffectController.clearSlot13(c);
    }

    /**
     * Opens the preview of the row's animation, with its slot and position as group and position.
     */
    @Override
    public final void onItemSelected(int position) {
        // position indexes this slot's own list, and the cast requires that list to hold
        // ChoiceItem entries.
        ChoiceItem item = (ChoiceItem) items().get(position);
        controller.show(slot, position, item.animation, item.premium);
    }

    private ArrayList items() {
        ChargingEffectController c = controller;
        switch (slot) {
            case 0: return c.itemsSlot0;
            case 1: return c.itemsSlot1;
            case 2: return c.itemsSlot2;
            case 3: return c.itemsSlot3;
            case 4: return c.itemsSlot4;
            case 5: return c.itemsSlot5;
            case 6: return c.itemsSlot6;
            case 7: return c.itemsSlot7;
            case 8: return c.itemsSlot8;
            case 9: return c.itemsSlot9;
            case 10: return c.itemsSlot10;
            case 11: return c.itemsSlot11;
            case 12: return c.itemsSlot12;
            // default covers slot 13, the only value the two tables produce that the cases above
            // leave out.
            default: return c.itemsSlot13;
        }
    }
}
