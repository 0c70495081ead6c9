/*
 * Robolectric tests of the battery history list. Sessions are saved by running `SessionSaveTask`
 * synchronously on the test thread. The list is reached through the main screen and the list
 * button. Each row's four texts are read back as one string, a row tap opens its session sheet,
 * and an empty store must show the empty state.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.charginghistory;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.history.holder.BatteryHistoryViewHolder;
import battery.storage.ChargingDatabase;
import battery.storage.SessionSaveTask;
import model.ChargingRecord;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** The battery history list, opened from the main screen (its pie: PieSelectionTest). */
@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryTest {

    /**
     * Clicks the history tile, idles, and follows to the history screen. It then presses the list
     * button and idles two seconds so the rows are bound.
     */
    private static ActivityBatteryHistory openList() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.layoutBatteryHistory).performClick();
        AppFlow.idle(1_000);
        ActivityBatteryHistory history = AppFlow.follow(main, ActivityBatteryHistory.class);
        history.findViewById(R.id.btn_history_list).performClick();
        AppFlow.idle(2_000);
        return history;
    }

    /**
     * Needs the row to be laid out. With no view holder at that position, the cast gives null and
     * reading its texts throws.
     */
    private static String row(ActivityBatteryHistory history, int position) {
        BatteryHistoryViewHolder row =
                (BatteryHistoryViewHolder) history.historyRecyclerView.findViewHolderForAdapterPosition(position);
        return row.startLevelText.getText() + " " + row.endLevelText.getText() + " " + row.changeText.getText()
                + " " + row.durationText.getText();
    }

    @Test
    public void listsTheStoredSessionsNewestFirst() {
        // the two sessions as the charging service saves them when the plug changes
        ChargingDatabase store = new ChargingDatabase(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        ChargingRecord charge = new ChargingRecord();
        // A charging session that started two hours ago, lasted 1 h (3 600 000 ms) and went from
        // 20 % to 80 %. The last argument of the save task is 1 here and 0 for the discharge.
        charge.startTime = now - 7_200_000;
        charge.duration = 3_600_000;
        charge.startLevel = 20;
        charge.endLevel = 80;
        new SessionSaveTask(store, charge, 1).run();
        ChargingRecord discharge = new ChargingRecord();
        // A discharge that started an hour ago, lasted 30 min (1 800 000 ms) and went from 80 % to
        // 70 %.
        discharge.startTime = now - 3_600_000;
        discharge.dischargeDuration = 1_800_000;
        discharge.dischargeStartLevel = 80;
        discharge.dischargeEndLevel = 70;
        new SessionSaveTask(store, discharge, 0).run();

        ActivityBatteryHistory history = openList();
        assertEquals(View.GONE, history.emptyViewLayout.getVisibility());
        assertEquals(2, history.historyAdapter.getItemCount());
        // The later-started discharge is row 0: 80 − 70 gives "-10%" and 1 800 000 ms gives "30m".
        // The charge shows "+60%" and "1h 00m".
        assertEquals("80% 70% -10% 30m", row(history, 0));
        assertEquals("20% 80% +60% 1h 00m", row(history, 1));

        // A row tap shows its sheet with that session's levels.
        history.historyRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppFlow.idle(1_000);
        // The sheet shows the tapped session's start level in `batCap` and its end level in
        // `usbState`.
        assertTrue(history.findViewById(R.id.hintOutgo).isShown());
        assertEquals("80%", ((android.widget.TextView) history.findViewById(R.id.batCap)).getText().toString());
        assertEquals("70%", ((android.widget.TextView) history.findViewById(R.id.usbState)).getText().toString());
    }

    @Test
    public void anEmptyStoreShowsTheEmptyState() {
        // Nothing is saved in this test, so the adapter is empty and the empty layout is visible.
        ActivityBatteryHistory history = openList();
        assertEquals(0, history.historyAdapter.getItemCount());
        assertTrue(history.emptyViewLayout.isShown());
    }
}
