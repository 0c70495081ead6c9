/*
 * Click handler for ActivityBatteryHistory, with two modes chosen by kind. Kind 0 opens
 * SettingActivity with EXTRA_SETTING_HIGHLIGHT set to 1. Every other kind serves several views at
 * once: it drops rapid repeat clicks using the activity's lastClickTime, then routes by view id to
 * back handling, a display type change, the BatteryMonitorActivity screen or finishWithSplash.
 * Both modes launch screens through startActivitySafely.
 */
package app.batteryhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

public final class HistoryClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects the settings launch; any other value selects the dispatch by view id.
     */
    public final int kind;
    public final ActivityBatteryHistory history;


    public HistoryClickListener(ActivityBatteryHistory history, int kind) {
        this.kind = kind;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        ActivityBatteryHistory activity = this.history;
        switch (kind) {
            case 0: {
                Intent settingsIntent = new Intent(activity.getApplicationContext(), SettingActivity.class);
                settingsIntent.putExtra("EXTRA_SETTING_HIGHLIGHT", 1);
                startActivitySafely(activity, settingsIntent);
                return;
            }
            default: {
                try {
                    // Ignore clicks that follow the previous one within 500 ms
                    if (System.currentTimeMillis() - activity.lastClickTime >= 500L) {
                        // lastClickTime lives in the activity, so the 500 ms window covers every
                        // view served by this listener. A click at 1200 ms after one at 900 ms is
                        // dropped without updating the time, so a click at 1400 ms passes.
                        activity.lastClickTime = System.currentTimeMillis();
                        // Most ids pass a display type number to setDisplayType, and two ids share
                        // type 10. Ids not listed do nothing but still count as the last click.
                        switch (view.getId()) {
                            case 2131361980:
                                activity.handleBackPress(true);
                                break;
                            case 2131361985:
                                activity.setDisplayType(2);
                                break;
                            case 2131361988:
                                activity.setDisplayType(1);
                                break;
                            case 2131361990: {
                                // The monitor screen opens with EXTRA_IS_CAN_CALL_BACK_HOME set to
                                // false and FLAG_ACTIVITY_NEW_TASK, while the settings intent
                                // above carries no flags.
                                Intent monitorIntent = new Intent(activity, BatteryMonitorActivity.class);
                                monitorIntent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                                monitorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivitySafely(activity, monitorIntent);
                                break;
                            }
                            case 2131362002:
                                activity.setDisplayType(3);
                                break;
                            case 2131362006:
                                activity.setDisplayType(4);
                                break;
                            case 2131362016:
                                activity.setDisplayType(9);
                                break;
                            case 2131362017:
                                activity.setDisplayType(18);
                                break;
                            case 2131362018:
                            case 2131362019:
                                activity.setDisplayType(10);
                                break;
                            case 2131362020:
                                activity.setDisplayType(5);
                                break;
                            case 2131362021:
                                activity.setDisplayType(7);
                                break;
                            case 2131362023:
                                activity.setDisplayType(6);
                                break;
                            case 2131362024:
                                activity.setDisplayType(0);
                                break;
                            case 2131362026:
                                activity.setDisplayType(11);
                                break;
                            case 2131362105:
                                activity.setDisplayType(12);
                                break;
                            case 2131362106:
                                activity.setDisplayType(14);
                                break;
                            case 2131362107:
                                activity.setDisplayType(13);
                                break;
                            case 2131362108:
                                activity.setDisplayType(16);
                                break;
                            case 2131362109:
                                activity.setDisplayType(15);
                                break;
                            case 2131362121:
                                activity.setDisplayType(8);
                                break;
                            case 2131362138:
                                activity.finishWithSplash();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }

    /**
     * Logs the call through Logger.d and returns without starting anything when the intent is
     * null. Otherwise it forwards the intent to startActivity on the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
