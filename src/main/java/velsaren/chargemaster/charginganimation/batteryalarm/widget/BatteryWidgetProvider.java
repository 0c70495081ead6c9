/*
 * Answers every launcher update request by sending a broadcast inside the app; whatever receives
 * it does the actual widget drawing.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen battery widget. ChargingAnimService fills it (updateWidget) on every battery
 * broadcast; when the launcher asks for an update, the service is asked to fill it now.
 */
public class BatteryWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // setPackage limits delivery to this app's receivers, and the widget ids are not passed
        // on, so one broadcast covers every instance.
        context.sendBroadcast(new Intent("CA_BROADCAST_UPDATE_WIDGET").setPackage(context.getPackageName()));
    }
}
