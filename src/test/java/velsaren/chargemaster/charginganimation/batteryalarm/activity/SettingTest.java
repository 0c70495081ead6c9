package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.helpers.AppUtils;
import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** Settings: each choice stays, language applies, policy, update, rate, share and feedback open. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    final ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());

    static SettingActivity openFromMain() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.icSettingsHome).performClick();
        AppFlow.idle(1_000);
        return AppFlow.follow(main, SettingActivity.class);
    }

    /** The screen ignores a click within 500 ms of the one before. */
    static void click(SettingActivity screen, int id) {
        screen.timestamp = 0;
        screen.findViewById(id).performClick();
        AppFlow.idle(500);
    }

    @Test
    public void eachSettingStaysAfterReopening() {
        SettingActivity screen = openFromMain();
        screen.animChargingSwitch.performClick();
        View mv = screen.findViewById(R.id.btn_monitor_setting);
        System.out.println("HAS " + mv.hasOnClickListeners() + " id " + mv.getId() + " ts " + screen.timestamp + " now " + System.currentTimeMillis());
        click(screen, R.id.btn_monitor_setting);
        System.out.println("ts " + screen.timestamp);
        System.out.println("MON " + db.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE") + " sw " + screen.monitorSwitch.isChecked() + " dlg " + screen.overlayDialog.dialog + " " + ShadowDialog.getShownDialogs());
        assertTrue("overlay permission dialog", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(screen, R.id.btn_history_setting);
        click(screen, R.id.btn_font);
        click(screen, R.id.btn_fahrenheit);
        screen.finish();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.animChargingSwitch.isChecked());
        assertFalse(again.plugInAnimSwitch.isChecked());
        assertFalse(again.unlockAnimSwitch.isChecked());
        assertTrue(again.monitorSwitch.isChecked());
        assertTrue(again.historySwitch.isChecked());
        assertTrue(again.systemFontSwitch.isChecked());
        assertFalse(db.getStaticBoolean("KEY_TEMP_UNIT_C"));
        again.plugInAnimSwitch.performClick();
        assertTrue("a sub-animation turns the animation on", again.animChargingSwitch.isChecked());
    }

    @Test
    public void languageChosenInSettingsApplies() {
        SettingActivity screen = openFromMain();
        click(screen, R.id.btn_language);
        AppFlow.idle(1_000);
        LanguageActivity language = AppFlow.follow(screen, LanguageActivity.class);
        language.findViewById(R.id.layoutFr).performClick();
        language.findViewById(R.id.layoutConfirm).performClick();
        language.finish();
        assertEquals("fr", AppUtils.prefs.getString("KEY_LANGUAGE", null));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("fr", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void policyUpdateRateShareAndFeedbackOpen() {
        SettingActivity screen = openFromMain();
        click(screen, R.id.btn_privacy);
        PolicyActivity policy = AppFlow.follow(screen, PolicyActivity.class);
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.wv)).getLastLoadedUrl().startsWith("https://"));

        click(screen, R.id.btn_check_update);
        CheckUpdateActivity update = AppFlow.follow(screen, CheckUpdateActivity.class);
        assertTrue(((TextView) update.findViewById(R.id.version_text)).getText().toString().startsWith("V. "));
        update.findViewById(R.id.check_update).performClick();
        assertStore(shadowOf(update).getNextStartedActivity());

        click(screen, R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(screen).getNextStartedActivity().getAction());
        click(screen, R.id.btn_feedback);
        assertEquals("mailto", shadowOf(screen).getNextStartedActivity().getData().getScheme());

        click(screen, R.id.btn_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.star5).performClick();
        rate.findViewById(R.id.layout_sure).performClick();
        assertStore(shadowOf(screen).getNextStartedActivity());
        assertFalse(rate.isShowing());
        assertEquals("rated: no more rate row", View.GONE,
                Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_rate).getVisibility());
    }

    static void assertStore(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));
    }
}
