/*
 * Shows a newer subscription screen. onCreate applies a theme and black system bars, looks up plan
 * and legal views, attaches InAppNewClickListener instances and fills an image slider. It then
 * calls initBilling and setupPlanTexts. setupPlanTexts builds the price and legal labels from
 * stored strings, picks wording by the enable_sub_key_week_new feature flag, and styles the labels
 * through setLinkText and setLinkTexts. onPriceUpdate queues an ActivityRunnable on the UI thread.
 * openUri starts a view intent through startActivityLogged and sets the ad manager's temporary
 * no-ads flag once the start call returns.
 */
package com.ads.control.activity;

import app.ads.BaseAdActivity;
import app.ads.InAppNewClickListener;
import app.ads.ShakeAnimationTask;
import app.ads.LinkSpan;

import app.helpers.AppUtils;

import app.evvevia.SettingsRefreshListener;

import common.ActivityRunnable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.denzcoskun.imageslider.ImageSlider;
import com.rey.material.widget.ImageView;
import com.rey.material.widget.RelativeLayout;
import com.safedk.android.utils.Logger;

import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

import app.ui.GradientTextSpan;

import slider.SlideItem;

import java.util.ArrayList;
import java.util.List;

public class InAppActivityNew extends BaseAdActivity {
    public ImageView logoImage;
    public Animation splashAnimation;
    public TextView purchaseButton, legalText, termsText;
    public android.widget.ImageView featureIcon1, featureIcon2, featureIcon3;
    public RelativeLayout weeklyPlanLayout,monthlyPlanLayout,yearlyPlanLayout;
    public TextView oneTimePriceText;
    public TextView priceWeekly, trialNote, priceYearly, priceMonthly, priceSixMonth, lifetimeNote;
    public ImageSlider imageSlider;
    public int startPage = 2;
    /**
     * Read from the from_splash extra in onCreate, before the layout is set; while true, the back
     * button skips the default handling.
     */
    public boolean fromSplash = false;
    /**
     * With fromSplash set, the only call is MyApplication.instance.getClass(), so back neither
     * finishes nor navigates; otherwise the superclass handles it.
     */
    @Override
    public final void onBackPressed() {
        if (fromSplash) {
            MyApplication.instance.getClass();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // setTheme is called before setContentView, so the inflated home_layout is styled by
        // Theme_Zoom.
        setTheme(R.style.Theme_Zoom);
        // Passing 0 clears any earlier system UI flags before the bars are colored black and
        // makeFullscreen runs.
        decorView.setSystemUiVisibility(0);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        makeFullscreen();
        fromSplash = getIntent().getBooleanExtra("from_splash", false);
        setContentView(R.layout.home_layout);
        logoImage = findViewById(R.id.logoImageNew);
        purchaseButton = findViewById(R.id.continue_button);
        imageSlider = findViewById(R.id.sliderBanner);

        legalText = findViewById(R.id.legalText);
        termsText = findViewById(R.id.termsText);
        featureIcon1 =findViewById(R.id.imageView);
        featureIcon2=findViewById(R.id.imageView1);
        featureIcon3 =findViewById(R.id.imageView2);
        weeklyPlanLayout = findViewById(R.id.weeklyPlanLayoutNew);
        monthlyPlanLayout = findViewById(R.id.monthlyPlanLayoutNew);
        yearlyPlanLayout = findViewById(R.id.yearlyPlanLayout);
        oneTimePriceText = findViewById(R.id.freePrice);
        TextView planLabelOne = findViewById(R.id.planLabelOne);
        priceWeekly = findViewById(R.id.weeklyPrice);
        trialNote = findViewById(R.id.trialNote);
        TextView planLabelTwo = findViewById(R.id.planLabelTwo);
        priceYearly = findViewById(R.id.yearlyPrice);
        priceMonthly = findViewById(R.id.monthlyPrice);
        TextView planLabelThree = findViewById(R.id.planLabelThree);
        priceSixMonth = findViewById(R.id.sixMonthPrice);
        lifetimeNote = findViewById(R.id.lifeTimeNote);

        // fromHome is local here; it only decides whether the logo blinks for 3000 ms with a
        // SettingsRefreshListener built with 3, or is shown at once.
        boolean fromHome = getIntent().getBooleanExtra("from_home", false);
        if (fromHome) {
            splashAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_blink);
            splashAnimation.setDuration(3000);
            logoImage.startAnimation(splashAnimation);

            splashAnimation.setAnimationListener(new SettingsRefreshListener(this, 3));
        }
        else {
            logoImage.setVisibility(View.VISIBLE);
        }
        // Listener indices 0 to 4 are what distinguish the logo, the continue button and the three
        // plan layouts.
        logoImage.setOnClickListener(new InAppNewClickListener(this, 0));
        purchaseButton.setOnClickListener(new InAppNewClickListener(this, 1));
        // Handler() binds to the looper of the thread running onCreate, the main thread, so the
        // task runs there 200 ms later.
        new Handler().postDelayed(new ShakeAnimationTask(this), 200);

        weeklyPlanLayout.setOnClickListener(new InAppNewClickListener(this, 2));
        monthlyPlanLayout.setOnClickListener(new InAppNewClickListener(this, 3));
        yearlyPlanLayout.setOnClickListener(new InAppNewClickListener(this, 4));
        // Slides are added in this order and handed together to imageSlider.
        List<SlideItem> slideItems = new ArrayList<>();
        slideItems.add(new SlideItem(R.drawable.slider__));
        slideItems.add(new SlideItem(R.drawable.slider_new));
        slideItems.add(new SlideItem(R.drawable.slider));
        imageSlider.a(slideItems);

        // setupPlanTexts runs after initBilling and reads stored price strings with a fallback of
        // 0$; onPriceUpdate later queues the refresh work through ActivityRunnable.
        initBilling();
        setupPlanTexts();
    }
    public final void setupPlanTexts(){
        // legalText is the only view styled here with the underline flag set to true.
        setLinkText(legalText,getColor(R.color.white),getColor(R.color.gradient_end),getString(R.string.legal_string),true);
        String legalString = getString(R.string.message_legal_new);

        String termsTxt = getString(R.string.terms_text);
        String policyTxt = getString(R.string.privacy_text);

        // message_legal_new needs two placeholders; the terms and privacy texts fill them and are
        // later searched for in the result to place the links.
        legalString = String.format(legalString,termsTxt,policyTxt);
        // The same flag is checked three times, choosing the button label, the monthly line and
        // the yearly line together, so all three switch at once.
        if(AppUtils.isFeatureEnabled("enable_sub_key_week_new")) {
            purchaseButton.setText(R.string.continue_weekly);
        } else {
            purchaseButton.setText(R.string.continue_trial);
        }
        trialNote.setText("(" + getString(R.string.cancel_anytime) + ")");
        if(AppUtils.isFeatureEnabled("enable_sub_key_week_new")) {
            priceMonthly.setText(String.format(getString(R.string.then_price), AppUtils.getOrInitString(getString(R.string.sub_key_month_new) + "_price", "0$")));
        } else {
            priceMonthly.setText("(" + getString(R.string.cancel_anytime) + ")");
        }
        lifetimeNote.setText("("+getString(R.string.limited_time_offer)+")");
        // Each price is read with AppUtils.getOrInitString and a fallback of 0$, then formatted
        // into its label pattern before the gradient span is applied.
        setLinkText(priceWeekly,getColor(R.color.white),getColor(R.color.gradient_end),String.format(getString(R.string.weekly_price),AppUtils.getOrInitString(getString(R.string.sub_key_week_new) + "_price" , "0$" ) ),false);
        if(AppUtils.isFeatureEnabled("enable_sub_key_week_new")) {
            setLinkText(priceYearly,getColor(R.color.white),getColor(R.color.gradient_end),getString(R.string.no_subscription), false);
        } else {
            setLinkText(priceYearly,getColor(R.color.white),getColor(R.color.gradient_end),String.format(getString(R.string.yearly_price), AppUtils.getOrInitString(getString(R.string.sub_key_week) + "_price" , "0$")), false);
        }
        setLinkText(priceSixMonth,getColor(R.color.white),getColor(R.color.gradient_end),String.format(getString(R.string.six_month_price), AppUtils.getOrInitString(getString(R.string.sub_key_six_month_new) + "_price" , "0$")), false);
        // LinkSpan indices 0 and 1 pair with termsTxt and policyTxt by array position in
        // setLinkTexts.
        LinkSpan l_s1 = new LinkSpan(this,0);
        LinkSpan l_s2 = new LinkSpan(this,1);


        setLinkTexts(
                termsText,
                legalString,
                new String[]{termsTxt, policyTxt},
                new ClickableSpan[]{l_s1, l_s2}
        );
    }
    /**
     * linkTexts and clickableSpans are matched by index, so both arrays need the same length. Only
     * the first occurrence of each link text gets bold, its clickable span and an underline, all
     * over the same range.
     */
    private void setLinkTexts(TextView textView, String fullText, String[] linkTexts, ClickableSpan[] clickableSpans) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        for (int i = 0; i < linkTexts.length; i++) {
            int startIndex = fullText.indexOf(linkTexts[i]);
            int endIndex = startIndex + linkTexts[i].length();
            if (startIndex >= 0 && endIndex <= fullText.length()) {
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(boldStyle, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.setSpan(clickableSpans[i], startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (startIndex >= 0 && endIndex <= fullText.length()) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannableStringBuilder);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // spans draw but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * A GradientTextSpan built from the text and both colors covers the whole string; when
     * isStrike is true, an UnderlineSpan covers the same range. Empty text gives zero-length
     * spans.
     */
    public static void setLinkText(TextView textView, int color1, int color2, String linkText, boolean isStrike) {
        SpannableString spannableString = new SpannableString(linkText);
        GradientTextSpan gradientTextSpan = new GradientTextSpan(linkText, color1, color2);
        spannableString.setSpan(gradientTextSpan, 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isStrike)
            spannableString.setSpan(new UnderlineSpan(), 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * When resolveActivity finds a handler, the intent starts and the temporary no-ads flag is
     * set. Otherwise the start is still tried; any exception, such as no activity for the URI, is
     * dropped. The flag then stays unchanged, because setDoNotShowAdsTemp comes after the start
     * call.
     */
    public static void openUri(InAppActivityNew activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivityLogged(activity, intent);
            MyApplication.instance.adManager.setDoNotShowAdsTemp(true);
        } else {
            try {
                startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                MyApplication.instance.adManager.setDoNotShowAdsTemp(true);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onPriceUpdate() {
        try {
            runOnUiThread(new ActivityRunnable(this, 14));
        } catch (Exception ignored) {

        }
    }

    /**
     * Writes a fixed debug line through Logger, then starts the intent; a null intent returns
     * after logging without starting anything.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
