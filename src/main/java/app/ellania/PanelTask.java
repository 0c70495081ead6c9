/*
 * Runs one stage of setting up a charging-effect picker on a ChargingEffectController, with the
 * stage chosen by the mode given to the constructor. Mode 1 creates fourteen item lists, wraps
 * each in a LottieListAdapter with its own listener, and then hands mode 2 to the activity's UI
 * thread. Mode 2 attaches each adapter to a horizontal RecyclerView found in the activity layout,
 * restores the saved group and position from the database and applies the animation. It then
 * schedules a mode 3 instance one second later, and mode 3 scrolls the panel's scroll view to the
 * top. The stages share all their state through the controller's fields, so mode 2 relies on the
 * adapters that mode 1 stored.
 */
package app.ellania;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LottieListAdapter;
import battery.storage.ChargingDatabase;
import com.mbridge.msdk.video.signal.communication.b_2;
import model.ChoiceItem;

import java.util.ArrayList;

/**
 * Each instance is a single-use command: the same class is reused for every stage, and mode 1 and
 * mode 2 each create the next stage's instance themselves, so the chain 1 → 2 → 3 runs from one
 * initial mode 1 task.
 */
public final class PanelTask implements Runnable {
    /**
     * Selects the branch in run(). Only 0, 1 and 2 have their own cases; mode 3 and any other
     * value fall into the default branch and scroll to the top.
     */
    public final int mode;
    /**
     * Controller whose public fields (item lists, adapters, recycler views, slot and position) are
     * written by one stage and read by a later one; the task owns no state of its own apart from
     * this reference and the mode.
     */
    public final ChargingEffectController panel;

    /**
     * The controller comes first and the mode second, the reverse of the field order. Mode 1 and
     * mode 2 call it as new PanelTask(controlPanel, 2) and (controlPanel, 3), so swapping the
     * arguments would not compile, but passing the wrong mode would silently run another stage.
     */
    public PanelTask(ChargingEffectController chargingEffectController, int i) {
        this.mode = i;
        this.panel = chargingEffectController;
    }

    /**
     * Dispatches on mode and returns right after its branch, so each instance does exactly one
     * stage. Stages never chain by falling through the switch; the next stage is always a new
     * instance that is posted or scheduled.
     */
    @Override
    public final void run() {
        // Copies the mode and controller into locals once. Every branch reads and writes the
        // controller through this single reference.
        int i = this.mode;
        ChargingEffectController controlPanel = this.panel;
        // 0: start the demo, 1: build item lists and adapters, 2: bind the lists on the UI thread, else: scroll to top
        switch (i) {
            // Mode 0 does nothing in this class except delegate. Whatever launchDemo needs, such
            // as views bound by mode 2, has to be ready before a mode 0 task runs.
            case 0:
                controlPanel.launchDemo();
                return;
            // Fresh lists replace any earlier ones. If mode 1 runs again, the adapters built below
            // wrap the new lists, and adapters still attached to recyclers keep the old ones until
            // mode 2 rebinds them. Slot 4 is created and filled before slot 3, but each adapter
            // below is paired with the list of the same slot number.
            case 1:
                controlPanel.itemsSlot0 = new ArrayList<>();
                controlPanel.itemsSlot1 = new ArrayList<>();
                controlPanel.itemsSlot2 = new ArrayList<>();
                controlPanel.itemsSlot4 = new ArrayList<>();
                controlPanel.itemsSlot3 = new ArrayList<>();
                controlPanel.itemsSlot5 = new ArrayList<>();
                controlPanel.itemsSlot6 = new ArrayList<>();
                controlPanel.itemsSlot7 = new ArrayList<>();
                controlPanel.itemsSlot8 = new ArrayList<>();
                controlPanel.itemsSlot9 = new ArrayList<>();
                controlPanel.itemsSlot10 = new ArrayList<>();
                controlPanel.itemsSlot11 = new ArrayList<>();
                controlPanel.itemsSlot12 = new ArrayList<>();
                controlPanel.itemsSlot13 = new ArrayList<>();
                // Each list gets its own run of calls that carry resource ids. Within a list the
                // ids are not ascending: the first id is followed by a higher run, and the skipped
                // ids come last. Keep the calls in this order when editing, because changing it
                // changes the sequence of calls each list receives.
                b_2.j(controlPanel.itemsSlot0, 2131886239, false);
                b_2.j(controlPanel.itemsSlot0, 2131886246, false);
                b_2.j(controlPanel.itemsSlot0, 2131886247, false);
                b_2.j(controlPanel.itemsSlot0, 2131886248, false);
                b_2.j(controlPanel.itemsSlot0, 2131886249, false);
                b_2.j(controlPanel.itemsSlot0, 2131886250, false);
                b_2.j(controlPanel.itemsSlot0, 2131886251, false);
                b_2.j(controlPanel.itemsSlot0, 2131886252, false);
                b_2.j(controlPanel.itemsSlot0, 2131886253, false);
                b_2.j(controlPanel.itemsSlot0, 2131886240, false);
                b_2.j(controlPanel.itemsSlot0, 2131886241, false);
                b_2.j(controlPanel.itemsSlot0, 2131886242, false);
                b_2.j(controlPanel.itemsSlot0, 2131886243, false);
                b_2.j(controlPanel.itemsSlot0, 2131886244, false);
                b_2.j(controlPanel.itemsSlot0, 2131886245, false);
                // Slot 1 gets eighteen calls. Its adapter, built as adapterSlot1, ends up on
                // effectRecyclerD in mode 2 and not on the second recycler.
                b_2.j(controlPanel.itemsSlot1, 2131886205, false);
                b_2.j(controlPanel.itemsSlot1, 2131886215, false);
                b_2.j(controlPanel.itemsSlot1, 2131886216, false);
                b_2.j(controlPanel.itemsSlot1, 2131886217, false);
                b_2.j(controlPanel.itemsSlot1, 2131886218, false);
                b_2.j(controlPanel.itemsSlot1, 2131886219, false);
                b_2.j(controlPanel.itemsSlot1, 2131886220, false);
                b_2.j(controlPanel.itemsSlot1, 2131886221, false);
                b_2.j(controlPanel.itemsSlot1, 2131886222, false);
                b_2.j(controlPanel.itemsSlot1, 2131886206, false);
                b_2.j(controlPanel.itemsSlot1, 2131886207, false);
                b_2.j(controlPanel.itemsSlot1, 2131886208, false);
                b_2.j(controlPanel.itemsSlot1, 2131886209, false);
                b_2.j(controlPanel.itemsSlot1, 2131886210, false);
                b_2.j(controlPanel.itemsSlot1, 2131886211, false);
                b_2.j(controlPanel.itemsSlot1, 2131886212, false);
                b_2.j(controlPanel.itemsSlot1, 2131886213, false);
                b_2.j(controlPanel.itemsSlot1, 2131886214, false);
                // Slot 2 gets fourteen calls, and its adapter is later attached to
                // effectRecyclerF.
                b_2.j(controlPanel.itemsSlot2, 2131886139, false);
                b_2.j(controlPanel.itemsSlot2, 2131886145, false);
                b_2.j(controlPanel.itemsSlot2, 2131886146, false);
                b_2.j(controlPanel.itemsSlot2, 2131886147, false);
                b_2.j(controlPanel.itemsSlot2, 2131886148, false);
                b_2.j(controlPanel.itemsSlot2, 2131886149, false);
                b_2.j(controlPanel.itemsSlot2, 2131886150, false);
                b_2.j(controlPanel.itemsSlot2, 2131886151, false);
                b_2.j(controlPanel.itemsSlot2, 2131886152, false);
                b_2.j(controlPanel.itemsSlot2, 2131886140, false);
                b_2.j(controlPanel.itemsSlot2, 2131886141, false);
                b_2.j(controlPanel.itemsSlot2, 2131886142, false);
                b_2.j(controlPanel.itemsSlot2, 2131886143, false);
                b_2.j(controlPanel.itemsSlot2, 2131886144, false);
                // Slot 4's calls come before slot 3's. The order in which the lists are filled
                // does not matter for binding, because every adapter is built from its own
                // itemsSlotN field.
                b_2.j(controlPanel.itemsSlot4, 2131886153, false);
                b_2.j(controlPanel.itemsSlot4, 2131886156, false);
                b_2.j(controlPanel.itemsSlot4, 2131886157, false);
                b_2.j(controlPanel.itemsSlot4, 2131886158, false);
                b_2.j(controlPanel.itemsSlot4, 2131886159, false);
                b_2.j(controlPanel.itemsSlot4, 2131886160, false);
                b_2.j(controlPanel.itemsSlot4, 2131886161, false);
                b_2.j(controlPanel.itemsSlot4, 2131886162, false);
                b_2.j(controlPanel.itemsSlot4, 2131886163, false);
                b_2.j(controlPanel.itemsSlot4, 2131886154, false);
                b_2.j(controlPanel.itemsSlot4, 2131886155, false);
                // Slot 3 gets fifteen calls. Its adapter is attached to effectRecyclerG in mode 2.
                b_2.j(controlPanel.itemsSlot3, 2131886224, false);
                b_2.j(controlPanel.itemsSlot3, 2131886231, false);
                b_2.j(controlPanel.itemsSlot3, 2131886232, false);
                b_2.j(controlPanel.itemsSlot3, 2131886233, false);
                b_2.j(controlPanel.itemsSlot3, 2131886234, false);
                b_2.j(controlPanel.itemsSlot3, 2131886235, false);
                b_2.j(controlPanel.itemsSlot3, 2131886236, false);
                b_2.j(controlPanel.itemsSlot3, 2131886237, false);
                b_2.j(controlPanel.itemsSlot3, 2131886238, false);
                b_2.j(controlPanel.itemsSlot3, 2131886225, false);
                b_2.j(controlPanel.itemsSlot3, 2131886226, false);
                b_2.j(controlPanel.itemsSlot3, 2131886227, false);
                b_2.j(controlPanel.itemsSlot3, 2131886228, false);
                b_2.j(controlPanel.itemsSlot3, 2131886229, false);
                b_2.j(controlPanel.itemsSlot3, 2131886230, false);
                // Slots 5 and 6 follow the same pattern, with fourteen and ten calls. Their
                // adapters go to effectRecyclerI and effectRecyclerJ.
                b_2.j(controlPanel.itemsSlot5, 2131886190, false);
                b_2.j(controlPanel.itemsSlot5, 2131886196, false);
                b_2.j(controlPanel.itemsSlot5, 2131886197, false);
                b_2.j(controlPanel.itemsSlot5, 2131886198, false);
                b_2.j(controlPanel.itemsSlot5, 2131886199, false);
                b_2.j(controlPanel.itemsSlot5, 2131886200, false);
                b_2.j(controlPanel.itemsSlot5, 2131886201, false);
                b_2.j(controlPanel.itemsSlot5, 2131886202, false);
                b_2.j(controlPanel.itemsSlot5, 2131886203, false);
                b_2.j(controlPanel.itemsSlot5, 2131886191, false);
                b_2.j(controlPanel.itemsSlot5, 2131886192, false);
                b_2.j(controlPanel.itemsSlot5, 2131886193, false);
                b_2.j(controlPanel.itemsSlot5, 2131886194, false);
                b_2.j(controlPanel.itemsSlot5, 2131886195, false);
                b_2.j(controlPanel.itemsSlot6, 2131886180, false);
                b_2.j(controlPanel.itemsSlot6, 2131886182, false);
                b_2.j(controlPanel.itemsSlot6, 2131886183, false);
                b_2.j(controlPanel.itemsSlot6, 2131886184, false);
                b_2.j(controlPanel.itemsSlot6, 2131886185, false);
                b_2.j(controlPanel.itemsSlot6, 2131886186, false);
                b_2.j(controlPanel.itemsSlot6, 2131886187, false);
                b_2.j(controlPanel.itemsSlot6, 2131886188, false);
                b_2.j(controlPanel.itemsSlot6, 2131886189, false);
                b_2.j(controlPanel.itemsSlot6, 2131886181, false);
                // Slot 7 gets nineteen calls and is the largest list built here.
                b_2.j(controlPanel.itemsSlot7, 2131886120, false);
                b_2.j(controlPanel.itemsSlot7, 2131886131, false);
                b_2.j(controlPanel.itemsSlot7, 2131886132, false);
                b_2.j(controlPanel.itemsSlot7, 2131886133, false);
                b_2.j(controlPanel.itemsSlot7, 2131886134, false);
                b_2.j(controlPanel.itemsSlot7, 2131886135, false);
                b_2.j(controlPanel.itemsSlot7, 2131886136, false);
                b_2.j(controlPanel.itemsSlot7, 2131886137, false);
                b_2.j(controlPanel.itemsSlot7, 2131886138, false);
                b_2.j(controlPanel.itemsSlot7, 2131886121, false);
                b_2.j(controlPanel.itemsSlot7, 2131886122, false);
                b_2.j(controlPanel.itemsSlot7, 2131886123, false);
                b_2.j(controlPanel.itemsSlot7, 2131886124, false);
                b_2.j(controlPanel.itemsSlot7, 2131886125, false);
                b_2.j(controlPanel.itemsSlot7, 2131886126, false);
                b_2.j(controlPanel.itemsSlot7, 2131886127, false);
                b_2.j(controlPanel.itemsSlot7, 2131886128, false);
                // This is the only call in the whole stage that passes true as the third argument.
                // Every other entry in all fourteen lists passes false, so moving or duplicating
                // this flag changes which single entry stands apart from the rest.
                b_2.j(controlPanel.itemsSlot7, 2131886129, true);
                b_2.j(controlPanel.itemsSlot7, 2131886130, false);
                // Slot 8 gets ten calls, and its adapter is attached to effectRecyclerL.
                b_2.j(controlPanel.itemsSlot8, 2131886268, false);
                b_2.j(controlPanel.itemsSlot8, 2131886270, false);
                b_2.j(controlPanel.itemsSlot8, 2131886271, false);
                b_2.j(controlPanel.itemsSlot8, 2131886272, false);
                b_2.j(controlPanel.itemsSlot8, 2131886273, false);
                b_2.j(controlPanel.itemsSlot8, 2131886274, false);
                b_2.j(controlPanel.itemsSlot8, 2131886275, false);
                b_2.j(controlPanel.itemsSlot8, 2131886276, false);
                b_2.j(controlPanel.itemsSlot8, 2131886277, false);
                b_2.j(controlPanel.itemsSlot8, 2131886269, false);
                // Slot 9 gets sixteen calls. Its adapter is paired with an ItemClickHandler of
                // mode 0 below, where the listener modes wrap around.
                b_2.j(controlPanel.itemsSlot9, 2131886164, false);
                b_2.j(controlPanel.itemsSlot9, 2131886172, false);
                b_2.j(controlPanel.itemsSlot9, 2131886173, false);
                b_2.j(controlPanel.itemsSlot9, 2131886174, false);
                b_2.j(controlPanel.itemsSlot9, 2131886175, false);
                b_2.j(controlPanel.itemsSlot9, 2131886176, false);
                b_2.j(controlPanel.itemsSlot9, 2131886177, false);
                b_2.j(controlPanel.itemsSlot9, 2131886178, false);
                b_2.j(controlPanel.itemsSlot9, 2131886179, false);
                b_2.j(controlPanel.itemsSlot9, 2131886165, false);
                b_2.j(controlPanel.itemsSlot9, 2131886166, false);
                b_2.j(controlPanel.itemsSlot9, 2131886167, false);
                b_2.j(controlPanel.itemsSlot9, 2131886168, false);
                b_2.j(controlPanel.itemsSlot9, 2131886169, false);
                b_2.j(controlPanel.itemsSlot9, 2131886170, false);
                b_2.j(controlPanel.itemsSlot9, 2131886171, false);
                b_2.j(controlPanel.itemsSlot10, 2131886254, false);
                b_2.j(controlPanel.itemsSlot10, 2131886260, false);
                b_2.j(controlPanel.itemsSlot10, 2131886261, false);
                b_2.j(controlPanel.itemsSlot10, 2131886262, false);
                b_2.j(controlPanel.itemsSlot10, 2131886263, false);
                b_2.j(controlPanel.itemsSlot10, 2131886264, false);
                b_2.j(controlPanel.itemsSlot10, 2131886265, false);
                b_2.j(controlPanel.itemsSlot10, 2131886266, false);
                b_2.j(controlPanel.itemsSlot10, 2131886267, false);
                b_2.j(controlPanel.itemsSlot10, 2131886255, false);
                b_2.j(controlPanel.itemsSlot10, 2131886256, false);
                b_2.j(controlPanel.itemsSlot10, 2131886257, false);
                b_2.j(controlPanel.itemsSlot10, 2131886258, false);
                b_2.j(controlPanel.itemsSlot10, 2131886259, false);
                // Slots 10 to 12 follow. Slot 11 gets twelve calls and slot 12 eighteen.
                b_2.j(controlPanel.itemsSlot11, 2131886090, false);
                b_2.j(controlPanel.itemsSlot11, 2131886094, false);
                b_2.j(controlPanel.itemsSlot11, 2131886095, false);
                b_2.j(controlPanel.itemsSlot11, 2131886096, false);
                b_2.j(controlPanel.itemsSlot11, 2131886097, false);
                b_2.j(controlPanel.itemsSlot11, 2131886098, false);
                b_2.j(controlPanel.itemsSlot11, 2131886099, false);
                b_2.j(controlPanel.itemsSlot11, 2131886100, false);
                b_2.j(controlPanel.itemsSlot11, 2131886101, false);
                b_2.j(controlPanel.itemsSlot11, 2131886091, false);
                b_2.j(controlPanel.itemsSlot11, 2131886092, false);
                b_2.j(controlPanel.itemsSlot11, 2131886093, false);
                b_2.j(controlPanel.itemsSlot12, 2131886102, false);
                b_2.j(controlPanel.itemsSlot12, 2131886112, false);
                b_2.j(controlPanel.itemsSlot12, 2131886113, false);
                b_2.j(controlPanel.itemsSlot12, 2131886114, false);
                b_2.j(controlPanel.itemsSlot12, 2131886115, false);
                b_2.j(controlPanel.itemsSlot12, 2131886116, false);
                b_2.j(controlPanel.itemsSlot12, 2131886117, false);
                b_2.j(controlPanel.itemsSlot12, 2131886118, false);
                b_2.j(controlPanel.itemsSlot12, 2131886119, false);
                b_2.j(controlPanel.itemsSlot12, 2131886103, false);
                b_2.j(controlPanel.itemsSlot12, 2131886104, false);
                b_2.j(controlPanel.itemsSlot12, 2131886105, false);
                b_2.j(controlPanel.itemsSlot12, 2131886106, false);
                b_2.j(controlPanel.itemsSlot12, 2131886107, false);
                b_2.j(controlPanel.itemsSlot12, 2131886108, false);
                b_2.j(controlPanel.itemsSlot12, 2131886109, false);
                b_2.j(controlPanel.itemsSlot12, 2131886110, false);
                b_2.j(controlPanel.itemsSlot12, 2131886111, false);
                // Slot 13 gets nine calls through the same helper, followed by one entry added
                // directly.
                b_2.j(controlPanel.itemsSlot13, 2131886080, false);
                b_2.j(controlPanel.itemsSlot13, 2131886082, false);
                b_2.j(controlPanel.itemsSlot13, 2131886083, false);
                b_2.j(controlPanel.itemsSlot13, 2131886084, false);
                b_2.j(controlPanel.itemsSlot13, 2131886085, false);
                b_2.j(controlPanel.itemsSlot13, 2131886086, false);
                b_2.j(controlPanel.itemsSlot13, 2131886087, false);
                b_2.j(controlPanel.itemsSlot13, 2131886088, false);
                b_2.j(controlPanel.itemsSlot13, 2131886089, false);
                // This entry is constructed directly as a ChoiceItem with false and appended after
                // the helper calls, so it is the list's final entry. Its id sits between the first
                // id and the rest of the run, not at the end of the numeric range.
                controlPanel.itemsSlot13.add(new ChoiceItem(2131886081, false));
                // The adapter's second argument is the slot number, from 0 for itemsSlot0 up to 13
                // for itemsSlot13. Each adapter and its list therefore always carry the same
                // index, so a slot number can be compared directly with currentSlot.
                LottieListAdapter staticInt = new LottieListAdapter(controlPanel.itemsSlot0, 0);
                controlPanel.adapterSlot0 = staticInt;
                // Listener types alternate: even slots get an ItemToggleHandler and odd slots an
                // ItemClickHandler. The handler's mode comes from the slot number. For even slot n
                // it is (n/2 + 2) mod 7, so slot 0 gives 2 and slot 10 gives (5+2) mod 7 = 0. For
                // odd slot n it is ((n+1)/2 + 2) mod 7, so slot 1 gives 3 and slot 13 gives 9 mod
                // 7 = 2.
                staticInt.listener = new ItemToggleHandler(controlPanel, 2);
                LottieListAdapter staticInt2 = new LottieListAdapter(controlPanel.itemsSlot1, 1);
                controlPanel.adapterSlot1 = staticInt2;
                // Slot 1's click handler gets mode 3, from ((1+1)/2 + 2) = 3 in the odd-slot
                // formula.
                staticInt2.listener = new ItemClickHandler(controlPanel, 3);
                LottieListAdapter staticInt3 = new LottieListAdapter(controlPanel.itemsSlot2, 2);
                controlPanel.adapterSlot2 = staticInt3;
                staticInt3.listener = new ItemToggleHandler(controlPanel, 3);
                LottieListAdapter staticInt4 = new LottieListAdapter(controlPanel.itemsSlot3, 3);
                controlPanel.adapterSlot3 = staticInt4;
                staticInt4.listener = new ItemClickHandler(controlPanel, 4);
                LottieListAdapter staticInt5 = new LottieListAdapter(controlPanel.itemsSlot4, 4);
                controlPanel.adapterSlot4 = staticInt5;
                staticInt5.listener = new ItemToggleHandler(controlPanel, 4);
                LottieListAdapter staticInt6 = new LottieListAdapter(controlPanel.itemsSlot5, 5);
                controlPanel.adapterSlot5 = staticInt6;
                staticInt6.listener = new ItemClickHandler(controlPanel, 5);
                LottieListAdapter staticInt7 = new LottieListAdapter(controlPanel.itemsSlot6, 6);
                controlPanel.adapterSlot6 = staticInt7;
                staticInt7.listener = new ItemToggleHandler(controlPanel, 5);
                LottieListAdapter staticInt8 = new LottieListAdapter(controlPanel.itemsSlot7, 7);
                controlPanel.adapterSlot7 = staticInt8;
                staticInt8.listener = new ItemClickHandler(controlPanel, 6);
                LottieListAdapter staticInt9 = new LottieListAdapter(controlPanel.itemsSlot8, 8);
                controlPanel.adapterSlot8 = staticInt9;
                staticInt9.listener = new ItemToggleHandler(controlPanel, 6);
                LottieListAdapter staticInt10 = new LottieListAdapter(controlPanel.itemsSlot9, 9);
                controlPanel.adapterSlot9 = staticInt10;
                // The odd-slot formula wraps here: slot 9 gives ((9+1)/2 + 2) = 7, and 7 mod 7 =
                // 0. That is why the mode drops from 6 back to 0.
                staticInt10.listener = new ItemClickHandler(controlPanel, 0);
                LottieListAdapter staticInt11 = new LottieListAdapter(controlPanel.itemsSlot10, 10);
                controlPanel.adapterSlot10 = staticInt11;
                // Slot 10 is the even-slot wrap: (10/2 + 2) = 7, and 7 mod 7 = 0.
                staticInt11.listener = new ItemToggleHandler(controlPanel, 0);
                LottieListAdapter staticInt12 = new LottieListAdapter(controlPanel.itemsSlot11, 11);
                controlPanel.adapterSlot11 = staticInt12;
                staticInt12.listener = new ItemClickHandler(controlPanel, 1);
                LottieListAdapter staticInt13 = new LottieListAdapter(controlPanel.itemsSlot12, 12);
                controlPanel.adapterSlot12 = staticInt13;
                staticInt13.listener = new ItemToggleHandler(controlPanel, 1);
                LottieListAdapter staticInt14 = new LottieListAdapter(controlPanel.itemsSlot13, 13);
                controlPanel.adapterSlot13 = staticInt14;
                // Slot 13 closes the cycle with click mode 2, the same number as slot 0's toggle
                // mode. Any given handler mode occurs once per handler type.
                staticInt14.listener = new ItemClickHandler(controlPanel, 2);
                // List building touches no views, but binding recyclers must happen on the UI
                // thread, so mode 2 goes through runOnUiThread. It runs at once if this task is
                // already on the UI thread, and is queued otherwise. Mode 2 must not run before
                // this point, or setAdapter would receive the still-unset adapter fields.
                controlPanel.activity.runOnUiThread(new PanelTask(controlPanel, 2));
                return;
            case 2:
                // loadAds runs before any recycler lookup, so it happens even if a later
                // findViewById call fails.
                controlPanel.loadAds();
                AppCompatActivity appCompatActivity = controlPanel.activity;
                // findViewById returns null when the id is missing from the current layout, and
                // the next line would then throw. The activity's content view must be set and
                // contain all fourteen recyclers before this stage runs.
                RecyclerView recyclerView = (RecyclerView) appCompatActivity.findViewById(2131362997);
                controlPanel.effectRecyclerD = recyclerView;
                // A LinearLayoutManager with orientation 0 (horizontal) and reverseLayout false
                // lays out each list as a single left-to-right row. Every recycler gets its own
                // new manager, because one manager cannot be shared between recyclers.
                recyclerView.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                // The first recycler shows slot 1 and the second shows slot 0. After that,
                // recyclers F through Q take slots 2 through 13 in order. So the mapping is not
                // recycler index equals slot, and renumbering has to keep this swap.
                controlPanel.effectRecyclerD.setAdapter(controlPanel.adapterSlot1);
                // Turning off both normal and touch-mode focus keeps the list from being a focus
                // target, so neither key nor touch interaction can move focus onto it.
                controlPanel.effectRecyclerD.setFocusable(false);
                controlPanel.effectRecyclerD.setFocusableInTouchMode(false);
                RecyclerView recyclerView2 = (RecyclerView) appCompatActivity.findViewById(2131363000);
                controlPanel.effectRecyclerE = recyclerView2;
                recyclerView2.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                // The second recycler gets adapterSlot0, which is the other half of the swap with
                // the first recycler.
                controlPanel.effectRecyclerE.setAdapter(controlPanel.adapterSlot0);
                controlPanel.effectRecyclerE.setFocusable(false);
                controlPanel.effectRecyclerE.setFocusableInTouchMode(false);
                RecyclerView recyclerView3 = (RecyclerView) appCompatActivity.findViewById(2131362992);
                controlPanel.effectRecyclerF = recyclerView3;
                recyclerView3.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                // From here on each recycler letter maps to the next slot: F is 2, G is 3, H is 4,
                // and so on up to Q, which is 13.
                controlPanel.effectRecyclerF.setAdapter(controlPanel.adapterSlot2);
                controlPanel.effectRecyclerF.setFocusable(false);
                controlPanel.effectRecyclerF.setFocusableInTouchMode(false);
                RecyclerView recyclerView4 = (RecyclerView) appCompatActivity.findViewById(2131362998);
                controlPanel.effectRecyclerG = recyclerView4;
                recyclerView4.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerG.setAdapter(controlPanel.adapterSlot3);
                controlPanel.effectRecyclerG.setFocusable(false);
                controlPanel.effectRecyclerG.setFocusableInTouchMode(false);
                RecyclerView recyclerView5 = (RecyclerView) appCompatActivity.findViewById(2131362993);
                controlPanel.effectRecyclerH = recyclerView5;
                recyclerView5.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerH.setAdapter(controlPanel.adapterSlot4);
                controlPanel.effectRecyclerH.setFocusable(false);
                controlPanel.effectRecyclerH.setFocusableInTouchMode(false);
                RecyclerView recyclerView6 = (RecyclerView) appCompatActivity.findViewById(2131362996);
                controlPanel.effectRecyclerI = recyclerView6;
                recyclerView6.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerI.setAdapter(controlPanel.adapterSlot5);
                controlPanel.effectRecyclerI.setFocusable(false);
                controlPanel.effectRecyclerI.setFocusableInTouchMode(false);
                RecyclerView recyclerView7 = (RecyclerView) appCompatActivity.findViewById(2131362995);
                controlPanel.effectRecyclerJ = recyclerView7;
                recyclerView7.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerJ.setAdapter(controlPanel.adapterSlot6);
                controlPanel.effectRecyclerJ.setFocusable(false);
                controlPanel.effectRecyclerJ.setFocusableInTouchMode(false);
                RecyclerView recyclerView8 = (RecyclerView) appCompatActivity.findViewById(2131362991);
                controlPanel.effectRecyclerK = recyclerView8;
                recyclerView8.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerK.setAdapter(controlPanel.adapterSlot7);
                controlPanel.effectRecyclerK.setFocusable(false);
                controlPanel.effectRecyclerK.setFocusableInTouchMode(false);
                RecyclerView recyclerView9 = (RecyclerView) appCompatActivity.findViewById(2131363004);
                controlPanel.effectRecyclerL = recyclerView9;
                recyclerView9.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerL.setAdapter(controlPanel.adapterSlot8);
                controlPanel.effectRecyclerL.setFocusable(false);
                controlPanel.effectRecyclerL.setFocusableInTouchMode(false);
                RecyclerView recyclerView10 = (RecyclerView) appCompatActivity.findViewById(2131362994);
                controlPanel.effectRecyclerM = recyclerView10;
                recyclerView10.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerM.setAdapter(controlPanel.adapterSlot9);
                controlPanel.effectRecyclerM.setFocusable(false);
                controlPanel.effectRecyclerM.setFocusableInTouchMode(false);
                RecyclerView recyclerView11 = (RecyclerView) appCompatActivity.findViewById(2131363002);
                controlPanel.effectRecyclerN = recyclerView11;
                recyclerView11.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerN.setAdapter(controlPanel.adapterSlot10);
                controlPanel.effectRecyclerN.setFocusable(false);
                controlPanel.effectRecyclerN.setFocusableInTouchMode(false);
                RecyclerView recyclerView12 = (RecyclerView) appCompatActivity.findViewById(2131363001);
                controlPanel.effectRecyclerO = recyclerView12;
                recyclerView12.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerO.setAdapter(controlPanel.adapterSlot11);
                controlPanel.effectRecyclerO.setFocusable(false);
                controlPanel.effectRecyclerO.setFocusableInTouchMode(false);
                RecyclerView recyclerView13 = (RecyclerView) appCompatActivity.findViewById(2131363003);
                controlPanel.effectRecyclerP = recyclerView13;
                recyclerView13.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                controlPanel.effectRecyclerP.setAdapter(controlPanel.adapterSlot12);
                controlPanel.effectRecyclerP.setFocusable(false);
                controlPanel.effectRecyclerP.setFocusableInTouchMode(false);
                RecyclerView recyclerView14 = (RecyclerView) appCompatActivity.findViewById(2131362999);
                controlPanel.effectRecyclerQ = recyclerView14;
                recyclerView14.setLayoutManager(new LinearLayoutManager(appCompatActivity, 0, false));
                // Slot 13 is the last binding. After this line all fourteen recyclers hold an
                // adapter, which applyCustomAnimation can rely on.
                controlPanel.effectRecyclerQ.setAdapter(controlPanel.adapterSlot13);
                controlPanel.effectRecyclerQ.setFocusable(false);
                controlPanel.effectRecyclerQ.setFocusableInTouchMode(false);
                // The saved group and position are read after every recycler is bound, so the
                // stored selection is restored only once all views exist. currentSlot and
                // currentPosition are filled from two separate keys, and their values come
                // straight from the database without a range check here.
                ChargingDatabase chargingDatabase = controlPanel.database;
                controlPanel.currentSlot = chargingDatabase.getStaticInt("KEY_GROUP_ANIMATION");
                controlPanel.currentPosition = chargingDatabase.getStaticInt("KEY_POS_ANIMATION");
                // This call comes after both currentSlot and currentPosition are set. Calling it
                // earlier would use stale or default values from the controller's fields.
                controlPanel.applyCustomAnimation(true);
                // The no-argument Handler uses the current thread's Looper. When this stage runs
                // through runOnUiThread that is the main thread, so mode 3 later runs there too
                // and can touch the scroll view. On a thread without a Looper this constructor
                // throws. The 1000 ms delay gives the views time before the scroll resets.
                new Handler().postDelayed(new PanelTask(controlPanel, 3), 1000L);
                return;
            // Mode 3, scheduled by mode 2, lands here, as does any unknown mode. scrollTo(0, 0)
            // moves the panel's scroll view back to its top-left origin once the lists are in
            // place.
            default:
                controlPanel.scrollView.scrollTo(0, 0);
                return;
        }
    }
}
