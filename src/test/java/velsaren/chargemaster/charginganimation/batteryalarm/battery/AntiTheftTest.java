/*
 * Robolectric tests of the anti-theft flow, run from the main screen. A pattern is drawn twice and
 * confirmed on the set-up screen. The stored settings are then read back through `db`, which reads
 * the store the app writes. After that, plug and unplug broadcasts go to a bare service, and the
 * alarm activity that the service starts is followed through its countdown, siren and unlock.
 * `draw` feeds one gesture per call and idles afterwards. `flush` has to run before any assertion
 * on data that the service writes in the background.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import battery.storage.ChargingDatabase;
import charging.ui.PatternDot;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** Anti-theft: set a pattern, arm, unplug, ring, wrong and right pattern. */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftTest {
    /**
     * Each test reads the app's static keys through this instance after it acts on the screen, so
     * every assertion checks what was persisted rather than what a view shows.
     */
    final ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());

    /**
     * Clicks the thief-alarm tile and idles a second so the click's launch is processed.
     * `AppFlow.follow` then hands back the screen the rest of the test drives.
     */
    static AntiTheftActivity openFromMain() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.layoutThiefAlarm).performClick();
        AppFlow.idle(1_000);
        return AppFlow.follow(main, AntiTheftActivity.class);
    }

    /** Drags a finger over the dots (1..9) of the screen's pattern view. */
    static void draw(AntiTheftActivity a, int... dots) {
        // All events share one timestamp, so the gesture carries no timing. Only the positions of
        // the dots matter.
        long t = SystemClock.uptimeMillis();
        // Runs `dots.length + 1` times: DOWN on the first dot, MOVE on each dot, then UP on the
        // last dot, whose index is clamped by `Math.min`. For 1, 2, 3, 6 this gives DOWN on child
        // 0, MOVE on children 1, 2 and 5, and UP on child 5. With no dots the index becomes -1, so
        // at least one dot is required.
        for (int i = 0; i <= dots.length; i++) {
            PatternDot dot = (PatternDot) a.patternView.getChildAt(dots[Math.min(i, dots.length - 1)] - 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, dot.getCenterX(), dot.getCenterY(), 0));
        }
        AppFlow.idle(100);
    }

    /** Waits for the service's queued database writes. */
    static void flush(ChargingAnimService service) throws Exception {
        // `get()` blocks until the empty task has run and passes any failure on as an exception.
        service.dataStore.executor.submit(() -> { }).get();
    }

    @Test
    public void setPatternArmRingAndUnlock() throws Exception {
        // Robolectric's media player shadow needs media info for every data source before it will
        // prepare one. Returning a default for any source lets the siren load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AntiTheftActivity setup = openFromMain();
        // The first drawing enters the pattern and the second repeats it as confirmation. Both
        // must match before the confirm click saves it.
        draw(setup, 1, 2, 3, 6);
        draw(setup, 1, 2, 3, 6);
        setup.findViewById(R.id.layoutConfirm).performClick();
        // The pattern is saved as "pass_" followed by the dot numbers in drawing order.
        assertEquals("pass_1236", db.getStaticString("COLUMN_ANTI_THEFT_PASS"));
        assertTrue("armed", db.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
        assertEquals(View.VISIBLE, setup.findViewById(R.id.set_pattern_layout).getVisibility());
        AppFlow.idle(100);
        AppFlow.slide(setup.timeOutSeekBar, 3);
        AppFlow.slide(setup.volumeSeekBar, 50);
        // The saved time-out is in seconds: it is scaled by 1000 below to wait out the countdown.
        int delay = db.getStaticInt("COLUMN_ANTI_THEFT_SETTING_TIME_OUT"), volume = db.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME");
        assertEquals(setup.timeOutSeekBar.getProgress(), delay);
        setup.finish();

        ShadowChoreographer.setPaused(true); // animations must not run the countdown's clock
        ChargingAnimService service = Robolectric.buildService(ChargingAnimService.class).create().get();
        // Plugged 1 and then 0 gives a plug-in followed by an unplug. The idle after each
        // broadcast lets each one be handled on its own, and the unplug while armed is what sets
        // off the alarm.
        for (int plugged : new int[] {1, 0}) {
            service.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
            AppFlow.idle(100);
        }
        AppFlow.idle(2_500);
        flush(service);
        // The service opens the alarm screen with an intent, which is read from the application's
        // started activities and used to build the ringing screen.
        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AntiTheftActivity.class.getName(), alarm.getComponent().getClassName());
        AntiTheftActivity ring = Robolectric.buildActivity(AntiTheftActivity.class, alarm).setup().get();
        assertEquals("countdown shown", View.VISIBLE, ring.findViewById(R.id.timer_text).getVisibility());

        // Waits out the countdown plus a 500 ms margin. A 3-second time-out gives 3500 ms.
        AppFlow.idle(delay * 1000 + 500);
        flush(service);
        assertTrue("siren", service.sirenPlayer != null && service.sirenPlayer.isPlaying());
        AudioManager audio = service.getSystemService(AudioManager.class);
        // Expected music volume = maximum × percent / 100, with integer division. A maximum of 15
        // at 50 % gives 750 / 100 = 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The last dot differs from the saved 1-2-3-6, so the alarm must keep ringing.
        draw(ring, 1, 2, 3, 4);
        assertFalse("wrong pattern keeps the alarm", ring.isFinishing());
        assertTrue(service.sirenPlayer.isPlaying());

        draw(ring, 1, 2, 3, 6);
        AppFlow.idle(500);
        flush(service);
        assertTrue(ring.isFinishing());
        // Stopping the alarm releases the player and clears the field, so null rather than "not
        // playing" is asserted.
        assertNull("siren stopped", service.sirenPlayer);
        assertFalse(db.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING"));
    }

    @Test
    public void shortOrUnconfirmedPatternIsNotSaved() {
        // Only what was stored before this test is compared, so the check is that nothing was
        // written, whatever the prior value.
        String before = db.getStaticString("COLUMN_ANTI_THEFT_PASS");
        AntiTheftActivity setup = openFromMain();
        // Three dots drawn twice and confirmed: a pattern too short to be accepted.
        draw(setup, 1, 2, 3);
        draw(setup, 1, 2, 3);
        setup.findViewById(R.id.layoutConfirm).performClick();
        // Two different four-dot patterns, so confirmation fails. Unlike the successful case, the
        // set-pattern layout ends up GONE.
        draw(setup, 1, 2, 3, 6);
        draw(setup, 1, 4, 7, 8);
        setup.findViewById(R.id.layoutConfirm).performClick();
        assertEquals(before, db.getStaticString("COLUMN_ANTI_THEFT_PASS"));
        assertFalse(db.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
        assertEquals(View.GONE, setup.findViewById(R.id.set_pattern_layout).getVisibility());
    }
}
