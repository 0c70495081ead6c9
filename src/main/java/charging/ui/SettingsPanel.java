/*
 * Holds the charging screen's settings state and views, and wires up their buttons. The
 * constructor looks up every view in the given activity, creates the preference store, the
 * connectivity helper and the dialog helper, and hides the bottom and extra panels. It then
 * attaches ButtonClickHandler instances: one mode-0 handler shared by seven setting buttons, and
 * modes 1 and 2 on two close buttons. ButtonClickHandler and IntroTask read and change the public
 * fields directly, so those fields are the state the three classes share.
 */
package charging.ui;

import connectivity.ConnectivityHelper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;
import battery.storage.ChargingDatabase;
import callbacks.CallbackWrapper;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;

public final class SettingsPanel {
    public final ConnectivityHelper tracker;
    public final AppCompatActivity activity;
    /**
     * The toggle flags start false and the constructor does not load them from preferences, so a
     * first click stores true unless other code set the flag earlier.
     */
    public boolean bluetoothEnabled = false;
    public final View bottomPanel;
    public final TextView bluetoothStatus;
    public final TextView brightnessText;
    public final FontManager presenter;
    /**
     * Not assigned in the constructor; it must be set before the close buttons' delayed task runs.
     */
    public CallbackWrapper helper;
    public boolean hapticEnabled = false;
    /**
     * Copied into the brightness dialog each time it opens; a value of 1000 selects that dialog's
     * alternate colors and a slider at 50.
     */
    public int brightnessLevel = 50;
    public final TextView hapticStatus;
    public boolean introShown = false;
    public final TextView hintText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView alarmStatus;
    public final TextView alarmText;
    public final LottieAnimationView lottieView;
    public ChargingDatabase preferences;
    public PermissionDialogs popup;
    public final View extraPanel;
    /**
     * Starting picker value in the range 1..7; the default 2 selects the second label.
     */
    public int soundModeIndex = 2;
    public final TextView chargeText;
    public final TextView soundStatus;
    public final TextView vibrateText;
    public final View topPanel;
    public final TextView volumeText;
    public boolean wifiEnabled = false;
    public final TextView wifiStatus;
    public final TextView syncStatus;
    public boolean syncEnabled = false;
    public final TextView timeStatus;
    public final TextView timeText;

    public SettingsPanel(SmartChargingActivity context, FontManager fontManager) {
        // Created before the fields are set, which works because the handler only stores this
        // reference and reads the fields at click time.
        ButtonClickHandler clickHandler = new ButtonClickHandler(this, 0);
        this.activity = context;
        this.presenter = fontManager;
        this.preferences = new ChargingDatabase(context);
        this.tracker = new ConnectivityHelper(context);
        // Created up front; ButtonClickHandler recreates it only if popup is null.
        this.popup = new PermissionDialogs(context, fontManager);

        // The activity's content view must already be set; otherwise findViewById returns null and
        // the setVisibility call below throws.
        this.bottomPanel = context.findViewById(2131363138);
        // The bottom and extra panels start hidden; IntroTask mode 0 later shows the bottom one
        // together with topPanel.
        this.bottomPanel.setVisibility(View.GONE);
        this.topPanel = context.findViewById(2131363732);
        this.extraPanel = context.findViewById(2131363760);
        this.extraPanel.setVisibility(View.GONE);

        this.lottieView = context.findViewById(2131363808);
        this.titleText = context.findViewById(2131363595);
        this.subtitleText = context.findViewById(2131363594);
        this.hintText = context.findViewById(2131363686);
        this.wifiStatus = context.findViewById(2131363685);
        this.chargeText = context.findViewById(2131363352);
        this.bluetoothStatus = context.findViewById(2131363351);
        this.vibrateText = context.findViewById(2131363634);
        this.syncStatus = context.findViewById(2131363633);
        this.alarmText = context.findViewById(2131363356);
        this.alarmStatus = context.findViewById(2131363355);
        this.timeText = context.findViewById(2131363544);
        this.timeStatus = context.findViewById(2131363543);
        this.volumeText = context.findViewById(2131363456);
        this.hapticStatus = context.findViewById(2131363455);
        this.brightnessText = context.findViewById(2131363629);
        this.soundStatus = context.findViewById(2131363628);

        // Both buttons close the panel after a short delay
        context.findViewById(2131362054).setOnClickListener(new ButtonClickHandler(this, 1));
        // Mode 2 differs from mode 1 only in leaving introShown untouched.
        context.findViewById(2131362158).setOnClickListener(new ButtonClickHandler(this, 2));

        // These ids must match the case labels in ButtonClickHandler's mode-0 switch; otherwise
        // the click falls to its default and does nothing.
        View wifiButton = context.findViewById(2131362178);
        View bluetoothButton = context.findViewById(2131362007);
        View syncButton = context.findViewById(2131362166);
        View popupButton = context.findViewById(2131362009);
        View encButton = context.findViewById(2131362125);
        View hapticButton = context.findViewById(2131362102);
        View soundButton = context.findViewById(2131362159);

        // One handler instance serves all seven buttons and tells them apart by view id.
        wifiButton.setOnClickListener(clickHandler);
        bluetoothButton.setOnClickListener(clickHandler);
        syncButton.setOnClickListener(clickHandler);
        popupButton.setOnClickListener(clickHandler);
        encButton.setOnClickListener(clickHandler);
        hapticButton.setOnClickListener(clickHandler);
        soundButton.setOnClickListener(clickHandler);
    }
}
