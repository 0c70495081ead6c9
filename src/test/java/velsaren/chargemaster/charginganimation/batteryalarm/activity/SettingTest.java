/*
 * Drives SettingActivity from the main screen. Every toggle and the temperature unit must be
 * stored in ChargingDatabase and shown again by a fresh screen, and a language picked through
 * LanguageActivity must change the locale. The policy, update, share, feedback and rate entries
 * must start the expected screens or intents. click resets the screen's timestamp before each
 * click because the screen drops a click that comes within 500 ms of the one before. The update
 * test changes RemoteConfig's default map through reflection and writes the value back afterwards.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Locale;

import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** Settings: each choice stays, language applies, policy, update, rate, share and feedback open. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The test reads this store directly to check the temperature unit, and writes it to preset
     * the history switch.
     */
    final ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());

    static SettingActivity openFromMain() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.icSettingsHome).performClick();
        AppFlow.idle(1_000);
        return AppFlow.follow(main, SettingActivity.class);
    }

    /** The screen ignores a click within 500 ms of the one before. */
    static void click(SettingActivity screen, int id) {
        // Zeroing the last-click time makes every test click count, however quickly the clicks
        // follow each other.
        screen.timestamp = 0;
        screen.findViewById(id).performClick();
        AppFlow.idle(1_000);
    }

    @Test
    public void eachSettingAndTheLanguageStayAfterReopening() {
        SettingActivity screen = openFromMain();
        // The starting values are recorded because the store may hold any state; every check after
        // reopening expects the opposite value.
        boolean anim = screen.animChargingSwitch.isChecked(), monitor = screen.monitorSwitch.isChecked(),
                history = screen.historySwitch.isChecked(), font = screen.systemFontSwitch.isChecked(),
                celsius = db.getStaticBoolean("KEY_TEMP_UNIT_C");
        screen.animChargingSwitch.performClick();
        click(screen, R.id.btn_monitor_setting);
        click(screen, R.id.btn_history_setting);
        click(screen, R.id.btn_font);
        // The test picks whichever unit is not the current one, so the click always changes the
        // unit.
        click(screen, celsius ? R.id.btn_fahrenheit : R.id.btn_celsius);
        click(screen, R.id.btn_language);
        LanguageActivity language = AppFlow.follow(screen, LanguageActivity.class);
        language.findViewById(R.id.layoutFr).performClick();
        language.findViewById(R.id.layoutConfirm).performClick();
        language.finish();
        screen.finish();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!anim, again.animChargingSwitch.isChecked());
        // Toggling the animation switch must also set the plug-in and unlock switches to the same
        // value.
        assertEquals(!anim, again.plugInAnimSwitch.isChecked() && again.unlockAnimSwitch.isChecked());
        assertEquals(!monitor, again.monitorSwitch.isChecked());
        assertEquals(!history, again.historySwitch.isChecked());
        assertEquals(!font, again.systemFontSwitch.isChecked());
        assertEquals(!celsius, db.getStaticBoolean("KEY_TEMP_UNIT_C"));
        assertEquals("language applied", "fr", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void turningHistoryOnAsksForTheOverlayPermission() {
        // With the overlay permission denied and history off, turning history on shows a dialog
        // first; the two dialog clicks below then lead to the system overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        db.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", false);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.id.btn_history_setting);
        // The latest dialog is fetched again for each click, since the first click may bring up a
        // new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.review_star_stop_show_dontshow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void policyUpdateRateShareAndFeedbackOpen() {
        SettingActivity screen = openFromMain();
        click(screen, R.id.btn_privacy);
        PolicyActivity policy = AppFlow.follow(screen, PolicyActivity.class);
        // The test only checks that an https URL was loaded in the WebView, not which one.
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.wv)).getLastLoadedUrl().startsWith("https://"));

        click(screen, R.id.btn_check_update);
        CheckUpdateActivity update = AppFlow.follow(screen, CheckUpdateActivity.class);
        // The expected text holds the version name and code of the test build.
        assertEquals("V. 1.0 ( 1 )", ((TextView) update.findViewById(R.id.version_text)).getText().toString());
        assertEquals(update.getString(R.string.text_update_to_date), ((TextView) update.findViewById(R.id.upToDateTextView)).getText().toString());
        update.findViewById(R.id.check_update).performClick();
        assertStore(shadowOf(update).getNextStartedActivity());

        click(screen, R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(screen).getNextStartedActivity().getAction());
        click(screen, R.id.btn_feedback);
        assertEquals("mailto", shadowOf(screen).getNextStartedActivity().getData().getScheme());

        // Five stars and then confirm open the store page and close the dialog; after that, a
        // fresh screen hides the rate row.
        click(screen, R.id.btn_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.star5).performClick();
        rate.findViewById(R.id.layout_sure).performClick();
        assertStore(shadowOf(screen).getNextStartedActivity());
        assertFalse(rate.isShowing());
        assertEquals("rated: no more rate row", View.GONE,
                Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_rate).getVisibility());
    }

    /** A remote version code above the installed one reaches the update screen through the saved settings. */
    @Test
    public void aNewerRemoteVersionIsOfferedOnTheUpdateScreen() throws Exception {
        // DEFAULTS is a private static map that RemoteConfig reads. Changing it in place affects
        // every later read in this process, which is why the finally block writes 0 back.
        java.lang.reflect.Field field = config.RemoteConfig.class.getDeclaredField("DEFAULTS");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> remote = (java.util.Map<String, Object>) field.get(null);
        // 2 is above the installed version code of 1, so the screen shows the update text instead
        // of the up-to-date text.
        remote.put("UPDATE_VERSION_CODE", 2L);
        try {
            SettingActivity screen = openFromMain();
            click(screen, R.id.btn_check_update);
            CheckUpdateActivity update = AppFlow.follow(screen, CheckUpdateActivity.class);
            assertEquals(update.getString(R.string.check_update_text), ((TextView) update.findViewById(R.id.upToDateTextView)).getText().toString());
            update.findViewById(R.id.check_update).performClick();
            assertStore(shadowOf(update).getNextStartedActivity());
        } finally {
            remote.put("UPDATE_VERSION_CODE", 0L);
        }
    }

    /**
     * A store intent is a VIEW intent whose data ends with id= and the package name, so it always
     * names this app.
     */
    static void assertStore(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));
    }
}
