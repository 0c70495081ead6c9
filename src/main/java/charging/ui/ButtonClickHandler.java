/*
 * Routes clicks from the settings screen to one of three behaviors, chosen by the mode given at
 * construction. Mode 0 serves seven setting buttons and switches on the clicked view's id. Four of
 * those buttons flip a boolean, store it in the panel's preferences and update a status label. One
 * cycles a stored three-value sound mode, and two build and show bottom-anchored dialogs through
 * the panel's PermissionDialogs. Modes 1 and 2 post a delayed IntroTask, and all state read or
 * written lives on the SettingsPanel owner.
 */
package charging.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mbridge.msdk.video.signal.communication.b_2;
import com.shawnlin.numberpicker.NumberPicker;

import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import app.chart.style2.DialogActionListener;
import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;
import app.callback.DispatchListener;
import app.ui.LifecycleDialog;
import popup.PopupListener;

/**
 * Apart from its two final fields the handler keeps no state, so one instance can be shared across
 * many views, as SettingsPanel does with mode 0.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * 0 selects the settings-button dispatch; 1 marks the intro as shown and then posts the
     * delayed task; any other value only posts the task.
     */
    public final int mode;
    /**
     * Supplies the views, flags, preferences and dialog helper that every branch reads or changes.
     */
    public final SettingsPanel owner;

    public ButtonClickHandler(SettingsPanel settingsPanel, int i) {
        this.mode = i;
        this.owner = settingsPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        SettingsPanel settingsPanel = this.owner;
        switch (mode) {
            case 0:
                // Setting toggles and their dialogs
                PermissionDialogs permissionDialogs = settingsPanel.popup;
                // The activity and FontManager are used only to build a new PermissionDialogs when
                // the panel's popup is null.
                AppCompatActivity appCompatActivity = settingsPanel.activity;
                FontManager fontManager = settingsPanel.presenter;
                // Case labels must equal the button ids registered in SettingsPanel; an unlisted
                // id falls to default and the click does nothing.
                switch (view.getId()) {
                    case 2131362007:
                        // Toggle pattern: flip the flag in memory, persist it under its own key,
                        // then update the label. Starting from false, one click stores true and
                        // uses the first string and color resource; a second click stores false
                        // and uses the other pair.
                        settingsPanel.bluetoothEnabled = !settingsPanel.bluetoothEnabled;
                        settingsPanel.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_BLUETOOTH", settingsPanel.bluetoothEnabled);
                        if (settingsPanel.bluetoothEnabled) {
                            settingsPanel.bluetoothStatus.setText(2131952163);
                            // The on and off branches differ only in the string and color resource
                            // ids; every toggle below passes the same two pairs to b_2.g together
                            // with its own label.
                            b_2.g(appCompatActivity, 2131099801, settingsPanel.bluetoothStatus);
                            // Returning here keeps the off-state lines below from running.
                            return;
                        }
                        settingsPanel.bluetoothStatus.setText(2131952153);
                        b_2.g(appCompatActivity, 2131099809, settingsPanel.bluetoothStatus);
                        return;
                    // Brightness dialog: each click builds a new LifecycleDialog, which replaces
                    // any earlier dialog stored on the helper.
                    case 2131362009:
                        // The panel constructor always sets popup, so this branch runs only if
                        // popup was later set to null; the new instance is written back so later
                        // clicks reuse it.
                        if (permissionDialogs == null) {
                            permissionDialogs = new PermissionDialogs(appCompatActivity, fontManager);
                            settingsPanel.popup = permissionDialogs;
                        }
                        LifecycleDialog lifecycleDialog = new LifecycleDialog(permissionDialogs.activity);
                        permissionDialogs.dialog = lifecycleDialog;
                        // Feature 1 is Window.FEATURE_NO_TITLE; Android requires it before
                        // setContentView below, or the call throws.
                        lifecycleDialog.requestWindowFeature(1);
                        // Without a window the dialog cannot be styled or shown, so the click ends
                        // here and the unshown dialog stays assigned to the helper.
                        if (permissionDialogs.dialog.getWindow() == null) {
                            return;
                        }
                        LayoutInflater layoutInflater = (LayoutInflater) permissionDialogs.activity.getSystemService("layout_inflater");
                        if (layoutInflater == null) {
                            return;
                        }
                        // Inflated with a null parent and attachToRoot false, so the sizing comes
                        // from the window layout set below.
                        View inflate = layoutInflater.inflate(2131558488, (ViewGroup) null, false);
                        permissionDialogs.dialog.setCanceledOnTouchOutside(true);
                        permissionDialogs.dialog.setContentView(inflate);
                        // A transparent background, width -1 (MATCH_PARENT) and height -2
                        // (WRAP_CONTENT) give a full-width sheet sized to its content and pinned
                        // to the bottom edge.
                        permissionDialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        permissionDialogs.dialog.getWindow().setLayout(-1, -2);
                        permissionDialogs.dialog.getWindow().setGravity(Gravity.BOTTOM);
                        permissionDialogs.dialog.getWindow().setWindowAnimations(2132017445);
                        // Three labels get the bold face and one gets the regular face; that
                        // regular label is also kept as the title below.
                        permissionDialogs.fontManager.applyBold((TextView) inflate.findViewById(2131363651));
                        permissionDialogs.fontManager.applyBold((TextView) inflate.findViewById(2131363359));
                        permissionDialogs.fontManager.applyBold((TextView) inflate.findViewById(2131363565));
                        permissionDialogs.fontManager.applyRegular((TextView) inflate.findViewById(2131363301));
                        permissionDialogs.icon = (ImageView) inflate.findViewById(2131362412);
                        permissionDialogs.title = (TextView) inflate.findViewById(2131363301);
                        // The dialog works on a copy of the panel's current level, which is 50 by
                        // default.
                        permissionDialogs.brightness = settingsPanel.brightnessLevel;
                        permissionDialogs.brightnessBar = (IndicatorSeekBar) inflate.findViewById(2131363069);
                        permissionDialogs.brightnessBar.setIndicatorTextFormat("${PROGRESS}%");
                        IndicatorSeekBar indicatorSeekBar = permissionDialogs.brightnessBar;
                        if (indicatorSeekBar != null) {
                            indicatorSeekBar.setTypeface(permissionDialogs.fontManager.getDefaultTypeface());
                        }
                        // A level of exactly 1000 is handled apart: the icon and title get the
                        // first color resource and the slider starts at 50. Any other value, such
                        // as the default 50, gets the second color and is shown as it is.
                        if (permissionDialogs.brightness == 1000) {
                            permissionDialogs.icon.setColorFilter(permissionDialogs.activity.getResources().getColor(2131099801));
                            permissionDialogs.title.setTextColor(permissionDialogs.activity.getResources().getColor(2131099801));
                            permissionDialogs.brightnessBar.setProgress(50.0f);
                        } else {
                            permissionDialogs.icon.setColorFilter(permissionDialogs.activity.getResources().getColor(2131099809));
                            permissionDialogs.title.setTextColor(permissionDialogs.activity.getResources().getColor(2131099809));
                            permissionDialogs.brightnessBar.setProgress(permissionDialogs.brightness);
                        }
                        // Slider changes go to PopupListener mode 9 and the three buttons go to
                        // DialogActionListener modes 0, 6 and 7. All of them act on this same
                        // PermissionDialogs instance.
                        permissionDialogs.brightnessBar.setOnSeekChangeListener(new PopupListener(permissionDialogs, 9));
                        ((FrameLayout) inflate.findViewById(2131361979)).setOnClickListener(new DialogActionListener(permissionDialogs, 0));
                        ((FrameLayout) inflate.findViewById(2131362013)).setOnClickListener(new DialogActionListener(permissionDialogs, 6));
                        ((FrameLayout) inflate.findViewById(2131362129)).setOnClickListener(new DialogActionListener(permissionDialogs, 7));
                        permissionDialogs.dialog.show();
                        return;
                    // Same toggle pattern as bluetooth, with its own flag, key and label.
                    case 2131362102:
                        settingsPanel.hapticEnabled = !settingsPanel.hapticEnabled;
                        settingsPanel.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_HAPTIC", settingsPanel.hapticEnabled);
                        if (settingsPanel.hapticEnabled) {
                            settingsPanel.hapticStatus.setText(2131952163);
                            b_2.g(appCompatActivity, 2131099801, settingsPanel.hapticStatus);
                            return;
                        }
                        settingsPanel.hapticStatus.setText(2131952153);
                        b_2.g(appCompatActivity, 2131099809, settingsPanel.hapticStatus);
                        return;
                    // Picker dialog: built like the brightness dialog but from another layout,
                    // with a seven-entry picker in place of the slider.
                    case 2131362125:
                        if (permissionDialogs == null) {
                            permissionDialogs = new PermissionDialogs(appCompatActivity, fontManager);
                            settingsPanel.popup = permissionDialogs;
                        }
                        LifecycleDialog lifecycleDialog2 = new LifecycleDialog(permissionDialogs.activity);
                        permissionDialogs.dialog = lifecycleDialog2;
                        lifecycleDialog2.requestWindowFeature(1);
                        if (permissionDialogs.dialog.getWindow() == null) {
                            return;
                        }
                        permissionDialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        LayoutInflater layoutInflater2 = (LayoutInflater) permissionDialogs.activity.getSystemService("layout_inflater");
                        if (layoutInflater2 == null) {
                            return;
                        }
                        View inflate2 = layoutInflater2.inflate(2131558489, (ViewGroup) null, false);
                        permissionDialogs.dialog.setCanceledOnTouchOutside(true);
                        permissionDialogs.dialog.setContentView(inflate2);
                        permissionDialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        permissionDialogs.dialog.getWindow().setLayout(-1, -2);
                        permissionDialogs.dialog.getWindow().setGravity(Gravity.BOTTOM);
                        permissionDialogs.dialog.getWindow().setWindowAnimations(2132017445);
                        permissionDialogs.fontManager.applyBold((TextView) inflate2.findViewById(2131363651));
                        permissionDialogs.fontManager.applyBold((TextView) inflate2.findViewById(2131363359));
                        permissionDialogs.fontManager.applyBold((TextView) inflate2.findViewById(2131363565));
                        // Seeded from the panel's soundModeIndex, which is 2 by default, so the
                        // picker opens on the second label.
                        permissionDialogs.timeoutIndex = settingsPanel.soundModeIndex;
                        NumberPicker numberPicker = (NumberPicker) inflate2.findViewById(2131362913);
                        numberPicker.setTypeface(permissionDialogs.fontManager.getDefaultTypeface());
                        numberPicker.setSelectedTypeface(permissionDialogs.fontManager.getDefaultTypeface());
                        // Label order matters: the picker shows value v as labels[v - 1], so value
                        // 1 shows the first string and value 7 the last.
                        String[] labels = {permissionDialogs.activity.getString(2131952319), permissionDialogs.activity.getString(2131952323), permissionDialogs.activity.getString(2131952320), permissionDialogs.activity.getString(2131952321), permissionDialogs.activity.getString(2131952324), permissionDialogs.activity.getString(2131952318), permissionDialogs.activity.getString(2131952322)};
                        // Keep the range 1..7 in step with the seven labels; changing the count on
                        // one side means changing the other.
                        numberPicker.setMinValue(1);
                        numberPicker.setMaxValue(7);
                        numberPicker.setDisplayedValues(labels);
                        // Without wrapping, scrolling stops at 1 and at 7 instead of rolling over.
                        numberPicker.setWrapSelectorWheel(false);
                        // The listener is attached only after this call, so setting the initial
                        // value never reaches DispatchListener.
                        numberPicker.setValue(permissionDialogs.timeoutIndex);
                        // Value changes go to DispatchListener mode 28; the two buttons use
                        // DialogActionListener modes 10 and 11 on the same helper.
                        numberPicker.setOnValueChangedListener(new DispatchListener(permissionDialogs, 28));
                        ((FrameLayout) inflate2.findViewById(2131362013)).setOnClickListener(new DialogActionListener(permissionDialogs, 10));
                        ((FrameLayout) inflate2.findViewById(2131362129)).setOnClickListener(new DialogActionListener(permissionDialogs, 11));
                        permissionDialogs.dialog.show();
                        return;
                    case 2131362159:
                        // Cycles the sound mode 0 -> 1 -> 2 -> 0
                        int staticInt = settingsPanel.preferences.getStaticInt("KEY_CHARGING_SETTING_SOUND_MODE");
                        if (staticInt == 0) {
                            settingsPanel.preferences.setStaticInt(1, "KEY_CHARGING_SETTING_SOUND_MODE");
                            settingsPanel.soundStatus.setText(2131951725);
                            b_2.g(appCompatActivity, 2131099801, settingsPanel.soundStatus);
                        } else if (staticInt == 1) {
                            settingsPanel.preferences.setStaticInt(2, "KEY_CHARGING_SETTING_SOUND_MODE");
                            settingsPanel.soundStatus.setText(2131951723);
                            b_2.g(appCompatActivity, 2131099801, settingsPanel.soundStatus);
                        } else {
                            settingsPanel.preferences.setStaticInt(0, "KEY_CHARGING_SETTING_SOUND_MODE");
                            settingsPanel.soundStatus.setText(2131951724);
                            b_2.g(appCompatActivity, 2131099809, settingsPanel.soundStatus);
                        }
                        return;
                    // Same toggle pattern, for the sync flag and label.
                    case 2131362166:
                        settingsPanel.syncEnabled = !settingsPanel.syncEnabled;
                        settingsPanel.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_SYNC", settingsPanel.syncEnabled);
                        if (settingsPanel.syncEnabled) {
                            settingsPanel.syncStatus.setText(2131952163);
                            b_2.g(appCompatActivity, 2131099801, settingsPanel.syncStatus);
                            return;
                        }
                        settingsPanel.syncStatus.setText(2131952153);
                        b_2.g(appCompatActivity, 2131099809, settingsPanel.syncStatus);
                        return;
                    // Same toggle pattern, for the wifi flag and label.
                    case 2131362178:
                        settingsPanel.wifiEnabled = !settingsPanel.wifiEnabled;
                        settingsPanel.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_WIFI", settingsPanel.wifiEnabled);
                        if (settingsPanel.wifiEnabled) {
                            settingsPanel.wifiStatus.setText(2131952163);
                            b_2.g(appCompatActivity, 2131099801, settingsPanel.wifiStatus);
                            return;
                        }
                        settingsPanel.wifiStatus.setText(2131952153);
                        b_2.g(appCompatActivity, 2131099809, settingsPanel.wifiStatus);
                        return;
                    // Ids outside the seven listed are ignored.
                    default:
                        return;
                }
            case 1:
                // Marks the intro as shown. After 300 ms, IntroTask mode 1 calls
                // hideContentAnimated on the activity held by the panel's helper.
                settingsPanel.introShown = true;
                // new Handler() binds to the calling thread's Looper, so the task runs on the same
                // thread that delivered the click.
                new Handler().postDelayed(new IntroTask(settingsPanel, 1), 300L);
                return;
            // Mode 2 and any other value post the same delayed task but leave introShown
            // unchanged.
            default:
                settingsPanel.getClass();
                new Handler().postDelayed(new IntroTask(settingsPanel, 1), 300L);
                return;
        }
    }
}
