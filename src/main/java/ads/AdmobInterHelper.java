/*
 * Decides when an interstitial may appear, fills native-ad and banner slots, and keeps one
 * preloaded native ad ready. Values read through RemoteConfig decide whether ads show at all,
 * which layout variant is used, and whether work goes to AppLovinHelper instead of AdMob. The
 * shared instance holds the interstitial timing state. loadInterConfig sets the interval,
 * threshold and start time that showInterstitial then checks on each screen. loadNative puts a
 * shimmering placeholder in the slot and records the slot on a BaseAdActivity. It then uses the
 * preloaded ad, hands off to AppLovin, or posts a delayed AdMob load, and after a preload is used
 * it starts the next one.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.control.activity.AdAppearActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.video.signal.communication.b_2;
import com.safedk.android.utils.Logger;

import app.ads.BaseAdActivity;
import callbacks.InitListener;
import config.RemoteConfig;
import configstore.ConfigCache;
import configstore.ParameterHandler;
import configstore.TaskResult;
import app.helpers.AppUtils;
import listeners.HolderAdListener;
import utils.ViewUtils;

import java.security.SecureRandom;

import org.json.JSONException;

public final class AdmobInterHelper {
    /**
     * Launches the ad activity from whatever activity is current, tagged with type "inter". Both
     * show paths in showInterstitial end here, and no result is sent to the stored callback from
     * this method.
     */
    public static void showAdActivity() {
        Intent intent = new Intent(AppOpenLifecycleManager.instance.getCurrentActivity(), AdAppearActivity.class);
        intent.putExtra("type", "inter");
        safedkStartActivity(AppOpenLifecycleManager.instance.getCurrentActivity(), intent);
    }

    public static AdmobInterHelper instance;

    /**
     * Creates the shared instance on the first call, with no last show time, no pending banner and
     * no preload holder; later calls return the same object.
     */
    public static AdmobInterHelper getInstance() {
        if (instance == null) {
            instance = new AdmobInterHelper();
            instance.lastShowTime = 0;
            instance.bannerPending = false;
            instance.nativePreload = null;
        }
        return instance;
    }

    /**
     * Any exception from getting the analytics instance for the current activity, or from logging
     * the event, is dropped, so analytics never interrupts the caller.
     */
    public static void logFirebaseEvent(String name) {
        try {
            FirebaseAnalytics.getInstance(AppOpenLifecycleManager.instance.getCurrentActivity())
                    .logEvent(name, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * loadInterstitial does nothing while this is non-null, and showInterstitial uses it to choose
     * between the AdMob and AppLovin paths.
     */
    public InterstitialAd interstitialAd;
    /**
     * Base time in milliseconds for the gap check: a show is allowed only once the current time
     * passes lastShowTime + intervalMillis.
     */
    public long lastShowTime;
    public AdResultCallback callback;
    public long intervalMillis;
    public int countThreshold;
    /**
     * Incremented exactly once per showInterstitial call, on every path, refusals included.
     */
    public int screenCount;
    public boolean bannerPending;
    /**
     * Holder for a native ad fetched ahead of time. Its nativeAd stays null until a loaded ad is
     * set on it, and loadNative uses the holder once and then clears it.
     */
    public NativeAdHolder nativePreload;

    /**
     * Must run before showInterstitial relies on the timing fields. The interval is configured in
     * seconds and converted to milliseconds, e.g. 30 becomes 30000.
     */
    public final void loadInterConfig() {
        intervalMillis = RemoteConfig.getInstance().getLong("inter_distance") * 1000L;

        ParameterHandler configStore = RemoteConfig.getInstance().handler;
        ConfigCache cache = configStore.activatedCache;

        // Read count_screen_inter from the activated values, falling back to the defaults
        Double cached = null;
        // The activated result may be absent, and a missing or non-numeric key throws
        // JSONException. Either case leaves cached null, so the defaults are tried next.
        TaskResult cacheStatus = cache.getCached();
        if (cacheStatus != null) {
            try {
                cached = cacheStatus.values.getDouble("count_screen_inter");
            } catch (JSONException e) {
            }
        }
        double resultDouble;
        if (cached != null) {
            // Listeners are notified only when the value came from the activated set, not from the
            // defaults or the zero fallback.
            configStore.notifyListeners("count_screen_inter", cache.getCached());
            resultDouble = cached;
        } else {
            TaskResult r = configStore.defaultsCache.getCached();
            cached = null;
            if (r != null) {
                try {
                    cached = r.values.getDouble("count_screen_inter");
                } catch (JSONException e) {
                }
            }
            if (cached != null) {
                resultDouble = cached;
            } else {
                // With neither source holding the key, the threshold becomes 0, so the
                // screen-count check never blocks a show.
                ParameterHandler.logMissingValue("count_screen_inter", "Double");
                resultDouble = 0.0;
            }
        }

        // The cast drops any fraction, e.g. 2.9 gives 2.
        countThreshold = (int) resultDouble;

        Log.i("dev.log", "AdmobHelp: TimeDistanceBetweenInter = " + this.intervalMillis);
        Log.i("dev.log", "AdmobHelp: CountScreenInter = " + countThreshold);
        // Starting the count at the threshold lets the first eligible screen pass the count check,
        // because showInterstitial increments before comparing: threshold 3 gives count 4 on the
        // first call.
        screenCount = countThreshold;
        // Backdates the last show so the first interstitial waits inter_distance_start seconds
        // instead of the full interval. With 60 and 20, lastShowTime is now minus 40000 ms, and
        // the gap check passes 60000 ms after that, which is 20 seconds from now.
        lastShowTime = System.currentTimeMillis() - (RemoteConfig.getInstance().getLong("inter_distance") - RemoteConfig.getInstance().getLong("inter_distance_start")) * 1000;
    }

    public final void loadInterstitial(Activity activity) {
        if (interstitialAd != null) {
            return;
        }
        // Either remote flag or the session preference sends the load to AppLovin, which
        // initializes its SDK first; AdMob is then not requested.
        if (RemoteConfig.getInstance().getBoolean("applovin_enable")
                || RemoteConfig.getInstance().getBoolean("applovin_enable_inter")
                || AppUtils.getBooleanPref("admob_disable_session")) {
            AppLovinHelper.getInstance().initSdkThenLoadInterstitial(activity);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        Log.i("dev.log", "Admob: InterstitialAd load ads");
        String interAdId = RemoteConfig.getInstance().getString("admob_inter");
        // An empty remote id falls back to the id in the app's string resources.
        if (interAdId.isEmpty()) {
            interAdId = activity.getString(2131951657);
        }
        InterstitialAd.load(activity, interAdId, adRequest, new CoroutineOwner(this, activity));
    }

    /**
     * Resets the gap base to the given time. The log shows how many whole seconds ago that was,
     * e.g. a time 4500 ms in the past logs 4.
     */
    public final void setLoadTime(long loadTime) {
        lastShowTime = loadTime;
        Log.e("dev.log", "AdmobHelp: Time Load = " + (System.currentTimeMillis() - loadTime) / 1000);
    }

    public final void loadBanner(Activity activity, String screenName, RelativeLayout layout) {
        bannerPending = false;
        if (activity == null) {
            return;
        }

        // Only the text after the last dot is used as the config key, e.g. "com.app.MainActivity"
        // gives "MainActivity". With no dot, or a dot at index 0, the whole name is kept.
        int dot = screenName.lastIndexOf(".");
        String key = screenName;
        if (dot > 0) {
            key = screenName.substring(dot + 1);
        }

        // The banner is attached only when the user is not ad-free, ads are enabled, and the b_2.k
        // check with "_disable_banner" is false. Otherwise an existing layout is emptied and
        // hidden.
        if (!AppUtils.isAdFree()
                && RemoteConfig.getInstance().getBoolean("enable_ads")
                && !b_2.k(key, "_disable_banner", RemoteConfig.getInstance())) {
            if (layout != null) {
                // Banner creation waits for the container's next global layout pass, when
                // BannerLayoutListener runs with the activity, layout and key.
                layout.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, activity, layout, key));
            }
        } else {
            if (layout != null) {
                layout.removeAllViews();
                layout.requestLayout();
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a placeholder with a running shimmer in the container and hands the slot to AppLovin
     * for the actual ad. Unlike loadNative, it never tries AdMob or the preload.
     */
    public static void inflateNativeAd(BaseAdActivity activity, int index, RelativeLayout container, String key, int margin, AdClickCallback callback) {
        RelativeLayout.LayoutParams params;
        View goneLayout;

        if (b_2.k(key, "_enable_native_larger", RemoteConfig.getInstance())) {
            goneLayout = activity.getLayoutInflater().inflate(2131558631, container, false);
        } else {
            // The configured percentage of requests gets the medium-top placeholder
            int topPercent = (int) RemoteConfig.getInstance().getLong(key + "_percent_native_medium_top");
            // nextInt(100) + 1 yields 1 to 100. With a configured value of 30, draws 1 to 29 pick
            // this layout, which is 29 of 100 equally likely draws; 0 or less never does, and
            // above 100 always does.
            int rnd = new SecureRandom().nextInt(100) + 1;
            if (rnd < topPercent) {
                goneLayout = activity.getLayoutInflater().inflate(2131558643, container, false);
            } else if (!b_2.k(key, "_bottom_new", RemoteConfig.getInstance())) {
                goneLayout = activity.getLayoutInflater().inflate(2131558640, container, false);
            } else {
                goneLayout = activity.getLayoutInflater().inflate(2131558639, container, false);
            }
        }

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with the same dp margin
        // converted to pixels on all four sides.
        params = new RelativeLayout.LayoutParams(-1, -2);
        params.setMargins(ViewUtils.dpToPx(activity, margin),
                ViewUtils.dpToPx(activity, margin),
                ViewUtils.dpToPx(activity, margin),
                ViewUtils.dpToPx(activity, margin));
        container.addView(goneLayout, params);
        container.requestLayout();

        RelativeLayout parent = container.findViewById(2131362243);
        ShimmerFrameLayout shimmer = parent.findViewById(2131363083);
        if (shimmer != null) {
            shimmer.startShimmer();
        }

        container.requestLayout();

        AppLovinHelper.getInstance().initSdkThenLoadNative(
                index, activity, key, container, goneLayout, margin, callback);
    }

    public final void loadNative(int index, Activity activity, String screenName, String dialogTitle,
                                 AdCompletionCallback dialogCallback, View parentView, int margin, AdClickCallback callback) {
        if (activity.isDestroyed()) {
            return;
        }

        Log.i("dev.log", "Start LoadNative: " + screenName);

        int dot = screenName.lastIndexOf(".");
        String key = screenName;
        if (dot > 0) {
            key = screenName.substring(dot + 1);
        }

        View dialogView = null;
        ImageView closeButton = null;
        LinearLayout dialogContainer = activity.findViewById(2131362609);

        // The dialog button is set up only when this container exists and a title is given.
        // Otherwise dialogView and closeButton stay null, and every later visibility change for
        // them is skipped.
        if (dialogContainer != null && dialogTitle != null) {
            if (b_2.k(key, "_enable_anim", RemoteConfig.getInstance())) {
                if (b_2.k(key, "_show_ic", RemoteConfig.getInstance())) {
                    // Runs only when the b_2.k check with "_enable_anim" is true. The animation
                    // starts 200 ms later, with argument 1 when the icon variant is configured and
                    // 2 otherwise.
                    new Handler().postDelayed(new AnimationRunnable(dialogContainer, 1), 200);
                } else {
                    new Handler().postDelayed(new AnimationRunnable(dialogContainer, 2), 200);
                }
            }

            View dialogLayout = activity.getLayoutInflater().inflate(2131558651, null);
            dialogContainer.removeAllViews();
            dialogContainer.addView(dialogLayout, new RelativeLayout.LayoutParams(-2, -1));
            dialogContainer.requestLayout();

            TextView text = dialogContainer.findViewById(2131363697);
            closeButton = dialogContainer.findViewById(2131362399);
            ViewUtils.styleIcon(activity, closeButton);
            text.setText(dialogTitle);

            if (b_2.k(key, "_show_button_only_text", RemoteConfig.getInstance())) {
                text.setBackgroundResource(0);
                text.setTextColor(ViewUtils.getThemeColor(activity, 2130968954));
            }

            // Both controls report to the same dialogCallback, the text with 0 and the icon with
            // 1.
            text.setOnClickListener(new ButtonClickListener(dialogCallback, 0));
            closeButton.setOnClickListener(new ButtonClickListener(dialogCallback, 1));

            // After this exactly one of icon and text is visible, chosen by the b_2.k check with
            // "_show_ic".
            if (b_2.k(key, "_show_ic", RemoteConfig.getInstance())) {
                closeButton.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }

            if (!RemoteConfig.getInstance().getString("color_ic_done").isEmpty()) {
                if (b_2.k(key, "_color_ic_done_alpha_disable", RemoteConfig.getInstance())) {
                    // Keeps the RGB bits of the configured colour and forces alpha to 0x7F, about
                    // half opacity: "#FF3366" becomes 0x7FFF3366. Color.parseColor throws
                    // IllegalArgumentException on text it cannot parse.
                    int alphaColor = (Color.parseColor(RemoteConfig.getInstance().getString("color_ic_done")) & 0x00FFFFFF) | 0x7F000000;
                    closeButton.setColorFilter(alphaColor, PorterDuff.Mode.SRC_IN);
                } else {
                    closeButton.setColorFilter(Color.parseColor(RemoteConfig.getInstance().getString("color_ic_done")));
                }
            } else {
                closeButton.setColorFilter(ViewUtils.getThemeColor(activity, 2130968954));
            }

            dialogView = text;
        }

        RelativeLayout adContainer;
        // When parentView is given, the slot is looked up inside it instead of in the activity.
        if (parentView != null) {
            adContainer = parentView.findViewById(2131363027);
        } else {
            adContainer = activity.findViewById(2131363027);
        }

        // When ads are off for the user or globally, the slot is emptied, the icon hidden and the
        // text shown, and nothing is loaded.
        if (AppUtils.isAdFree()
                || !RemoteConfig.getInstance().getBoolean("enable_ads")
                || RemoteConfig.getInstance().getBoolean("disable_ads_native")) {
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.requestLayout();
            }

            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            if (dialogView != null) {
                dialogView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // A banner replaces the native ad for this key; loadBanner handles a null container
        // itself.
        if (b_2.k(key, "_enable_banner", RemoteConfig.getInstance())) {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            if (dialogView != null) {
                dialogView.setVisibility(View.VISIBLE);
            }
            loadBanner(activity, key, adContainer);
            return;
        }

        if (b_2.k(key, "_disable_native", RemoteConfig.getInstance())) {
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.requestLayout();
            }

            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            if (dialogView != null) {
                dialogView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // smallLayout is the loading placeholder shown first, and adLayout holds the NativeAdView
        // filled by the AdMob and preload paths.
        View smallLayout;
        View adLayout;

        if (b_2.k(key, "_enable_native_larger", RemoteConfig.getInstance())) {
            if (b_2.k(key, "_bottom_new", RemoteConfig.getInstance())) {
                smallLayout = activity.getLayoutInflater().inflate(2131558631, adContainer, false);
                adLayout = activity.getLayoutInflater().inflate(2131558628, adContainer, false);
            } else {
                smallLayout = activity.getLayoutInflater().inflate(2131558631, adContainer, false);
                adLayout = activity.getLayoutInflater().inflate(2131558632, adContainer, false);
            }
        } else {
            // The configured percentage of requests gets the medium-top layout
            int topPercent = (int) RemoteConfig.getInstance().getLong(key + "_percent_native_medium_top");
            // Same 1 to 100 draw as in inflateNativeAd: for a value of 30, 29 of 100 draws choose
            // the medium-top pair.
            int rnd = new SecureRandom().nextInt(100) + 1;

            if (rnd < topPercent) {
                smallLayout = activity.getLayoutInflater().inflate(2131558643, adContainer, false);
                adLayout = activity.getLayoutInflater().inflate(2131558644, adContainer, false);
            } else if (b_2.k(key, "_bottom_new", RemoteConfig.getInstance())) {
                smallLayout = activity.getLayoutInflater().inflate(2131558639, adContainer, false);
                adLayout = activity.getLayoutInflater().inflate(2131558636, adContainer, false);
            } else {
                smallLayout = activity.getLayoutInflater().inflate(2131558640, adContainer, false);
                adLayout = activity.getLayoutInflater().inflate(2131558641, adContainer, false);
            }
        }

        // With no slot found, nothing is recorded or loaded and the method ends.
        if (adContainer != null) {
            // Remember the slot on the activity so the ad can be reloaded later
            try {
                // Slots 1 to 5 store the container, key, margin and callback on the activity, and
                // other indexes store nothing. For an activity that is not a BaseAdActivity, the
                // cast throws, and the exception is caught and ignored.
                if (index == 1) {
                    ((BaseAdActivity) activity).containerFirst = adContainer;
                    ((BaseAdActivity) activity).adKeyFirst = key;
                    ((BaseAdActivity) activity).adIndexFirst = margin;
                    ((BaseAdActivity) activity).adRequestFirst = callback;
                } else if (index == 2) {
                    ((BaseAdActivity) activity).containerSecond = adContainer;
                    ((BaseAdActivity) activity).adKeySecond = key;
                    ((BaseAdActivity) activity).adIndexSecond = margin;
                    ((BaseAdActivity) activity).adRequestSecond = callback;
                } else if (index == 3) {
                    ((BaseAdActivity) activity).containerThird = adContainer;
                    ((BaseAdActivity) activity).adKeyThird = key;
                    ((BaseAdActivity) activity).adIndexThird = margin;
                    ((BaseAdActivity) activity).adRequestThird = callback;
                } else if (index == 4) {
                    ((BaseAdActivity) activity).containerFourth = adContainer;
                    ((BaseAdActivity) activity).adKeyFourth = key;
                    ((BaseAdActivity) activity).adIndexFourth = margin;
                    ((BaseAdActivity) activity).adRequestFourth = callback;
                } else if (index == 5) {
                    ((BaseAdActivity) activity).containerFifth = adContainer;
                    ((BaseAdActivity) activity).adKeyFifth = key;
                    ((BaseAdActivity) activity).adIndexFifth = margin;
                    ((BaseAdActivity) activity).adRequestFifth = callback;
                }
            } catch (Exception ignored) {
            }

            adContainer.removeAllViews();

            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(-1, -2);
            loadingParams.setMargins(ViewUtils.dpToPx(activity, margin),
                    ViewUtils.dpToPx(activity, margin),
                    ViewUtils.dpToPx(activity, margin),
                    ViewUtils.dpToPx(activity, margin));
            adContainer.addView(smallLayout, loadingParams);
            adContainer.requestLayout();

            RelativeLayout nativeFrame;
            if (parentView != null) {
                nativeFrame = parentView.findViewById(2131362243);
            } else {
                nativeFrame = activity.findViewById(2131362243);
            }

            ShimmerFrameLayout shimmer = nativeFrame.findViewById(2131363083);
            if (shimmer != null) {
                shimmer.startShimmer();
            }

            // Any of the four flags moves loading to AppLovin, and the AdMob id is then never
            // resolved.
            boolean useApplovinNative = RemoteConfig.getInstance().getBoolean("applovin_enable")
                    || AppUtils.getBooleanPref("admob_disable_session")
                    || RemoteConfig.getInstance().getBoolean("applovin_enable_native")
                    || b_2.k(key, "_applovin_enable_native", RemoteConfig.getInstance());

            if (useApplovinNative) {
                if (RemoteConfig.getInstance().getBoolean("applovin_native_disable")) {
                    adContainer.removeAllViews();
                    adContainer.requestLayout();
                    return;
                }

                // The AppLovin load is posted to run 10 ms later on the current thread's looper
                // rather than inside this call.
                new Handler().postDelayed(new AppLovinNativeRunnable(index, activity, key, adContainer, smallLayout, margin, callback), 10);
                return;
            }

            NativeAdView nativeView = adLayout.findViewById(2131362875);
            String nativeAdId;
            // Id precedence is the per-key "<key>_native_id" value, then "admob_native", then the
            // bundled string resource. For example, key "MainActivity" reads
            // "MainActivity_native_id" first.
            if (RemoteConfig.getInstance().getString(key + "_native_id").isEmpty()) {
                nativeAdId = RemoteConfig.getInstance().getString("admob_native");
                if (nativeAdId.isEmpty()) {
                    nativeAdId = activity.getString(2131951660);
                }
            } else {
                nativeAdId = RemoteConfig.getInstance().getString(key + "_native_id");
            }

            AppUtils.putIntPref(0, nativeAdId + "_click");

            // This per-key flag still sends the load to AppLovin, after the placeholder has been
            // added and the id resolved.
            if (b_2.k(key, "_disable_ads_native_admob", RemoteConfig.getInstance())) {
                AppLovinHelper.getInstance().initSdkThenLoadNative(
                        index, activity, key, adContainer, smallLayout, margin, callback);
                return;
            }

            // The preload is used only when a holder exists, its ad has arrived, and preloading is
            // not disabled; otherwise the AdMob load below runs.
            if (nativePreload != null && nativePreload.nativeAd != null && !RemoteConfig.getInstance().getBoolean("disable_preload_native")) {
                nativePreload.info = new PreloadNativeListener(this, nativeAdId, adContainer, index, activity, callback);

                if (shimmer != null) {
                    shimmer.stopShimmer();
                }

                NativeAd loadedAd = nativePreload.nativeAd;
                // Slots 1 to 5 map to the header, footer, first, second and third ad fields on the
                // activity.
                if (!(activity instanceof BaseAdActivity)) {
                    // Only a BaseAdActivity keeps a reference to the shown ad.
                } else if (index == 1) {
                    ((BaseAdActivity) activity).nativeAdHeader = loadedAd;
                } else if (index == 2) {
                    ((BaseAdActivity) activity).nativeAdFooter = loadedAd;
                } else if (index == 3) {
                    ((BaseAdActivity) activity).nativeAdFirst = loadedAd;
                } else if (index == 4) {
                    ((BaseAdActivity) activity).nativeAdSecond = loadedAd;
                } else if (index == 5) {
                    ((BaseAdActivity) activity).nativeAdThird = loadedAd;
                }

                Log.i("dev.log", "Admob: Native Preload Showed");

                if (nativeView != null) {
                    NativeAd ad = nativePreload.nativeAd;
                    if (ad != null) {
                        ViewUtils.populateNativeAdView(ad, nativeView);
                    }
                }

                nativeFrame.removeAllViews();
                nativeFrame.addView(nativeView);
                // Each preloaded ad is shown once: the holder is dropped and a fresh preload
                // starts at once for the next slot.
                nativePreload = null;
                preloadNative(activity);
                if (activity instanceof BaseAdActivity) {
                    ((BaseAdActivity) activity).needsNativeReload = true;
                }
                return;
            }

            // Without a usable preload, the AdMob load is posted 10 ms later with the views it
            // must fill; key is passed twice.
            new Handler().postDelayed(new AdmobNativeRunnable(this, activity, nativeAdId, key, shimmer,
                    index, nativeFrame, nativeView, key, adContainer, smallLayout, margin, callback), 10);
        }
    }

    /**
     * Sets an empty holder before the request, so loadNative's preload check fails until an ad is
     * set on it and falls through to a direct load. An earlier holder is then no longer reachable
     * through nativePreload.
     */
    public final void preloadNative(Activity activity) {
        NativeAdHolder holder = new NativeAdHolder();
        holder.nativeAd = null;
        nativePreload = holder;

        // Preloads use only the global "admob_native" id or the string-resource fallback, never a
        // per-key id.
        String nativeId = RemoteConfig.getInstance().getString("admob_native");
        if (nativeId.isEmpty()) {
            nativeId = activity.getString(2131951660);
        }

        // The loaded ad goes to an InitListener built with 16, the holder and the activity, and
        // load events go to a HolderAdListener with the same holder.
        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeId).forNativeAd(new InitListener(16, holder, activity));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();

        builder.withNativeAdOptions(options);
        AdLoader loader = builder.withAdListener(new HolderAdListener(holder, 3)).build();

        Log.e("dev.log", "Admob Native PreLoad: Loading");
        loader.loadAd(new AdRequest.Builder().build());
    }

    // Counts the screen and shows an interstitial once the screen count and the time gap allow it
    public final void showInterstitial(AdResultCallback callback) {
        // screenCount rises by one on every path through this method, so refused screens still
        // count toward the threshold.
        Activity currentActivity = AppOpenLifecycleManager.instance.getCurrentActivity();
        boolean blocked =
                currentActivity == null
                        || !(AppOpenLifecycleManager.instance.getCurrentActivity() instanceof BaseAdActivity);

        String activityName;
        if (blocked) {
            screenCount++;
            callback.onResult(false);
            return;
        }

        // The key is the activity class name after its last dot, e.g. "class com.app.MainActivity"
        // gives "MainActivity".
        activityName = AppOpenLifecycleManager.instance.getCurrentActivity().getClass().toString();
        int dot = activityName.lastIndexOf(".");
        String key = activityName;
        if (dot > 0) {
            key = activityName.substring(dot + 1);
        }

        if (b_2.k(key, "_disable_inter", RemoteConfig.getInstance())) {
            screenCount++;
            callback.onResult(false);
            return;
        }

        screenCount++;
        Log.e("dev.log", "Count Screen :" + screenCount + ", Time Load: " + (System.currentTimeMillis() - lastShowTime) / 1000);

        if (AppOpenLifecycleManager.instance.getCurrentActivity() == null || !(AppOpenLifecycleManager.instance.getCurrentActivity() instanceof BaseAdActivity)) {
            callback.onResult(false);
            return;
        }

        // The callback is kept only once the activity checks pass; later refusals still answer it
        // directly.
        this.callback = callback;

        // Refuses when ads are off, the count is below the threshold, or the gap has not passed.
        // With lastShowTime T and a 30000 ms interval, a call at T+30000 is refused and one at
        // T+30001 may proceed. Threshold 3 with count 2 before the call gives 3, which passes.
        if (AppUtils.isAdFree()
                || !RemoteConfig.getInstance().getBoolean("enable_ads")
                || screenCount < countThreshold
                || lastShowTime + intervalMillis >= System.currentTimeMillis()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        Activity activity = AppOpenLifecycleManager.instance.getCurrentActivity();
        boolean hasInterstitial = interstitialAd != null
                && (activity instanceof Activity);

        // With no AdMob interstitial, the ad activity still opens when AppLovin reports a ready
        // interstitial for the current activity and its session flag is off.
        if (!hasInterstitial) {
            if (!AppLovinHelper.getInstance().isInterstitialReady(AppOpenLifecycleManager.instance.getCurrentActivity())
                    || AppUtils.getBooleanPref("applovin_disable_session")) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            showAdActivity();
            return;
        }

        // When AdMob is switched off for the session, the held AdMob ad is not enough: AppLovin
        // must be ready and enabled, or the call is refused.
        if (AppUtils.getBooleanPref("admob_disable_session")
                && (!AppLovinHelper.getInstance().isInterstitialReady(AppOpenLifecycleManager.instance.getCurrentActivity())
                || AppUtils.getBooleanPref("applovin_disable_session"))) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        showAdActivity();
    }

    /**
     * Logs the call, then starts the activity unless the intent is null.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
