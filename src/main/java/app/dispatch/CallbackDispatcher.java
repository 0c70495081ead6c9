/*
 * One class serving several callbacks chosen by kind, with target cast to the type that kind
 * expects. dispatch (kind 18) saves the picked sound's title and path under the picker's column
 * and plays it. onItemSelected (kind 21) records the row and switches the history screen to
 * display type 17. The MaxAdListener methods (kind 22) report an interstitial's end to
 * AppLovinHelper's resultCallback. The (kind, boolean) constructor leaves target null, so only
 * products is used.
 */
package app.dispatch;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.List;

import ads.AppLovinHelper;
import app.listener.StopOnCompletionListener;
import app.listener.StopOnSeekCompleteListener;
import model.SoundItem;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

/**
 * Callback whose work depends on kind: 18 a sound picked in SoundPickerActivity's list, 21 a row
 * picked in ActivityBatteryHistory's list, 22 AppLovinHelper's interstitial events. Built with
 * (1, false) it holds the products of a billing product query (BillingDataSource).
 */
public final class CallbackDispatcher implements MaxAdListener {
    /** Sound columns of ChargingDatabase by SoundPickerActivity.pickMode. */
    private static final String[] SOUND_COLUMNS = {"COLUMN_ANTI_THEFT_ALARM_SOUND", "KEY_FULL_REMINDER_ALARM_SOUND",
            "KEY_BATTERY_LOW_ALARM_SOUND", "KEY_BATTERY_TEMP_ALARM_SOUND", "KEY_BATTERY_PLUGIN_SOUND", "KEY_BATTERY_UNPLUG_SOUND"};

    public final Object target;
    public final int kind;
    /**
     * Null until setProducts assigns it.
     */
    public List<?> products;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The boolean is not read; target is null, so instances made this way only carry products.
     */
    public CallbackDispatcher(int kind, boolean unused) {
        this(null, kind);
    }

    public void setProducts(List<?> products) {
        this.products = products;
    }

    /** Kind 18: the sound at position is chosen: saved for the picker's mode and played. */
    public void dispatch(int position) {
        SoundPickerActivity activity = (SoundPickerActivity) target;
        SoundItem item = (SoundItem) activity.sounds.get(position);
        // Ringtones play from their content uri; other sounds are asset file names. That same
        // string is saved as the "_PATH" value.
        String path = item.isRingtone ? String.valueOf(item.uri) : item.fileName;
        // SOUND_COLUMNS is indexed by pickMode. A pickMode outside 0 to 5 still plays the sound
        // but saves nothing. For example, mode 2 writes KEY_BATTERY_LOW_ALARM_SOUND and
        // KEY_BATTERY_LOW_ALARM_SOUND_PATH.
        if (activity.pickMode >= 0 && activity.pickMode < SOUND_COLUMNS.length) {
            activity.prefs.setStaticString(SOUND_COLUMNS[activity.pickMode], item.title);
            activity.prefs.setStaticString(SOUND_COLUMNS[activity.pickMode] + "_PATH", path);
        }
        activity.selectedSoundKey = item.title;
        try {
            // Releasing the previous player first ends the earlier preview, so only one sound
            // plays at a time.
            if (activity.mediaPlayer != null) activity.mediaPlayer.release();
            MediaPlayer player = new MediaPlayer();
            activity.mediaPlayer = player;
            // Stream type 5 is AudioManager.STREAM_NOTIFICATION.
            player.setAudioStreamType(5);
            player.setOnCompletionListener(new StopOnCompletionListener());
            player.setOnSeekCompleteListener(new StopOnSeekCompleteListener());
            if (item.isRingtone) {
                player.setDataSource(activity, item.uri);
            } else {
                // The descriptor gives the asset's offset and length inside the package. It can be
                // closed once setDataSource has returned.
                AssetFileDescriptor fd = activity.getAssets().openFd(path);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            }
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Kind 21: the history row at position opens its full record sheet (type 17). */
    public void onItemSelected(int position) {
        ActivityBatteryHistory activity = (ActivityBatteryHistory) target;
        // selectedIndex is set before setDisplayType, so the type 17 sheet shows the row just
        // picked.
        activity.selectedIndex = position;
        activity.setDisplayType(17);
    }

    // Kind 22: AppLovin interstitial. The screen waiting on it goes on when it closes or can't show.
    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    /**
     * A closed ad reports true and a display failure reports false. Load failures and the other
     * events report nothing, so the waiting screen goes on only through these two.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        finishAd(true);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        finishAd(false);
    }

    /**
     * Casts target to AppLovinHelper, so only kind 22 instances may receive these events; a null
     * resultCallback is skipped.
     */
    private void finishAd(boolean shown) {
        AppLovinHelper helper = (AppLovinHelper) target;
        if (helper.resultCallback != null) helper.resultCallback.onResult(shown);
    }
}
