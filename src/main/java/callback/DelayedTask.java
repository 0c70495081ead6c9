/*
 * A delayed Runnable with three paths. It plays the one-shot event sound chosen by the service's
 * pendingEvent, or it arms the anti-theft alert, or, for kinds 4 and 6, it only clears the
 * app-open ad flag. Column names come from EVENT_SOUNDS. play() stores the earlier music volume in
 * the service before raising it, so stopAlarm or stopAlerts can put it back. The anti-theft path
 * starts a CountDownTimer that writes the seconds left into the database. If alertActive still
 * holds when the timer ends, it starts the siren and the flash and vibration WorkerThreads.
 */
package callback;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;

import app.helpers.AppUtils;

import battery.storage.ChargingDatabase;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/**
 * Delayed work. kind 0: the service's pendingEvent plays its sound once at its volume (0 low
 * battery, 1 high temperature, 2 plugged in, 3 unplugged). kind 1: the anti-theft alert after an
 * unplug. kinds 4 and 6 (no target) follow the launch of a system screen (uninstall prompt,
 * overlay settings) and keep the app-open ad off once that screen is up, since the ad manager
 * clears the flag on a resume.
 */
public final class DelayedTask implements Runnable {
    /**
     * One row per pendingEvent index: the on/off switch column (null means the sound always
     * plays), the sound path column and the volume percent column.
     */
    private static final String[][] EVENT_SOUNDS = {
            {"KEY_BATTERY_LOW_SOUND", "KEY_BATTERY_LOW_ALARM_SOUND_PATH", "KEY_BATTERY_LOW_ALARM_VOLUME"},
            {"KEY_BATTERY_TEMP_SOUND", "KEY_BATTERY_TEMP_ALARM_SOUND_PATH", "KEY_BATTERY_TEMP_ALARM_VOLUME"},
            {null, "KEY_BATTERY_PLUGIN_SOUND_PATH", "KEY_BATTERY_PLUGIN_SOUND_VOLUME"},
            {null, "KEY_BATTERY_UNPLUG_SOUND_PATH", "KEY_BATTERY_UNPLUG_SOUND_VOLUME"}};

    /**
     * The ChargingAnimService for kinds 0 and 1; null for kinds 4 and 6, which return before it is
     * used.
     */
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public DelayedTask(int kind) {
        this(null, kind);
    }

    @Override
    public void run() {
        // Checked first because these kinds have no target: reading dataStore from a null service
        // below would throw outside the try.
        if (kind == 4 || kind == 6) {
            AppUtils.setAppOpenAdAllowed(false);
            return;
        }
        // Any kind other than 0, 4 or 6 takes the anti-theft branch further down.
        ChargingAnimService service = (ChargingAnimService) target;
        ChargingDatabase db = service.dataStore;
        try {
            if (kind == 0) {
                // An index outside 0 to 3 plays nothing instead of throwing on the array.
                if (service.pendingEvent < 0 || service.pendingEvent >= EVENT_SOUNDS.length) return;
                String[] keys = EVENT_SOUNDS[service.pendingEvent];
                // The plug and unplug rows have no switch column, so they always play; low battery
                // and temperature need their switch on.
                if (keys[0] == null || db.getStaticBoolean(keys[0])) {
                    // playCount 1 makes repeatAlarm stop after this single play and restore the volume.
                    service.stopAlarm();
                    service.playCount = 1;
                    service.vibrationEnabled = false;
                    // If play throws on a bad path or asset, the outer catch only logs it and the
                    // completion listener below is never set.
                    service.alarmPlayer = play(service, db.getStaticString(keys[1]), db.getStaticInt(keys[2]), false);
                    // Kind 0 of AlarmCompletionListener sends the end of this play to repeatAlarm,
                    // which then sees playCount 1.
                    service.alarmPlayer.setOnCompletionListener(new AlarmCompletionListener(service, 0));
                }
            } else if (service.chargeState == 0 && db.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE")) {
                // Still unplugged and armed: the alert runs, and after the set time-out the siren.
                service.alertActive = true;
                service.screenLocked = true;
                service.showNotification(1094, R.drawable.bg_noti_warning, R.drawable.ic_noti_unplug, R.drawable.bg_noti_warning, service.getString(R.string.theft_alarm), service.getString(R.string.trigger_alarm_if_your_charging_is_pulled_from_device), 4);
                Intent intent = new Intent(service, AntiTheftActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ANTI_THEFT_MODE", 0);
                ChargingAnimService.startActivitySafely(service, intent);
                // The time-out is in seconds; it is copied to the current column first, so that
                // column holds the full count from the start.
                int timeOut = db.getStaticInt("COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
                db.setStaticInt(timeOut, "COLUMN_ANTI_THEFT_CURRENT_TIME_OUT");
                // Example: a time-out of 10 gives a 10,000 ms timer ticking each second, down to 0
                // in onFinish; a time-out of 0 goes straight to onFinish. The timer is kept on the
                // service.
                service.countdownTimer = new CountDownTimer(timeOut * 1000L, 1000L) {
                    @Override
                    public void onTick(long millisLeft) {
                        // Integer division truncates, so 9,400 ms left is stored as 9.
                        db.setStaticInt((int) (millisLeft / 1000L), "COLUMN_ANTI_THEFT_CURRENT_TIME_OUT");
                    }

                    @Override
                    public void onFinish() {
                        db.setStaticInt(0, "COLUMN_ANTI_THEFT_CURRENT_TIME_OUT");
                        // If alertActive was cleared during the count, the siren never starts; the
                        // counter has already been reset to 0.
                        if (!service.alertActive) return;
                        // Marked running before the siren, so flash and vibration still start and
                        // the flag stays set even if play fails and is caught.
                        db.setStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING", true);
                        try {
                            service.sirenPlayer = play(service, db.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND_PATH"), db.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME"), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (db.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH")) {
                            // Kind 0 blinks the torch and kind 1 vibrates; the threads are kept on
                            // the service so they can be interrupted later.
                            service.flashThread = new WorkerThread(service, 0);
                            service.flashThread.start();
                        }
                        if (db.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE")) {
                            service.pulseThread = new WorkerThread(service, 1);
                            service.pulseThread.start();
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            // Any failure, including a bad sound path for kind 0, is only logged; run never throws
            // back to the handler that posted it.
            e.printStackTrace();
        }
    }

    /**
     * Starts a bundled (.ogg asset) or picked (URI) sound on the music stream at volumePercent of
     * its maximum. The volume before is kept where stopAlarm (previousVolume) and stopAlerts
     * (originalVolume, for the looping siren) restore it.
     */
    private static MediaPlayer play(ChargingAnimService service, String path, int volumePercent, boolean siren) throws Exception {
        // Stored on the service so the later volume restore uses the same AudioManager.
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        service.audioManager = audio;
        // Separate fields keep a one-shot sound from overwriting the volume saved for the siren,
        // and the reverse.
        if (siren) {
            service.originalVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            service.previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Integer arithmetic: a maximum of 15 at 70 percent gives 1050 / 100 = 10; multiplying
        // before dividing keeps small percents from dropping to 0 early. Flag 0 shows no volume
        // UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumePercent / 100, 0);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Names ending in ogg are read from the app's assets; anything else is parsed as a URI.
        if (path.endsWith("ogg")) {
            AssetFileDescriptor descriptor = service.getAssets().openFd(path);
            // The offset and length pick this asset out of the packed file; the descriptor can be
            // closed once setDataSource has taken it.
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
        } else {
            player.setDataSource(service, Uri.parse(path));
        }
        // Only the siren loops, so it ends only when stopped; a one-shot sound ends and fires its
        // completion listener.
        player.setLooping(siren);
        // prepare is synchronous and blocks the calling thread while the source loads, so start
        // can follow directly.
        player.prepare();
        player.start();
        return player;
    }
}
