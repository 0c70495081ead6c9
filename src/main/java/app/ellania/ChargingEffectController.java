/*
 * Drives the charging-effect picker screen. The constructor looks up the two native-banner
 * containers and the scroll view, attaches one ClickDispatcher to the start and demo buttons, sets
 * the regular font on sixteen text views and registers an activity-result launcher. Fourteen
 * slots, numbered 0 to 13, each pair an itemsSlotN list of ChoiceItem with the LottieListAdapter
 * adapterSlotN that displays it. The clearSlot methods reset highlights, and applyCustomAnimation
 * marks the item at currentSlot and currentPosition. show must run before launchDemo, because show
 * records the chosen effect and sets state to 1, which launchDemo checks before starting
 * ActivityDemoChargingScreen. loadAds reloads both banners at most once per configured interval.
 */
package app.ellania;

import app.helpers.AppUtils;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DispatchListener;
import app.evvevia.ClickDispatcher;
import app.ui.adapter.LottieListAdapter;
import ads.AdmobInterHelper;
import battery.storage.ChargingDatabase;
import app.chart.style2.FontManager;
import config.RemoteConfig;
import model.ChoiceItem;

import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.R;

import java.util.ArrayList;

public final class ChargingEffectController {

    public final ChargingEffectActivity activity;
    public final ChargingDatabase database;

    /**
     * Each adapterSlotN pairs with the itemsSlotN of the same number. clearSlotN and
     * applyCustomAnimation change entries in that list and then notify only this adapter, so the
     * numbering must match.
     */
    public LottieListAdapter adapterSlot0;
    public LottieListAdapter adapterSlot1;
    public LottieListAdapter adapterSlot2;
    public LottieListAdapter adapterSlot3;
    public LottieListAdapter adapterSlot4;
    public LottieListAdapter adapterSlot5;
    public LottieListAdapter adapterSlot6;
    public LottieListAdapter adapterSlot7;
    public LottieListAdapter adapterSlot8;
    public LottieListAdapter adapterSlot9;
    public LottieListAdapter adapterSlot10;
    /**
     * These lists are cast to ArrayList<ChoiceItem> or ChoiceItem when read here, so an element of
     * any other type makes those reads throw ClassCastException.
     */
    public ArrayList itemsSlot0;
    public ArrayList itemsSlot1;
    public ArrayList itemsSlot2;
    public ArrayList itemsSlot3;
    public ArrayList itemsSlot4;
    public ArrayList itemsSlot5;
    public ArrayList itemsSlot6;
    public ArrayList itemsSlot7;
    public ArrayList itemsSlot8;
    public ArrayList itemsSlot9;
    public ArrayList itemsSlot10;
    /**
     * Set to true just before show requests an interstitial; nothing in this class resets it.
     */
    public boolean interstitialPending = false;
    public RecyclerView effectRecyclerD;
    public RecyclerView effectRecyclerE;
    public RecyclerView effectRecyclerF;
    public RecyclerView effectRecyclerG;
    public RecyclerView effectRecyclerH;
    public RecyclerView effectRecyclerI;
    public RecyclerView effectRecyclerJ;
    public RecyclerView effectRecyclerK;
    public RecyclerView effectRecyclerL;
    public RecyclerView effectRecyclerM;
    public RecyclerView effectRecyclerN;
    public RecyclerView effectRecyclerO;
    public RecyclerView effectRecyclerP;
    public RecyclerView effectRecyclerQ;
    public ArrayList itemsSlot11;
    public ArrayList itemsSlot12;
    public ArrayList itemsSlot13;
    public LottieListAdapter adapterSlot11;
    public LottieListAdapter adapterSlot12;
    public LottieListAdapter adapterSlot13;
    public final View topBannerView;
    public final View bottomBannerView;
    public final NestedScrollView scrollView;
    public final ActivityResultLauncher launcher;
    /**
     * Stays -1 until show runs; launchDemo does nothing unless it is 1.
     */
    public int state = -1;
    /**
     * groupId, posId and rawId are recorded by show and sent by launchDemo as the EXTRAS_GROUP_ID,
     * EXTRAS_POS_ID and EXTRAS_RAW_ID extras.
     */
    public int groupId;
    public int posId;
    public int rawId;
    /**
     * Start of the current native-ad reload interval. Starting at 0 lets the first loadAds call
     * reload, since the current time minus 0 far exceeds any short interval.
     */
    public long lastReloadTime = 0L;
    /** Time of the last handled click on the start and demo buttons (ClickDispatcher 20). */
    public long lastPresentTime;
    public boolean isPremium;
    public long groupIdUnused;
    /**
     * Created lazily by show on its ads-hidden branch. The no-argument Handler binds to the
     * calling thread's Looper, so show must run on a thread that has one, normally the main
     * thread.
     */
    public Handler handler;
    /**
     * A single instance, posted by show with a 300 ms delay. Each show call queues it again
     * without removing a post that is still pending.
     */
    public final PanelTask delayedShow = new PanelTask(this, 0);
    /**
     * currentSlot selects which of the 14 slots applyCustomAnimation edits (0 to 13; other values
     * do nothing), and currentPosition selects the item within that slot's list.
     */
    public int currentSlot;
    public int currentPosition;

    public ChargingEffectController(ChargingEffectActivity activity, ChargingDatabase database, FontManager fontManager) {
        this.activity = activity;
        this.database = database;
        topBannerView = activity.findViewById(R.id.top_banner_container);
        bottomBannerView = activity.findViewById(R.id.sub_main_native_banner_container);
        // When shouldShowAds returns true and the top container exists, both banner containers are
        // hidden; loadAds skips reloading under the same condition.
        if (topBannerView != null && AppUtils.shouldShowAds(activity)) {
            topBannerView.setVisibility(View.GONE);
            bottomBannerView.setVisibility(View.GONE);
        }
        scrollView = activity.findViewById(R.id.scrollView);

        // One listener instance serves both buttons, so a click on either goes through the same
        // handler.
        ClickDispatcher clickListener = new ClickDispatcher(this, 20);
        activity.findViewById(R.id.btn_start_charging).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_demo_screen).setOnClickListener(clickListener);

        // Each id is cast to TextView, so a view of another type at any of these ids throws
        // ClassCastException during construction.
        fontManager.applyRegular((TextView) activity.findViewById(R.id.textView));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.textView2));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.textView3));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.textView4));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.tv_slide_to_charge));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.battery_status_text));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.clock_text));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.clock_ampm_text));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.charge_time_text));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.battery_percent_text));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.battery_level_text));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.canvasText));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.canvasText2));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.canvasText3));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.canvasText4));
        fontManager.applyRegular((TextView) activity.findViewById(R.id.canvasText5));

        // registerForActivityResult throws IllegalStateException once the activity has reached
        // STARTED, so this controller must be constructed early in the activity's lifecycle;
        // launchDemo later launches through this launcher.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new com.applovin.impl.sdk.ad.f(13));
    }

    /**
     * Clears highlighted on every ChoiceItem in itemsSlot7 and notifies adapterSlot7 only at the
     * positions that changed. Only a field of each item changes, so notifying while iterating does
     * not modify the list. indexOf returns the first equal element, so duplicates that compare
     * equal are all notified at the first one's position. Every clearSlot method below repeats
     * this pattern for its own list and adapter.
     */
    public static void clearSlot7(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot7) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot7.notifyItemChanged(controller.itemsSlot7.indexOf(item));
            }
        }
    }

    public static void clearSlot2(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot2) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot2.notifyItemChanged(controller.itemsSlot2.indexOf(item));
            }
        }
    }

    public static void clearSlot4(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot4) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot4.notifyItemChanged(controller.itemsSlot4.indexOf(item));
            }
        }
    }

    public static void clearSlot9(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot9) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot9.notifyItemChanged(controller.itemsSlot9.indexOf(item));
            }
        }
    }

    public static void clearSlot6(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot6) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot6.notifyItemChanged(controller.itemsSlot6.indexOf(item));
            }
        }
    }

    public static void clearSlot5(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot5) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot5.notifyItemChanged(controller.itemsSlot5.indexOf(item));
            }
        }
    }

    public static void clearSlot1(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot1) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot1.notifyItemChanged(controller.itemsSlot1.indexOf(item));
            }
        }
    }

    public static void clearSlot3(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot3) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot3.notifyItemChanged(controller.itemsSlot3.indexOf(item));
            }
        }
    }

    public static void clearSlot13(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot13) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot13.notifyItemChanged(controller.itemsSlot13.indexOf(item));
            }
        }
    }

    public static void clearSlot0(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot0) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot0.notifyItemChanged(controller.itemsSlot0.indexOf(item));
            }
        }
    }

    public static void clearSlot11(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot11) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot11.notifyItemChanged(controller.itemsSlot11.indexOf(item));
            }
        }
    }

    public static void clearSlot10(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot10) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot10.notifyItemChanged(controller.itemsSlot10.indexOf(item));
            }
        }
    }

    public static void clearSlot12(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot12) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot12.notifyItemChanged(controller.itemsSlot12.indexOf(item));
            }
        }
    }

    public static void clearSlot8(ChargingEffectController controller) {
        for (ChoiceItem item : (ArrayList<ChoiceItem>) controller.itemsSlot8) {
            if (item.highlighted) {
                item.highlighted = false;
                controller.adapterSlot8.notifyItemChanged(controller.itemsSlot8.indexOf(item));
            }
        }
    }

    /**
     * Records the chosen effect, then posts delayedShow after 300 ms or shows an
     * interstitial, depending on AppUtils.shouldShowAds.
     */
    public final void show(int groupId, int posId, int rawId, boolean isPremium) {
        this.groupId = groupId;
        this.posId = posId;
        this.rawId = rawId;
        this.isPremium = isPremium;
        // This is the value launchDemo checks, and nothing here resets it afterward.
        state = 1;
        if (AppUtils.shouldShowAds(activity)) {
            if (handler == null) {
                handler = new Handler();
            }
            // Two show calls within 300 ms leave two posts queued, so delayedShow runs twice.
            handler.postDelayed(delayedShow, 300L);
        } else {
            interstitialPending = true;
            AdmobInterHelper.getInstance().showInterstitial(new DispatchListener(this, 26));
        }
    }

    /**
     * Reloads both native ads only when shouldShowAds is false and more than
     * time_reload_native_main seconds have passed since the last reload. For example, with the
     * value 30 the threshold is 30000 ms: a call 29 s after the previous reload does nothing, and
     * one 31 s after it reloads.
     */
    public final void loadAds() {
        if (System.currentTimeMillis() - lastReloadTime > RemoteConfig.getInstance().getLong("time_reload_native_main") * 1000L && !AppUtils.shouldShowAds(activity)) {
            // The timestamp is set before the loads, so the interval restarts even if a load
            // fails.
            lastReloadTime = System.currentTimeMillis();
            AdmobInterHelper.getInstance().loadNative(1, activity, "SubViewEffectControl", null, null, activity.findViewById(R.id.top_banner_container), 0, null);
            AdmobInterHelper.getInstance().loadNative(2, activity, "SubViewEffectControl", null, null, activity.findViewById(R.id.sub_main_native_banner_container), 0, null);
        }
    }

    /**
     * Starts the demo screen through launcher with the four values stored by show. Before show has
     * run it does nothing; afterward state stays 1, so repeated calls relaunch with the same
     * values.
     */
    public final void launchDemo() {
        if (state == 1) {
            Intent intent = new Intent(activity, ActivityDemoChargingScreen.class);
            intent.putExtra("EXTRAS_RAW_ID", rawId);
            intent.putExtra("EXTRAS_GROUP_ID", groupId);
            intent.putExtra("EXTRAS_POS_ID", posId);
            intent.putExtra("EXTRAS_IS_PREMIUM", isPremium);
            launcher.launch(intent);
        }
    }

    /**
     * Sets applied on the item at currentPosition in the slot chosen by currentSlot, then redraws
     * that slot's whole list.
     */
    public final void applyCustomAnimation(boolean useCustomAnimation) {
        // The stored KEY_CUSTOM_ANIMATION flag overrides the argument. With an argument of true
        // and the flag true, the item ends with applied = false.
        if (database.getStaticBoolean("KEY_CUSTOM_ANIMATION")) {
            useCustomAnimation = false;
        }

        // A missing list or adapter, or a currentPosition outside the list, throws inside this
        // block and is only printed. With a null adapter the item has already been changed, but
        // the list is not redrawn.
        try {
            // Values outside 0 to 13 match no case and change nothing.
            switch (currentSlot) {
                case 0:
                    ((ChoiceItem) itemsSlot0.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot0.notifyDataSetChanged();
                    break;
                case 1:
                    ((ChoiceItem) itemsSlot1.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot1.notifyDataSetChanged();
                    break;
                case 2:
                    ((ChoiceItem) itemsSlot2.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot2.notifyDataSetChanged();
                    break;
                case 3:
                    ((ChoiceItem) itemsSlot3.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot3.notifyDataSetChanged();
                    break;
                case 4:
                    ((ChoiceItem) itemsSlot4.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot4.notifyDataSetChanged();
                    break;
                case 5:
                    ((ChoiceItem) itemsSlot5.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot5.notifyDataSetChanged();
                    break;
                case 6:
                    ((ChoiceItem) itemsSlot6.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot6.notifyDataSetChanged();
                    break;
                case 7:
                    ((ChoiceItem) itemsSlot7.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot7.notifyDataSetChanged();
                    break;
                case 8:
                    ((ChoiceItem) itemsSlot8.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot8.notifyDataSetChanged();
                    break;
                case 9:
                    ((ChoiceItem) itemsSlot9.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot9.notifyDataSetChanged();
                    break;
                case 10:
                    ((ChoiceItem) itemsSlot10.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot10.notifyDataSetChanged();
                    break;
                case 11:
                    ((ChoiceItem) itemsSlot11.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot11.notifyDataSetChanged();
                    break;
                case 12:
                    ((ChoiceItem) itemsSlot12.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot12.notifyDataSetChanged();
                    break;
                case 13:
                    ((ChoiceItem) itemsSlot13.get(currentPosition)).applied = useCustomAnimation;
                    adapterSlot13.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
