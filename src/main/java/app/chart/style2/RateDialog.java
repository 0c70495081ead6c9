/*
 * Builds and drives a bottom-anchored rating sheet over a BaseAdActivity. The three-argument show
 * must run first: it creates the LifecycleDialog, inflates the layout, caches the views into
 * fields and wires star, close and submit clicks to RateDialogClickListener. show(boolean) then
 * fills the texts for the liked or not-liked path and displays the dialog. The useNativeAd flag,
 * set by loadNativeAd, chooses between the ad layout and the plain rating layout, and
 * updateLayoutParams resizes the panels for the current orientation. The click handlers read the
 * liked, sendFeedback, openStore and fromSettings fields that this class keeps.
 */
package app.chart.style2;

import common.AdHelper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.BaseAdActivity;
import app.helpers.AppUtils;
import app.ui.LifecycleDialog;
import battery.storage.ChargingDatabase;
import ads.AdmobInterHelper;
import config.RemoteConfig;
import callback.DialogCancelListener;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class RateDialog {
    public final BaseAdActivity activity;
    /**
     * Set by the three-argument show; it picks the settings subtitle, and it lets closing a liked
     * dialog play the host's entrance animation.
     */
    public boolean fromSettings;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public LinearLayout contentLayout;
    public LinearLayout ratingLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView messageText;
    public TextView submitButton;
    public View contentView;
    public View nativeAdView;
    public View feedbackPanel;
    public View ratingPanel;
    public ChargingDatabase preferences;
    /**
     * True once loadNativeAd gets past its ads check; show(boolean) and updateLayoutParams branch
     * on it to lay out the ad container or the rating panel.
     */
    public boolean useNativeAd;
    /**
     * Millisecond timestamp from the first show(boolean) or the last throttled reload;
     * loadNativeAd measures the remote reload interval from it.
     */
    public long lastNativeLoadTime;
    /**
     * Stays false until show(boolean) first runs, so the throttled reload branch in loadNativeAd
     * cannot fire before the dialog has been shown once.
     */
    public boolean nativeRequested;
    public LifecycleDialog dialog;
    /**
     * Records which path show(boolean) last took; the close and submit handlers branch on it.
     */
    public boolean liked;
    /**
     * Star taps in RateDialogClickListener set this flag and openStore, and each show clears them;
     * submit checks openStore first, then this flag.
     */
    public boolean sendFeedback;
    public boolean openStore;

    /**
     * Only stores the host activity; the view fields stay null until the three-argument show
     * builds them, so the other methods need that call first.
     */
    public RateDialog(BaseAdActivity baseAdActivity) {
        this.sendFeedback = false;
        this.openStore = false;
        this.useNativeAd = false;
        this.lastNativeLoadTime = 0L;
        this.activity = baseAdActivity;
    }

    /**
     * Clears useNativeAd as well as hiding the ad, so the following updateLayoutParams takes its
     * rating-panel branch.
     */
    public final void showRatingLayout() {
        this.useNativeAd = false;
        View view = this.nativeAdView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.ratingPanel.setVisibility(View.VISIBLE);
        // A solid background replaces the rate_shape drawable that showNativeAdLayout sets.
        this.contentLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.background));
        updateLayoutParams();
    }

    /**
     * Looks the four text views up by id again instead of using the cached fields, so contentView
     * must already be inflated.
     */
    public final void bindTextViews(FontManager fontManager) {
        fontManager.applyBold((TextView) this.contentView.findViewById(R.id.tv_title));
        fontManager.applyRegular((TextView) this.contentView.findViewById(R.id.body));
        fontManager.applyBold((TextView) this.contentView.findViewById(R.id.tv_subtitle));
        fontManager.applyBold((TextView) this.contentView.findViewById(R.id.tv_sure));
    }

    /**
     * Resets the submit flags and builds a new dialog on every call, so an earlier dialog instance
     * is replaced rather than reused.
     */
    public final void show(boolean fromSettings, ChargingDatabase chargingDatabase, FontManager fontManager) {
        this.openStore = false;
        this.sendFeedback = false;
        this.fromSettings = fromSettings;
        Activity activity = this.activity;
        this.dialog = new LifecycleDialog(activity, R.style.BottomSheetDialogStyle);
        this.dialog.context = activity;
        this.preferences = chargingDatabase;
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
        // setContentView.
        this.dialog.requestWindowFeature(1);
        // When there is no window, the method returns early and leaves every view field unset.
        if (this.dialog.getWindow() == null) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        if (layoutInflater == null) {
            return;
        }
        View inflate = layoutInflater.inflate(R.layout.layout_rate_dialog, (ViewGroup) null, false);
        this.contentView = inflate;
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(inflate);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width, wraps
        // its height and is pinned to the bottom.
        this.dialog.getWindow().setLayout(-1, -2);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        this.contentLayout = (LinearLayout) this.contentView.findViewById(R.id.llContent);
        this.titleText = (TextView) this.contentView.findViewById(R.id.tv_title);
        this.messageText = (TextView) this.contentView.findViewById(R.id.body);
        this.subtitleText = (TextView) this.contentView.findViewById(R.id.tv_subtitle);
        this.submitButton = (TextView) this.contentView.findViewById(R.id.tv_sure);
        FrameLayout frameLayout = (FrameLayout) this.contentView.findViewById(R.id.layout_nope);
        FrameLayout frameLayout2 = (FrameLayout) this.contentView.findViewById(R.id.layout_sure);
        this.ratingLayout = (LinearLayout) this.contentView.findViewById(R.id.nativeLlContent);
        this.nativeAdView = this.contentView.findViewById(R.id.native_ad_container);
        if (!AdHelper.canShowNativeAd(this.activity)) {
            // Hidden at build time; showNativeAdLayout makes it visible again when useNativeAd is
            // set.
            this.nativeAdView.setVisibility(View.GONE);
        }
        this.ratingPanel = this.contentView.findViewById(R.id.rating_container_panel);
        this.feedbackPanel = this.contentView.findViewById(R.id.feedback_container_panel);
        this.star1 = (ImageView) this.contentView.findViewById(R.id.star1);
        this.star2 = (ImageView) this.contentView.findViewById(R.id.star2);
        this.star3 = (ImageView) this.contentView.findViewById(R.id.star3);
        this.star4 = (ImageView) this.contentView.findViewById(R.id.star4);
        this.star5 = (ImageView) this.contentView.findViewById(R.id.star5);
        // Tags 0 to 4 light one to five stars. Tag 5 is the nope frame, which closes, and tag 6 is
        // the sure frame, which submits.
        this.star1.setOnClickListener(new RateDialogClickListener(this, 0));
        this.star2.setOnClickListener(new RateDialogClickListener(this, 1));
        this.star3.setOnClickListener(new RateDialogClickListener(this, 2));
        this.star4.setOnClickListener(new RateDialogClickListener(this, 3));
        this.star5.setOnClickListener(new RateDialogClickListener(this, 4));
        this.dialog.setOnCancelListener(new DialogCancelListener(this, 2));
        frameLayout.setOnClickListener(new RateDialogClickListener(this, 5));
        frameLayout2.setOnClickListener(new RateDialogClickListener(this, 6));
        bindTextViews(fontManager);
    }

    /**
     * Sets useNativeAd and requests a native ad into the container. With forceLoad it requests at
     * once; otherwise it reloads only after show(boolean) has run and the interval has passed.
     * isRateDialog only chooses the placement name passed to loadNative.
     */
    public final void loadNativeAd(boolean isRateDialog, boolean forceLoad) {
        String str;
        BaseAdActivity baseAdActivity = this.activity;
        // When this check is true, the container is hidden, useNativeAd is cleared and no request
        // is made.
        if (AppUtils.shouldShowAds(baseAdActivity)) {
            this.useNativeAd = false;
            View view = this.nativeAdView;
            if (view != null) {
                view.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.useNativeAd = true;
        if (forceLoad) {
            if (isRateDialog) {
                str = "RateDialog";
            } else {
                str = "RatedDialog";
            }
            AdmobInterHelper.getInstance().loadNative(5, baseAdActivity, str, null, null, this.contentView.findViewById(R.id.native_ad_container), 8, null);
            return;
        }
        // reload only after the remotely configured interval (in seconds) has passed
        if (this.nativeRequested && System.currentTimeMillis() - this.lastNativeLoadTime > RemoteConfig.getInstance().getLong("time_reload_native_rate") * 1000L) {
            // Example: with a configured value of 30, a call 31000 ms after the last load reloads
            // and restarts the clock here, while a call at 29000 ms does nothing.
            this.lastNativeLoadTime = System.currentTimeMillis();
            AdmobInterHelper.getInstance().loadNative(5, baseAdActivity, isRateDialog ? "RateDialog" : "RatedDialog", null, null, this.contentView.findViewById(R.id.native_ad_container), 8, null);
        }
    }

    /**
     * Swaps the rating panel for the ad container and gives the content the rate_shape background;
     * useNativeAd is left as the caller set it.
     */
    public final void showNativeAdLayout() {
        View view = this.nativeAdView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        this.ratingPanel.setVisibility(View.GONE);
        this.contentLayout.setBackgroundResource(R.drawable.rate_shape);
        this.contentLayout.requestLayout();
        updateLayoutParams();
    }

    /**
     * Displays the prepared dialog. The liked path clears the stars and submit flags and asks for
     * a rating. The other path hides the feedback panel, turns the submit button into an exit
     * button, and shows the title with an empty message.
     */
    public final void show(boolean liked) {
        // Only the first call stamps the time, so later showings do not push back the next
        // throttled reload in loadNativeAd.
        if (!this.nativeRequested) {
            this.nativeRequested = true;
            this.lastNativeLoadTime = System.currentTimeMillis();
        }
        updateLayoutParams();
        this.liked = liked;
        if (liked) {
            // Clearing the stars keeps a previous selection from carrying over to the next
            // showing.
            this.star1.setImageResource(R.drawable.star_not_selected);
            this.star2.setImageResource(R.drawable.star_not_selected);
            this.star3.setImageResource(R.drawable.star_not_selected);
            this.star4.setImageResource(R.drawable.star_not_selected);
            this.star5.setImageResource(R.drawable.star_not_selected);
            if (this.fromSettings) {
                this.subtitleText.setText(R.string.rate_feedback_title_setting);
            } else {
                this.subtitleText.setText(R.string.rate_feedback_title);
            }
            this.submitButton.setText(R.string.rate_feedback_yes);
            this.messageText.setText(R.string.rate_message);
            this.sendFeedback = false;
            this.openStore = false;
            if (this.useNativeAd) {
                showNativeAdLayout();
            } else {
                showRatingLayout();
            }
        } else {
            // This path never calls showRatingLayout, so the ad container keeps whatever state
            // earlier calls left it in unless useNativeAd is set.
            this.feedbackPanel.setVisibility(View.GONE);
            this.subtitleText.setText(R.string.rate_feedback_title);
            this.submitButton.setText(R.string.exit_app);
            if (this.useNativeAd) {
                showNativeAdLayout();
            }
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(R.string.rate_oh_title);
            this.messageText.setText("");
        }
        this.dialog.show();
    }

    /**
     * Recomputes sizes from the orientation and useNativeAd. In landscape the content is laid out
     * side by side and the active panel gets four ninths of the screen width; in portrait it is
     * full width. Any exception is printed, and the layout can be left partly updated.
     */
    public final void updateLayoutParams() {
        BaseAdActivity baseAdActivity = this.activity;
        try {
            // An orientation of 2 is Configuration.ORIENTATION_LANDSCAPE.
            boolean landscape = baseAdActivity.getResources().getConfiguration().orientation == 2;
            int screenWidth = AppUtils.getScreenWidth(baseAdActivity);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentLayout.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -2;
            if (landscape) {
                this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            }
            this.contentLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.nativeAdView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.ratingLayout.getLayoutParams();
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.ratingPanel.getLayoutParams();
            if (this.useNativeAd) {
                layoutParams2.width = -1;
                layoutParams2.height = -2;
                if (landscape) {
                    // Example: on an 1800 px wide screen the panel gets 1800 * 4 / 9 = 800 px.
                    layoutParams3.width = (screenWidth * 4) / 9;
                } else {
                    layoutParams3.width = -1;
                }
                layoutParams3.height = -2;
            } else {
                layoutParams3.width = -1;
                layoutParams3.height = -2;
                if (landscape) {
                    layoutParams4.width = (screenWidth * 4) / 9;
                    // In landscape the 16dp gap goes on the end side of the rating panel; in
                    // portrait it goes below the panel, matching the horizontal or vertical
                    // content orientation.
                    layoutParams4.setMarginEnd(baseAdActivity.getResources().getDimensionPixelSize(R.dimen.dp16));
                    layoutParams4.bottomMargin = 0;
                } else {
                    layoutParams4.width = -1;
                    layoutParams4.setMarginEnd(0);
                    layoutParams4.bottomMargin = baseAdActivity.getResources().getDimensionPixelSize(R.dimen.dp16);
                }
                layoutParams4.height = -2;
            }
            this.nativeAdView.setLayoutParams(layoutParams2);
            this.ratingLayout.setLayoutParams(layoutParams3);
            this.ratingPanel.setLayoutParams(layoutParams4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
