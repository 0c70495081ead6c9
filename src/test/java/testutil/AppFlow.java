/*
 * Test helpers that drive the app with Robolectric. idle advances the main looper's clock, start
 * launches the manifest's launcher activity, follow builds whichever activity was started last,
 * and toMainScreen chains these through the first-run language choice. Each helper idles after
 * acting so posted work and timers run before the caller asserts.
 */
package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

/** Drives the app as a user would: from the manifest's launcher activity to the screens it opens. */
public final class AppFlow {
    private AppFlow() {
    }

    public static void idle(long millis) {
        // Runs every main-looper task due within the given span of simulated time; nothing on
        // other threads is waited for.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main looper in 50 ms steps until done holds, giving threads the app started off the
     * main thread (Lottie's loader, executors) real time too; fails after 10 s of real time.
     */
    public static void idleUntil(String what, java.util.function.BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue(what, System.nanoTime() < deadline);
            try {
                // The real sleep gives background threads time to work, and the simulated 50 ms
                // then runs whatever they posted.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
        }
    }

    /** Drags a laid-out seek bar's thumb, as a finger does, to about the given progress. */
    public static void slide(android.widget.SeekBar bar, int progress) {
        int left = bar.getPaddingLeft(), width = bar.getWidth() - left - bar.getPaddingRight();
        // Adding 0.5 aims at the middle of a step so the bar lands on the requested value: left
        // padding 10, track 200, max 100 and progress 40 give x = 10 + 200 × 40.5 / 100 = 91.
        float x = left + width * (progress + 0.5f) / bar.getMax(), y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down at the left edge, moves to x and lifts there, and all three events
        // share one timestamp.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** Starts the launcher activity named by the manifest and lets its own code run. */
    public static SplashScreenActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher activity in the manifest", launch);
        // Fails if the manifest's launcher is not SplashScreenActivity, because the cast below
        // depends on it.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash =
                (SplashScreenActivity) Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Ten seconds of looper time let the splash's own timers and loads run before the caller
        // looks at what it started.
        idle(10_000);
        return splash;
    }

    /** Builds the activity that {@code from} started last (or, for null, the application). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call follows a different
        // start.
        Intent next = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle(1_000);
        return activity;
    }

    /** The first run: splash, language choice (English), then the main screen. */
    public static ChargingAnimationActivity toMainScreen() {
        SplashScreenActivity splash = start();
        // The splash starts the language screen for a result, so this intent is both the language
        // screen's intent and the key for the result sent back below.
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, pick).setup().get();
        language.findViewById(R.id.layoutEn).performClick();
        language.findViewById(R.id.layoutConfirm).performClick();
        idle(1_000);
        // Delivers the OK result to the splash by hand, as the language screen finishing would,
        // and after that the splash starts the main screen.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, null);
        idle(1_000);
        return follow(splash, ChargingAnimationActivity.class);
    }
}
