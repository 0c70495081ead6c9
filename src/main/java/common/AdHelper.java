/*
 * Builds the premium-offer dialog once per helper and reuses it. The first show inflates the
 * layout, wires the buy and close buttons, and sets the texts and fonts; later calls only update
 * the price and show the dialog again. Every show also asks for a native ad in the dialog's
 * container when ads are allowed. The static checks are thin wrappers: three answer whether
 * premium is not yet bought, and two whether ads are on.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ads.AdmobInterHelper;
import app.ads.BaseAdActivity;
import app.chart.style2.ChargingClickListener;
import app.chart.style2.FontManager;
import app.helpers.AppUtils;
import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * The premium offer of the main and preview screens: a dialog with the price that billing gives
 * (show), a buy button (ChargingClickListener 1, the host's purchase flow) and a native ad. The
 * static checks tell the screens whether to offer premium or show ads.
 */
public final class AdHelper {
    public final BaseAdActivity activity;
    public final FontManager fontManager;
    /**
     * Null until the first show, so refreshLabels, refreshFonts and loadAd do nothing before then.
     */
    public View view;
    private Dialog dialog;

    public AdHelper(BaseAdActivity activity, FontManager fontManager) {
        this.activity = activity;
        this.fontManager = fontManager;
    }

    /** Premium is offered (and premium items marked) only to a user who has not bought it. */
    public static boolean canShow(Context context) {
        return !AppUtils.isPremium(context);
    }

    public static boolean isEligible(Context context) {
        return canShow(context);
    }

    public static boolean isCompactScreen(Context context) {
        return canShow(context);
    }

    public static boolean canShowNativeAd(Context context) {
        // Both conditions must hold: an ad-free user sees no ads even when enable_ads is true.
        return !AppUtils.isAdFree() && RemoteConfig.getInstance().getBoolean("enable_ads");
    }

    public static boolean canShowAds(Context context) {
        return canShowNativeAd(context);
    }

    /** The app keeps no status text of its own, so callers show their counters instead. */
    public static String getStatusText() {
        return "";
    }

    public static String getStatusSummary() {
        return getStatusText();
    }

    public void show(String price) {
        // A null dialog marks the first show; view is set before the lookups below, which all
        // search it.
        if (dialog == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.dialog_premium_offer, null);
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            view.findViewById(R.id.premium_buy).setOnClickListener(new ChargingClickListener(this, 1));
            view.findViewById(R.id.premium_close).setOnClickListener(v -> dialog.dismiss());
            refreshLabels();
            refreshFonts();
        }
        ((TextView) view.findViewById(R.id.premium_price)).setText(price);
        dialog.show();
        // Requested after show, and again on every show, so reopening the dialog asks for an ad
        // again.
        loadAd();
    }

    public void showPrice(String price) {
        show(price);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Returns whether a dialog was actually closed, so the caller can tell if anything happened.
     */
    public boolean dismissIfShowing() {
        if (!isShowing()) {
            return false;
        }
        dialog.dismiss();
        return true;
    }

    public void refreshLabels() {
        if (view != null) {
            ((TextView) view.findViewById(R.id.premium_title)).setText(R.string.premium_offer_title);
            ((TextView) view.findViewById(R.id.premium_buy)).setText(R.string.premium_offer_buy);
        }
    }

    public void refreshFonts() {
        if (view != null) {
            fontManager.applyBold((TextView) view.findViewById(R.id.premium_title));
            fontManager.applyRegular((TextView) view.findViewById(R.id.premium_price));
            fontManager.applyBold((TextView) view.findViewById(R.id.premium_buy));
        }
    }

    public void loadAd() {
        if (view != null && canShowNativeAd(activity)) {
            AdmobInterHelper.getInstance().loadNative(5, activity, "PremiumDialog", null, null, view.findViewById(R.id.native_ad_container), 8, null);
        }
    }
}
