/*
 * Robolectric tests that reach the main screen through the first run and then tap its controls,
 * checking each started intent, dialog or panel. The helpers keep the common steps in one place:
 * tap waits out the click guard and asserts the click was handled, and main drains starts left
 * over from reaching the screen. back goes through the back dispatcher, and returnFrom replays
 * leaving for a settings screen and coming back. Broadcasts and shadowed system services set the
 * battery, network and permission state.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.evvevia.ChargingAnimationController;
import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** The main screen reaches every feature, starts the charging service and asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The application that every test reads services and preferences from; its shadow records
     * started services and grants permissions.
     */
    static final Application app = RuntimeEnvironment.getApplication();

    /** A user's tap; the screen's click guards count real milliseconds. */
    static void tap(Activity a, int id) throws InterruptedException {
        // 550 ms of real sleep lets the guard's interval pass before each tap.
        Thread.sleep(550);
        // performClick returns true only when a click listener ran, and the failure message names
        // the id's resource entry.
        assertTrue(a.getResources().getResourceEntryName(id), a.findViewById(id).performClick());
        AppFlow.idle(1_000);
    }

    /** The first run's main screen, with the language screen's start already consumed. */
    static ChargingAnimationActivity main() {
        // The empty loop below drains every start queued so far, so later checks see only starts
        // caused by the test's own taps.
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    static void back(ChargingAnimationActivity a) {
        // Goes through the dispatcher, so the activity's registered back callbacks handle it as
        // they would a key press.
        a.getOnBackPressedDispatcher().onBackPressed();
        AppFlow.idle(100);
    }

    @Test
    public void controlsOpenTheirScreensServiceRunsBackAsksBeforeLeaving() throws InterruptedException {
        ChargingAnimationActivity main = main();
        // Reaching the main screen already started the charging service; this reads the first
        // service start recorded.
        assertEquals(ChargingAnimService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        tap(main, R.id.tv_ad_button); // the first-run guide's Done
        assertFalse(main.chargingScreen.mainView.isShown());
        // A sticky battery broadcast with plugged set to 1 puts the screen in the charging state
        // before the controls are tapped.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 1));
        AppFlow.idle(1_000);

        // Pairs of a control id and what it must start: a class for an explicit intent, or an
        // action string for a system settings screen.
        Object[] controls = {
                R.id.icSettingsHome, SettingActivity.class,
                R.id.layoutBatteryHealth, SmartChargingActivity.class, // while plugged in
                R.id.btn_battery_monitor, BatteryMonitorActivity.class,
                R.id.btn_monitor_5, BatteryMonitorActivity.class,
                R.id.btn_history_list, ActivityBatteryHistory.class,
                R.id.layoutBatteryHistory, ActivityBatteryHistory.class,
                R.id.btn_alarm_settings, AlarmSettingActivity.class,
                R.id.layoutAlarmSettings, AlarmSettingActivity.class,
                R.id.layoutThiefAlarm, AntiTheftActivity.class,
                R.id.frameLayoutChargingScreen, ChargingEffectActivity.class,
                R.id.btn_demo_screen, ActivityDemoChargingScreen.class,
                R.id.btn_start_charging, ActivityDemoChargingScreen.class,
                R.id.btn_monitor_card_enable, SettingActivity.class,
                R.id.btn_history_card_enable, SettingActivity.class,
                R.id.btn_battery_saver, Settings.ACTION_BATTERY_SAVER_SETTINGS};
        for (int i = 0; i < controls.length; i += 2) {
            int id = (int) controls[i];
            // Explicit intents are compared by class name and implicit ones by action.
            String name = main.getResources().getResourceEntryName(id), want = controls[i + 1] instanceof Class
                    ? ((Class<?>) controls[i + 1]).getName() : (String) controls[i + 1];
            // Each control must be visible, not just present, before it is tapped.
            assertTrue(name + " shown", main.findViewById(id).isShown());
            tap(main, id);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(name + " opens a screen", next);
            assertEquals(name, want, next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }

        tap(main, R.id.premium_banner);
        // adHelper is the premium offer dialog here, and a back press closes it without leaving.
        assertTrue("premium offer", main.adHelper.isShowing());
        back(main);
        assertFalse(main.adHelper.isShowing());
        tap(main, R.id.btn_charging_info);
        // The charging info panel belongs to the animation controller's battery details, and back
        // hides it first.
        assertTrue("charging info", main.animationController.batteryDetails.panel.isShown());
        back(main);
        assertFalse(main.animationController.batteryDetails.panel.isShown());

        back(main); // online: the rate prompt is the exit step
        // While online, the first back with nothing open shows the rate dialog and keeps the
        // screen.
        assertTrue(main.ratingHelper.dialog.isShowing());
        assertFalse(main.isFinishing());
        // Confirming in the rate dialog shows the exit tip, and 2.5 s of looper time later the
        // activity is finishing.
        main.ratingHelper.contentView.findViewById(R.id.layout_sure).performClick();
        assertTrue(main.findViewById(R.id.layoutExitTip).isShown());
        AppFlow.idle(2_500);
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineBackTwiceWithinASecondLeaves() throws InterruptedException {
        ChargingAnimationActivity main = main();
        tap(main, R.id.tv_ad_button);
        // Clearing the active network makes the exit take the offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        back(main);
        // The first back only warns with a toast, and a second back within a second shows the exit
        // tip.
        assertEquals(main.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.layoutExitTip).isShown());
        back(main);
        assertTrue(main.findViewById(R.id.layoutExitTip).isShown());
        AppFlow.idle(2_500);
        assertTrue(main.isFinishing());
    }

    static void canWriteSettings(boolean on) {
        // Write-settings access is modelled through AppOpsManager, so the test flips the app op
        // rather than granting a permission.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The user comes back from the screen {@code from} (null: from the settings app). */
    static void returnFrom(Activity a, Intent from) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pause, then result, then resume is the order Android uses when a screen returns, so the
        // result arrives before onResume.
        in.callActivityOnPause(a);
        // A return from the settings app brings no result, so only the resume runs.
        if (from != null) shadowOf(a).receiveResult(from, Activity.RESULT_OK, null);
        in.callActivityOnResume(a);
        AppFlow.idle(1_000);
    }

    static String nextAction(Activity a) {
        // Consumes the next started intent, so a second call reads the one after it.
        return shadowOf(a).getNextStartedActivity().getAction();
    }

    @Test
    public void guideAsksEachPermissionInTurnThenOffersTheFeatures() throws InterruptedException {
        // Write-settings access starts denied and is granted only after the guide opens that
        // settings page.
        canWriteSettings(false);
        ChargingAnimationActivity main = main();
        ChargingAnimationController guide = main.chargingScreen;
        assertTrue(guide.pageOne.isShown());

        tap(main, R.id.btn_allow);
        // peek keeps the intent in the queue, so nextAction below can still consume it and
        // returnFrom can use it as the result key.
        Intent overlay = shadowOf(main).peekNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextAction(main));
        // Each grant is set before the return, so the guide finds it granted on resume and moves
        // on to the next permission.
        ShadowSettings.setCanDrawOverlays(true);
        returnFrom(main, overlay);
        Intent dnd = shadowOf(main).peekNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextAction(main));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        returnFrom(main, dnd);
        // The permission prompt also leaves a started intent, and consuming it here keeps the next
        // nextAction on the write-settings screen.
        nextAction(main); // the system's permission prompt
        PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, ask.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // 0 is PackageManager.PERMISSION_GRANTED; the result is delivered by hand because
        // Robolectric shows no prompt.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        AppFlow.idle(1_000);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", nextAction(main));
        canWriteSettings(true);
        returnFrom(main, null);
        // The page leaves only after an animation that runs on other threads, so the test waits
        // for real time as well as looper time.
        AppFlow.idleUntil("the granted animation plays, then the page leaves", () -> !guide.pageOne.isShown());

        assertTrue("monitor offer", guide.pageThree.isShown());
        // Each enable button turns its feature on and moves the guide to its next page.
        tap(main, R.id.btn_enable_monitor);
        assertTrue("history offer", guide.pageFive.isShown());
        tap(main, R.id.btn_enable_history);
        assertTrue("done page", guide.pageSix.isShown());
        // The two switches are read back from storage, not from the screen.
        ChargingDatabase prefs = new ChargingDatabase(app);
        assertTrue(prefs.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
        assertTrue(prefs.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE"));
        tap(main, R.id.tv_ad_button);
        // Done hides the whole guide view.
        assertFalse(guide.mainView.isShown());
    }
    /** The header's premium and share icons, the anti-theft tab and the three effect frames reach their branch. */
    @Test
    public void headerIconsAntiTheftTabAndEffectFramesOpenWhatTheyName() throws InterruptedException {
        ChargingAnimationActivity main = main();
        tap(main, R.id.tv_ad_button);
        tap(main, R.id.icPremiumHome);
        assertTrue("premium offer", main.adHelper.isShowing());
        back(main);
        tap(main, R.id.icShareHome);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        // Each of these controls opens its screen with an explicit intent, checked by class name.
        Object[] controls = {R.id.layoutAntiTheft, AntiTheftActivity.class, R.id.frameLayoutCarCharging, ChargingEffectActivity.class,
                R.id.frameLayoutMonsterMove, ChargingEffectActivity.class, R.id.frameLayoutMonsterEat, ChargingEffectActivity.class};
        for (int i = 0; i < controls.length; i += 2) {
            tap(main, (int) controls[i]);
            assertEquals(((Class<?>) controls[i + 1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The health card names BatteryManager's health constant that the broadcast carries. */
    @Test
    public void healthCardShowsTheBroadcastHealth() throws InterruptedException {
        ChargingAnimationActivity main = main();
        tap(main, R.id.tv_ad_button);
        android.widget.TextView health = main.findViewById(R.id.tv_status_health);
        int[] states = {BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD};
        int[] words = {R.string.ca_battery_health_good, R.string.ca_battery_overheat, R.string.ca_battery_dead};
        for (int i = 0; i < states.length; i++) {
            // The plugged value alternates as 0 % 2 + 1 = 1, then 2, then 1, so each broadcast
            // differs in more than its health.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, i % 2 + 1)
                    .putExtra(BatteryManager.EXTRA_HEALTH, states[i]));
            // Three seconds of looper time per broadcast let the card update before it is read.
            AppFlow.idle(3_000);
            assertEquals(main.getString(words[i]), health.getText().toString());
        }
    }
}
