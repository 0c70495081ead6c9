/*
 * Runs the charging-effect flow end to end under Robolectric. effectsList starts from the main
 * screen, starts ChargingAnimService, sends an unplugged battery state and opens the effect list.
 * apply taps a row, checks that the preview plays that row's animation and applies it. plugIn
 * sends a charging broadcast and follows the screen the service opens, and assertShows checks it
 * for the same animation and level text. Every battery change goes through battery, which
 * dereferences service, so effectsList must run before it.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.BooleanSupplier;

import battery.storage.ChargingDatabase;
import model.ChoiceItem;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** Choose, preview and apply an effect; the plugged-in charger shows it. */
@RunWith(RobolectricTestRunner.class)
public class ChargingEffectsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by effectsList. battery and plugIn throw a NullPointerException while it is null.
     */
    ChargingAnimService service;

    /** The system's sticky battery broadcast. */
    void battery(int level, int plugged) throws Exception {
        // Status is 2 when plugged is above 0, else 3, and temperature and voltage are fixed;
        // battery(41, 1) sends level 41, plugged 1, status 2.
        Intent b = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, plugged > 0 ? 2 : 3)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000);
        // Sent sticky, so a receiver registered later still gets this last state.
        app.sendStickyBroadcast(b);
        AppFlow.idle(1_000);
        service.dataStore.executor.submit(() -> { }).get(); // the service's queued writes have landed
    }

    /** Lets work done off the main thread (the list builder, Lottie's loader) deliver to it. */
    static void await(BooleanSupplier done) throws Exception {
        // Polls at most 200 times with a 20 ms sleep, about 4 s of real time. If done never holds
        // it returns without failing, and the caller's asserts report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppFlow.idle(100);
        }
        // One more idle, so work posted by the delivery that made done true also runs.
        AppFlow.idle(1_000);
    }

    /** A finger tap in the middle of the row. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click and any activity start it queues run before the caller follows the next
        // screen.
        AppFlow.idle(1_000);
    }

    /** Taps row {@code pos} of the first list, previews it and applies it; returns the item. */
    ChoiceItem apply(ChargingEffectActivity effects, int pos) throws Exception {
        RecyclerView list = effects.findViewById(R.id.effect_list_0);
        // Read before the tap: position pos in itemsSlot0 is taken to be adapter position pos of
        // effect_list_0.
        ChoiceItem item = (ChoiceItem) effects.controller.itemsSlot0.get(pos);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so pos must
        // be a visible row.
        tap(list.findViewHolderForAdapterPosition(pos).itemView);
        ActivityDemoChargingScreen demo = AppFlow.follow(effects, ActivityDemoChargingScreen.class);
        assertPlays(demo.findViewById(R.id.animationView), item);
        demo.findViewById(R.id.btn_action).performClick();
        // Applying the effect is expected to close the preview.
        assertTrue(demo.isFinishing());
        return item;
    }

    /** Plugs the charger in and builds the screen the service opens. */
    ActivityAnimChargingScreen plugIn(int level) throws Exception {
        battery(level, 1);
        // Passes null where apply passes an activity, because the service, not a screen the test
        // holds, starts this one.
        return AppFlow.follow(null, ActivityAnimChargingScreen.class);
    }

    /** The view shows the item's animation: Lottie's cache hands out one composition per resource. */
    void assertPlays(LottieAnimationView view, ChoiceItem item) throws Exception {
        // A one-slot array, because a lambda may only assign through an effectively final local.
        LottieComposition[] cached = new LottieComposition[1];
        LottieCompositionFactory.fromRawRes(view.getContext(), item.animation).addListener(c -> cached[0] = c);
        await(() -> cached[0] != null && view.getComposition() != null);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(cached[0]);
        // assertSame, not assertEquals, proves that the view holds item.animation and not just
        // some composition.
        assertSame(cached[0], view.getComposition());
    }

    void assertShows(ActivityAnimChargingScreen screen, ChoiceItem item, int level) throws Exception {
        assertPlays(screen.findViewById(R.id.animationView), item);
        // Level 41 must read "41%".
        assertEquals(level + "%", ((TextView) screen.findViewById(R.id.primaryText)).getText().toString());
    }

    /** From the start to the effects list, with the service running and the charger unplugged. */
    ChargingEffectActivity effectsList() throws Exception {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        service = Robolectric.buildService(ChargingAnimService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The overlay permission is granted before any charger event reaches the service.
        ShadowSettings.setCanDrawOverlays(true);
        // The smart-charging monitor off (the settings switch), so plugging in opens the effect.
        new ChargingDatabase(app).setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", false);
        // Unplugged at 40 first, so the later plug-in at 41 is a change from unplugged to
        // charging.
        battery(40, 0);

        main.findViewById(R.id.frameLayoutChargingScreen).performClick();
        AppFlow.idle(1_000);
        ChargingEffectActivity effects = AppFlow.follow(main, ChargingEffectActivity.class);
        // The adapter arrives only after the off-thread list builder delivers, so the rows can't
        // be tapped before this.
        await(() -> ((RecyclerView) effects.findViewById(R.id.effect_list_0)).getAdapter() != null);
        return effects;
    }

    /** The applied effect keeps playing while the charging screen shows. */
    @Test
    public void theChargingScreenAnimationKeepsPlaying() throws Exception {
        // Row 0 of the first list.
        ChoiceItem item = apply(effectsList(), 0);
        ActivityAnimChargingScreen screen = plugIn(41);
        assertShows(screen, item, 41);
        // Robolectric runs an animator's passes at once and plays an endless one twice only, so
        // the test reads the repeat count that the app asked for.
        java.lang.reflect.Field animator = com.airbnb.lottie.LottieDrawable.class.getDeclaredField("animator");
        animator.setAccessible(true);
        LottieAnimationView view = screen.findViewById(R.id.animationView);
        // INFINITE means the app asked for endless repeats, which the shadow keeps even though it
        // runs only two passes.
        assertEquals(android.animation.ValueAnimator.INFINITE,
                shadowOf((android.animation.ValueAnimator) animator.get(view.getDrawable())).getActualRepeatCount());
    }

    /** The charging screen's close control leaves it for the battery monitor. */
    @Test
    public void closeLeavesTheChargingScreen() throws Exception {
        apply(effectsList(), 0);
        ActivityAnimChargingScreen screen = plugIn(41);
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two rounds on one effects list. Row 2 is applied and shown at 41%. The charger is then
     * unplugged at 42, so the plug-in at 43 starts a new charge that must show row 1.
     */
    @Test
    public void chooseApplyAndChargerShowsIt() throws Exception {
        ChargingEffectActivity effects = effectsList();
        ChoiceItem first = apply(effects, 2);
        assertShows(plugIn(41), first, 41);

        // Unplugging between rounds is what makes the next plugIn a fresh plug-in.
        battery(42, 0);
        ChoiceItem second = apply(effects, 1);
        // Rows 1 and 2 must use different animations, or the second assertShows could pass with
        // the first effect still applied.
        assertNotEquals(first.animation, second.animation);
        assertShows(plugIn(43), second, 43);
    }
}
