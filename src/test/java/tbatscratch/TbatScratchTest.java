package tbatscratch;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;

@RunWith(RobolectricTestRunner.class)
public class TbatScratchTest {
    static Intent battery(int level, int plugged, int temp, int volt, int health) {
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
        i.putExtra(BatteryManager.EXTRA_LEVEL, level);
        i.putExtra(BatteryManager.EXTRA_SCALE, 100);
        i.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        i.putExtra(BatteryManager.EXTRA_TEMPERATURE, temp);
        i.putExtra(BatteryManager.EXTRA_VOLTAGE, volt);
        i.putExtra(BatteryManager.EXTRA_HEALTH, health);
        i.putExtra(BatteryManager.EXTRA_STATUS, plugged > 0 ? 2 : 3);
        i.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        return i;
    }

    @Test
    public void smart() {
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(55, 1, 312, 4200, 2));
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        bt.enable();
        android.content.ContentResolver.setMasterSyncAutomatically(true);
        android.provider.Settings.System.putInt(app.getContentResolver(), "screen_brightness", 200);
        android.provider.Settings.System.putInt(app.getContentResolver(), "haptic_feedback_enabled", 1);
        System.out.println("canWrite=" + android.provider.Settings.System.canWrite(app)); System.out.println("SMART before wifi=" + wifi.isWifiEnabled() + " bt=" + bt.isEnabled() + " sync=" + android.content.ContentResolver.getMasterSyncAutomatically());
        Intent in = new Intent(app, velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity.class).putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity a = Robolectric.buildActivity(velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity.class, in).setup().get();
        AppFlow.idle(6000);
        System.out.println("SMART state=" + a.currentState + " wifiRow=" + a.settingsApplier.hintText.getText() + " bt=" + a.settingsApplier.chargeText.getText()+ " sync=" + a.settingsApplier.vibrateText.getText() + " bright=" + a.settingsApplier.alarmText.getText());
        a.findViewById(velsaren.chargemaster.charginganimation.batteryalarm.R.id.btn_wifi).performClick();
        a.findViewById(velsaren.chargemaster.charginganimation.batteryalarm.R.id.layoutConfirm).performClick();
        AppFlow.idle(8000);
        System.out.println("SMART after state=" + a.currentState + " wifi=" + wifi.isWifiEnabled() + " bt=" + bt.isEnabled() + " sync=" + android.content.ContentResolver.getMasterSyncAutomatically() + " mode=" + android.provider.Settings.System.getInt(app.getContentResolver(), "screen_brightness_mode", -5) + " timeout=" + android.provider.Settings.System.getInt(app.getContentResolver(), "screen_off_timeout", -5) + " haptic=" + android.provider.Settings.System.getInt(app.getContentResolver(), "haptic_feedback_enabled", -5) + " ringer=" + ((android.media.AudioManager) app.getSystemService("audio")).getRingerMode());
        System.out.println("SMART title=" + a.titleView.getText() + " panel=" + a.chargingController.panelView.getVisibility() + " msg=" + a.chargingController.messageText.getText() + " body=" + a.chargingController.bodyView.getVisibility() + " shown=" + a.chargingController.messageText.isShown());
    }

    @Test
    public void mainScreen() {
        Object m = AppFlow.toMainScreen();
        System.out.println("MAIN " + m);
    }

    @Test
    public void monitor() {
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(55, 1, 312, 4200, 2));
        Intent in = new Intent(app, BatteryMonitorActivity.class).putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        BatteryMonitorActivity a = Robolectric.buildActivity(BatteryMonitorActivity.class, in).setup().get();
        System.out.println("LOTTIE comp=" + (a.lottieView.getComposition()!=null) + " anim=" + a.lottieView.isAnimating() + " shown=" + a.lottieView.isShown());
        AppFlow.idle(5000);
        System.out.println("LOTTIE comp=" + (a.lottieView.getComposition()!=null) + " anim=" + a.lottieView.isAnimating() + " frame=" + a.lottieView.getFrame()+" holder="+a.detailViewHolder + " intro=" + a.detailPanel.getVisibility());
        System.out.println("MON level=" + a.levelText.getText() + " status=" + a.chargeStatusText.getText() + " volt=" + a.chargingCurrentText.getText() + " temp=" + a.chargeAmountText.getText() + " time=" + a.timeRemainingText.getText());
        app.sendStickyBroadcast(battery(70, 0, 455, 3900, 3));
        AppFlow.idle(2000);
        System.out.println("MON level=" + a.levelText.getText() + " status=" + a.chargeStatusText.getText() + " volt=" + a.chargingCurrentText.getText() + " temp=" + a.chargeAmountText.getText() + " time=" + a.timeRemainingText.getText());
        a.findViewById(velsaren.chargemaster.charginganimation.batteryalarm.R.id.btn_hide_panel).performClick();
        AppFlow.idle(3000);
        System.out.println("after hide: main=" + a.animatedPanel.getVisibility() + " result=" + a.animManager.panelView.getVisibility() + " msg=" + a.animManager.messageText.getText());
    }
}
