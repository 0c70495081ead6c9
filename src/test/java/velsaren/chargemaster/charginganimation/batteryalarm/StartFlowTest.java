/*
 * Follows a first run from the splash screen through the language picker to the main screen, then
 * a second start, using the AppFlow helpers, the AppUtils prefs and ChargingDatabase. The splash
 * starts LanguageActivity for a result with the first-language extra set. Picking German and
 * confirming saves the choice, switches the default locale and finishes the picker. Handing
 * RESULT_OK back to the splash then leads to ChargingAnimationActivity.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.helpers.AppUtils;
import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

/** The start through the manifest's launcher and application. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Picking a language changes the default Locale for the whole JVM; restoring US keeps later
     * tests in the same process from running in German.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void firstRunPicksLanguageThenSecondStartOpensMainScreen() {
        // Confirms that Robolectric created the application class the manifest names.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashScreenActivity splash = AppFlow.start();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(LanguageActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("EXTRA_SETTING_FIRST_LANGUAGE", false));

        // The picker is built from the splash's own intent, so it sees the first-language extra.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, pick).setup().get();
        language.findViewById(R.id.layoutDe).performClick();
        language.findViewById(R.id.layoutConfirm).performClick();
        // The effects of confirming may be posted, so the looper is idled before they are checked.
        AppFlow.idle(1_000);
        assertTrue(language.isFinishing());
        assertEquals("de", AppUtils.prefs.getString("KEY_LANGUAGE", null));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", language.getResources().getConfiguration().locale.getLanguage());
        // The first-language flag is stored in ChargingDatabase, apart from the AppUtils prefs.
        assertTrue(new ChargingDatabase(language).getStaticBoolean("KEY_SHOWED_LANGUAGE_FIRST"));

        // Robolectric does not deliver results by itself, so the test hands the picker's result
        // back to the splash.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, null);
        AppFlow.idle(1_000);
        ChargingAnimationActivity main = AppFlow.follow(splash, ChargingAnimationActivity.class);
        assertFalse(main.isFinishing());
        // The chosen language's texts show.
        assertEquals("Verlauf", ((android.widget.TextView) main.findViewById(R.id.tv_tab_history)).getText().toString());
        assertTrue(splash.isFinishing());

        // A second start must go straight to the main screen, with no language step in between.
        AppFlow.follow(AppFlow.start(), ChargingAnimationActivity.class);
    }
}
