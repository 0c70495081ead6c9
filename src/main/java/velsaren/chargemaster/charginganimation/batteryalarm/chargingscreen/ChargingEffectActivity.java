package velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen;

import app.ads.BaseAdActivity;
import app.chart.style2.FontManager;
import app.evvevia.BackPressHandler;
import app.evvevia.ClickDispatcher;
import app.ellania.ChargingEffectController;
import app.ellania.PanelTask;
import app.helpers.AppUtils;

import battery.storage.ChargingDatabase;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executors;

/**
 * Screen for picking charging effects. ChargingEffectController holds fourteen item lists with
 * their adapters and containers, and a task run off the UI thread works with it.
 */
public class ChargingEffectActivity extends BaseAdActivity {

    public static final int DEFAULT_MODE = 0;
    public ChargingEffectController controller; // Controller for managing charging animations
    public ChargingDatabase preferences; // Database for persisting settings
    public FontManager fontStyler; // Font manager for UI text styling

    /**
     * Called when the activity is first created.
     * Sets up UI, system bars, initializes controller, and applies font styling.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_effect); // Set the main layout for the activity

        // Set the status and navigation bar colors
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.d37c06));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.d37c06));

        // Initialize settings and font manager
        preferences = new ChargingDatabase(getApplicationContext());
        fontStyler = new FontManager(getApplicationContext());

        // Initialize the charging effect controller with required dependencies
        controller = new ChargingEffectController(this, preferences, fontStyler);

        // Run the controller's setup task on a background thread
        Executors.newSingleThreadExecutor().execute(new PanelTask(controller, 1));

        // Set up back button click listener
        ((FrameLayout) findViewById(R.id.btnBack)).setOnClickListener(new ClickDispatcher(this, 19));

        // Apply font style to the title TextView
        fontStyler.applyBold((TextView) findViewById(R.id.featureTitle));

        // Handle back presses
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 8));
    }

    /**
     * Handles final cleanup of resources when activity is destroyed.
     * Clears item lists, adapters, container views and pending handler callbacks.
     */
    @Override
    public final void onDestroy() {
        // This turns ads back on; the charging animation screen turns them off.
        AppUtils.setAppOpenAdAllowed(true);
        if (controller != null) {
            // Any exception, such as a slot that is still null, skips the remaining cleanup steps
            // but still lets super.onDestroy run.
            try {
                // Clear all item lists and notify adapters
                controller.itemsSlot0.clear();
                controller.itemsSlot1.clear();
                controller.itemsSlot2.clear();
                controller.itemsSlot4.clear();
                controller.itemsSlot3.clear();
                controller.itemsSlot5.clear();
                controller.itemsSlot6.clear();
                controller.itemsSlot7.clear();
                controller.itemsSlot8.clear();
                controller.itemsSlot9.clear();
                controller.itemsSlot10.clear();
                controller.itemsSlot11.clear();
                controller.itemsSlot12.clear();
                controller.itemsSlot13.clear();

                controller.adapterSlot0.notifyDataSetChanged();
                controller.adapterSlot1.notifyDataSetChanged();
                controller.adapterSlot2.notifyDataSetChanged();
                controller.adapterSlot4.notifyDataSetChanged();
                controller.adapterSlot3.notifyDataSetChanged();
                controller.adapterSlot5.notifyDataSetChanged();
                controller.adapterSlot6.notifyDataSetChanged();
                controller.adapterSlot7.notifyDataSetChanged();
                controller.adapterSlot8.notifyDataSetChanged();
                controller.adapterSlot9.notifyDataSetChanged();
                controller.adapterSlot10.notifyDataSetChanged();
                controller.adapterSlot11.notifyDataSetChanged();
                controller.adapterSlot12.notifyDataSetChanged();
                controller.adapterSlot13.notifyDataSetChanged();

                // Clear all container views
                controller.effectRecyclerD.removeAllViews();
                controller.effectRecyclerE.removeAllViews();
                controller.effectRecyclerF.removeAllViews();
                controller.effectRecyclerG.removeAllViews();
                controller.effectRecyclerH.removeAllViews();
                controller.effectRecyclerI.removeAllViews();
                controller.effectRecyclerJ.removeAllViews();
                controller.effectRecyclerK.removeAllViews();
                controller.effectRecyclerL.removeAllViews();
                controller.effectRecyclerM.removeAllViews();
                controller.effectRecyclerN.removeAllViews();
                controller.effectRecyclerO.removeAllViews();
                controller.effectRecyclerP.removeAllViews();
                controller.effectRecyclerQ.removeAllViews();

                // Remove pending handler callbacks
                if (controller.handler != null) {
                    controller.handler.removeCallbacks(controller.delayedShow);
                }
                controller.handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Call the parent class's onDestroy method
        super.onDestroy();
        // Request garbage collection
        Runtime.getRuntime().gc();
    }

    /**
     * Refreshes the animation based on the current preference settings when the activity resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (controller != null) {
                // loadAds runs only when lastReloadTime is positive, so a value of 0 skips it.
                if (controller.lastReloadTime > 0) controller.loadAds();
                // This call uses false while currentSlot and currentPosition still hold the old
                // selection, and the later call uses true after they are reloaded. Swapping the
                // order would pass the new values to both calls.
                controller.applyCustomAnimation(false);

                // Refresh current animation state from the controller's preferences
                ChargingDatabase controllerPreferences = controller.database;
                // These are the same keys the charging animation screen reads at launch, so a
                // selection saved elsewhere shows here on return.
                controller.currentSlot = controllerPreferences.getStaticInt("KEY_GROUP_ANIMATION");
                controller.currentPosition = controllerPreferences.getStaticInt("KEY_POS_ANIMATION");

                controller.applyCustomAnimation(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
