/*
 * One object implements three callback interfaces but acts only on those its kind uses, casting
 * target to the screen or manager of that kind. A call meant for another kind would throw on that
 * cast. Seek bar values go straight into ChargingDatabase; for the sound picker they also set an
 * audio stream's volume. The ad callbacks clear the manager's loading flag or ad reference, then
 * hand control back through its pending callback.
 */
package callbacks;

import android.media.AudioManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads.AppOpenAdManager;
import app.billing.PurchaseStateListener;
import listeners.ValueListener;
import progress.ProgressValue;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

/**
 * Callback whose work depends on kind: 21 ChargingAnimationActivity's purchase events, 24
 * AlarmSettingActivity's low-level bar, 25 SoundPickerActivity's volume bar, 27 only holds its
 * target (SettingsPanel reads it), 29 AppOpenAdManager's AppLovin app-open ad events.
 */
public final class CallbackWrapper implements PurchaseStateListener, ValueListener, MaxAdListener {
    /** Volume columns of ChargingDatabase by SoundPickerActivity.pickMode. */
    private static final String[] VOLUME_COLUMNS = {"COLUMN_ANTI_THEFT_SETTING_VOLUME", "KEY_FULL_REMINDER_VOLUME",
            "KEY_BATTERY_LOW_ALARM_VOLUME", "KEY_BATTERY_TEMP_ALARM_VOLUME", "KEY_BATTERY_PLUGIN_SOUND_VOLUME", "KEY_BATTERY_UNPLUG_SOUND_VOLUME"};

    /**
     * The object that each kind's callbacks cast and act on.
     */
    public final Object target;
    public final int kind;

    public CallbackWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 21: an owned purchase is read again; after a purchase the screen is rebuilt without ads.
    @Override
    public void onAlreadyOwned() {
        ((ChargingAnimationActivity) target).billingDataSource.refreshPurchases();
    }

    @Override
    public void onRefresh() {
        ((ChargingAnimationActivity) target).recreate();
    }

    // Kinds 24 and 25: a seek bar moved.
    @Override
    public void onValueChanged(ProgressValue info) {
        // The bar value is used as-is for the low level and as a percent for the volume.
        int progress = info.amount;
        if (kind == 24) {
            AlarmSettingActivity activity = (AlarmSettingActivity) target;
            // Every move is saved at once; there is no separate save step.
            activity.prefs.setStaticInt(progress, "KEY_BATTERY_LOW_LEVEL");
            activity.showLowLevel(progress);
            return;
        }
        SoundPickerActivity activity = (SoundPickerActivity) target;
        activity.savedVolume = progress;
        // A pickMode outside 0 to 5 skips the save, but savedVolume and the stream volume below
        // still change.
        if (activity.pickMode >= 0 && activity.pickMode < VOLUME_COLUMNS.length) {
            activity.prefs.setStaticInt(progress, VOLUME_COLUMNS[activity.pickMode]);
        }
        AudioManager audio = activity.audioManager;
        // Same scaling as DelayedTask.play: maxVolume 7 at progress 50 gives 350 / 100 = 3.
        // Skipped while audioManager is null.
        if (audio != null) audio.setStreamVolume(5, activity.maxVolume * progress / 100, 0);
    }

    @Override
    public void onSeekChanged(IndicatorSeekBar seekBar) {
    }

    // Kind 29: AppLovin app-open ad. The waiting screen goes on when it closes or can't show.
    @Override
    public void onAdLoaded(MaxAd ad) {
        ((AppOpenAdManager) target).applovinLoading = false;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load also drops any ad still held, so nothing older is shown later.
        AppOpenAdManager manager = (AppOpenAdManager) target;
        manager.applovinLoading = false;
        manager.applovinAd = null;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The ad reference is cleared before notifyPendingCallback lets the waiting screen go on.
        AppOpenAdManager manager = (AppOpenAdManager) target;
        manager.applovinAd = null;
        AppOpenAdManager.notifyPendingCallback(manager);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display ends like a close, but through dismissPendingCallback instead.
        AppOpenAdManager manager = (AppOpenAdManager) target;
        manager.applovinAd = null;
        manager.dismissPendingCallback();
    }
}
