/*
 * Builds a subscription screen. onCreate looks up the title, price and offer views and fills them
 * from string resources, stored preferences and text returned by b_2.c. It then shows or hides
 * plan layouts according to RemoteConfig flags. Text selection follows one pattern twice: the
 * longest of five candidate strings is written into every view of a group, so those views all show
 * one string. Each plan's offer label comes from one of three branches chosen by stored
 * preferences, and highLightSubstring bolds and resizes parts of it. Clicks on the logo and six
 * plan views go to InAppClickListener instances that each hold this activity.
 */
package com.ads.control.activity;

import app.helpers.AppUtils;

import config.RemoteConfig;

import app.evvevia.SettingsRefreshListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mbridge.msdk.video.signal.communication.b_2;
import com.rey.material.widget.ImageView;
import com.rey.material.widget.RelativeLayout;

import app.ads.BaseAdActivity;
import app.ads.InAppClickListener;

import ads.AdmobInterHelper;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Extends BaseAdActivity, whose makeFullscreen and initBilling are called from onCreate; the
 * public view fields are assigned in onCreate and are null before it runs.
 */
public class InAppActivity extends BaseAdActivity {
    public ImageView logoImage;
    public TextView titleText , titleTextFirst, titleTextSecond, titleTextThird, titleTextFourth;
    public TextView priceWeekly, priceYearly, priceMonthly, priceThreeMonth, priceSixMonth;
    public RelativeLayout trialLayout, lifetimeLayout;
    /**
     * Both flags start false and are overwritten in onCreate from the from_home and from_sign
     * intent extras, which also default to false when the extra is absent.
     */
    public boolean fromHome = false;
    public boolean fromSign = false;
    /**
     * Assigned only on the from_home path, where it drives the 3000 ms logo blink; on every other
     * path it stays null.
     */
    public Animation splashAnimation;
    /**
     * When the screen was opened with from_sign, back calls finish() instead of the default back
     * handling; otherwise the superclass handles the press.
     */
    @Override
    public final void onBackPressed() {
        if (fromSign) {
            finish();
            AdmobInterHelper.getInstance().getClass();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullscreen();
        setContentView(R.layout.activity_inapp);

        // Every later step reads these fields, so each id looked up here must exist in
        // activity_inapp or the later setText and listener calls fail.
        logoImage = findViewById(R.id.logoImage);
        trialLayout = findViewById(R.id.trialLayoutNew);
        lifetimeLayout = findViewById(R.id.lifetimeLayoutNew);
        titleTextFirst  = findViewById(R.id.titleTextFirst);
        titleTextSecond  = findViewById(R.id.titleTextSecond);
        titleTextThird  = findViewById(R.id.titleTextThird);
        titleTextFourth  = findViewById(R.id.titleTextForth);
        titleText=   findViewById(R.id.titleText);
        priceMonthly = findViewById(R.id.priceTextMonthly);
        priceSixMonth = findViewById(R.id.priceTextSixMonth);
        priceThreeMonth = findViewById(R.id.priceTextThreeMonth);
        priceYearly = findViewById(R.id.priceTextYearly);
        priceWeekly = findViewById(R.id.priceTextWeekly);
        // The five feature strings are compared only by character count; their wording plays no
        // part in which one is chosen.
        String titleOne = getString(R.string.feature_one);
        String titleTwo = getString(R.string.feature_two);
        String titleThree = getString(R.string.feature_three);
        String titleFour = getString(R.string.feature_four);
        String titleFive = getString(R.string.feature_five);
        // All title views show the longest feature text
        int maxLength = 0;
        // maxLength ends as the largest of the five lengths; the strict comparisons mean a later
        // string of equal length never replaces an earlier one.
        if (titleOne.length() > maxLength) {
            maxLength = titleOne.length();
        }
         if (maxLength < titleTwo.length()) {
            maxLength = titleTwo.length();
        }

        if (maxLength < titleThree.length()) {
            maxLength = titleThree.length();
        }

        if (maxLength < titleFour.length()) {
            maxLength = titleFour.length();
        }
        if (maxLength < titleFive.length()) {
            maxLength = titleFive.length();
        }
        // The chain takes the first string whose length equals the maximum, so ties go to the
        // earlier feature. Example: lengths 10, 14, 14, 9, 12 give maxLength 14, and feature_two
        // wins over feature_three. One branch always matches because maxLength is one of the five
        // lengths; if all five strings were empty it would be 0 and feature_one would be used.
        if (maxLength == titleOne.length()) {
            titleTextFirst.setText(R.string.feature_one);
            titleTextSecond.setText(R.string.feature_one);
            titleTextThird.setText(R.string.feature_one);
            titleTextFourth.setText(R.string.feature_one);
            titleText.setText(R.string.feature_one);
        }
       else if (maxLength == titleTwo.length()) {
            titleTextFirst.setText(R.string.feature_two);
            titleTextSecond.setText(R.string.feature_two);
            titleTextThird.setText(R.string.feature_two);
            titleTextFourth.setText(R.string.feature_two);
            titleText.setText(R.string.feature_two);
        }
        else    if (maxLength == titleThree.length()) {
            titleTextFirst.setText(R.string.feature_three);
            titleTextSecond.setText(R.string.feature_three);
            titleTextThird.setText(R.string.feature_three);
            titleTextFourth.setText(R.string.feature_three);
            titleText.setText(R.string.feature_three);
        }else    if (maxLength == titleFour.length()) {
            titleTextFirst.setText(R.string.feature_four);
            titleTextSecond.setText(R.string.feature_four);
            titleTextThird.setText(R.string.feature_four);
            titleTextFourth.setText(R.string.feature_four);
            titleText.setText(R.string.feature_four);
        }else    if (maxLength == titleFive.length()) {
            titleTextFirst.setText(R.string.feature_five);
            titleTextSecond.setText(R.string.feature_five);
            titleTextThird.setText(R.string.feature_five);
            titleTextFourth.setText(R.string.feature_five);
            titleText.setText(R.string.feature_five);
        }
        // Each candidate is the text from b_2.c for the given key, suffix and fallback, followed
        // by a slash and a period label; for example, a result of 10$ with a label reading year
        // gives 10$/year, 8 characters.
        String priceSub = b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price", "10$") + "/" + getString(R.string.text_year);
        String priceMonthSub  = b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price", "5$") + "/" + getString(R.string.text_month);
        String priceWeeklySub  = b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price", "9$") + "/" + getString(R.string.text_six_month);
        String priceSixSub  = b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price", "8$") + "/" + getString(R.string.text_three_month);
        String priceThreeSub  = b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price", "3$") + "/" + getString(R.string.text_week);

        // All price views show the longest price text
        int maxLength1 = 0;
        // Same longest-string rule as for the titles, applied to the five price candidates;
        // priceSub serves both as one candidate and as the final result.
        if (priceWeeklySub.length() > maxLength1) {
            maxLength1 = priceWeeklySub.length();
        }
         if (maxLength1 < priceSixSub.length()) {
            maxLength1 = priceSixSub.length();
        }
        if (maxLength1 < priceSub.length()) {
            maxLength1 = priceSub.length();
        }

        if (maxLength1 < priceMonthSub.length()) {
            maxLength1 = priceMonthSub.length();
        }
        if (maxLength1 < priceThreeSub.length()) {
            maxLength1 = priceThreeSub.length();
        }
        // Ties resolve in this order: priceWeeklySub, priceSixSub, priceSub, priceMonthSub,
        // priceThreeSub. Example: lengths 8, 11, 11, 9, 7 give maxLength1 11, and priceSixSub is
        // chosen over priceSub. Since maxLength1 equals one of the five lengths, one of the first
        // five branches always matches.
        if (maxLength1 == priceWeeklySub.length()) {
            priceSub = priceWeeklySub;
        }
       else if (maxLength1 == priceSixSub.length()) {
            priceSub = priceSixSub;
        }
        else    if (maxLength1 == priceSub.length()) {
            priceSub = priceSub;
        }else    if (maxLength1 == priceMonthSub.length()) {
            priceSub = priceMonthSub;
        }else    if (maxLength1 == priceThreeSub.length()) {
            priceSub = priceThreeSub;
        }else {
            priceSub = "";
        }
        // All five price views receive the single chosen string, whichever plan it was built from.
        priceYearly.setText(priceSub);
        priceSixMonth.setText(priceSub);
        priceThreeMonth.setText(priceSub);
        priceMonthly.setText(priceSub);
        priceWeekly.setText(priceSub);
        // The extras are read after the text setup; they only affect the logo animation and back
        // handling, so this order does not change any filled text.
        fromHome = getIntent().getBooleanExtra("from_home", false);
        fromSign = getIntent().getBooleanExtra("from_sign", false);
        // On the from_home path the logo blinks for 3000 ms and a SettingsRefreshListener built
        // with this activity and 2 receives the animation callbacks; otherwise the logo is only
        // made visible, with no animation and no listener.
        if (fromHome) {
            splashAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_blink);
            splashAnimation.setDuration(3000);
            logoImage.startAnimation(splashAnimation);

            splashAnimation.setAnimationListener(new SettingsRefreshListener(this, 2));
        }
        else {
            logoImage.setVisibility(View.VISIBLE);
        }
        // Each clickable view gets its own InAppClickListener holding this activity and an index
        // from 0 to 6; the index is the only thing that tells these listeners apart.
        logoImage.setOnClickListener(new InAppClickListener(this, 0));
        trialLayout.setOnClickListener(new InAppClickListener(this, 1));
        findViewById(R.id.sixMonthPlanLayout).setOnClickListener(new InAppClickListener(this, 2));
        findViewById(R.id.threeMonthPlanLayout).setOnClickListener(new InAppClickListener(this, 3));
        findViewById(R.id.monthlyPlanLayout).setOnClickListener(new InAppClickListener(this, 4));
        findViewById(R.id.weeklyPlanLayout).setOnClickListener(new InAppClickListener(this, 5));
        lifetimeLayout.setOnClickListener(new InAppClickListener(this, 6));
        // offerText gets one of three labels for the year key. If the stored offer value is above
        // 0, it shows an offer line and a normal-price line. If the once-price flag is set, it
        // shows the fixed one_time text. Otherwise it shows once_pkg_text plus the normal-price
        // line. The offer check comes first, so it wins when both preferences are set.
        TextView priceTextLifeTime = findViewById(R.id.offerText);
        if (AppUtils.getFloatPref(getString(R.string.sub_key_year) + "_price_offer_value") > 0){
            // The period label is appended to the pkg_normal pattern before String.format, so the
            // price fills pkg_normal's placeholder and the label follows it; the newline joins
            // offer and normal parts into a two-line label.
            String offertextLifetime = String.format(getString(R.string.pkg_offer),b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price_offer" , "0$")) + "\n" + String.format(getString(R.string.pkg_normal ) + " " + getString(R.string.text_year), b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price" , "14.99$"));
            priceTextLifeTime .setText(offertextLifetime);
            // Only strings that actually occur in the label get styled; highLightSubstring skips
            // any string it cannot find without error.
            highLightSubstring(priceTextLifeTime,offertextLifetime,new String[]{
                    b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price_offer" , "0$"),
                    b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price" , "14.99$")
            });
        }
        else if (AppUtils.getBooleanPref(getString(R.string.sub_key_year) +"_once_price")) {
            priceTextLifeTime .setText(getString(R.string.one_time));
        }
        else {
            String offertextLifetime =  getString(R.string.once_pkg_text) + "\n" + String.format(getString(R.string.pkg_normal ) + " " + getString(R.string.text_year), b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price" , "14.99$"));
            priceTextLifeTime .setText(offertextLifetime);
            highLightSubstring(priceTextLifeTime,offertextLifetime,new String[]{
                    b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price" , "14.99$")
            });
        }
        // The month, three-month, six-month and week blocks below repeat the same three-way choice
        // with their own keys, offer views and fixed once-price texts.
        if (AppUtils.getFloatPref(getString(R.string.sub_key_month) + "_price_offer_value") > 0){
            TextView priceTextMonth = findViewById(R.id.offerMonthText);
            String offerTextMonthly = String.format(getString(R.string.pkg_offer) ,b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price_offer" , "0$") ) + "\n" + String.format(getString(R.string.pkg_normal ) +" " + getString(R.string.text_month) , b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price" , "4.99$"));
            priceTextMonth.setText(offerTextMonthly );
            highLightSubstring(priceTextMonth,offerTextMonthly,new String[]{
                    b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price_offer" , "0$"),
                    b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price" , "14.99$")
            });
        }
        else if (AppUtils.getBooleanPref(getString(R.string.sub_key_month )  +"_once_price")) {
            TextView priceTextMonth = findViewById(R.id.offerMonthText);
            priceTextMonth.setText(getString(R.string.monthly_once));
        }
        else {
            TextView priceTextMonth = findViewById(R.id.offerMonthText);
            String offerTextMonthly = getString(R.string.once_pkg_text) + "\n" + String.format(getString(R.string.pkg_normal) + " " + getString(R.string.text_month), b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price", "4.99$"));
            priceTextMonth.setText(offerTextMonthly);
            highLightSubstring(priceTextMonth, offerTextMonthly, new String[]{
                    b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price", "14.99$")
            });
        }
        if (AppUtils.getFloatPref(getString(R.string.sub_key_three_month) + "_price_offer_value") > 0){
            // offerYearText is filled from the three_month key and the text_three_month label in
            // all three branches.
            TextView priceYear = findViewById(R.id.offerYearText);
            String offerTextYearly = String.format(getString(R.string.pkg_offer) ,b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price_offer" , "0$")) + "\n"+ String.format(getString(R.string.pkg_normal ) +" " + getString(R.string.text_three_month) , b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price" , "6.99$"));
            priceYear.setText(offerTextYearly);
            highLightSubstring(priceYear,offerTextYearly,new String[]{
                    b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price_offer" , "0$"),
                    b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price" , "14.99$")
            });
        }
        else if (AppUtils.getBooleanPref(getString(R.string.sub_key_three_month) +"_once_price")) {
            TextView priceYear = findViewById(R.id.offerYearText);
            priceYear.setText(getString(R.string.year_once));
        }
        else {
            TextView priceYear = findViewById(R.id.offerYearText);
            String offerTextYearly = getString(R.string.once_pkg_text) + "\n" + String.format(getString(R.string.pkg_normal) + " " + getString(R.string.text_three_month), b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price", "6.99$"));
            priceYear.setText(offerTextYearly);
            highLightSubstring(priceYear,offerTextYearly,new String[]{
                    b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price", "14.99$")
            });
        }
        // In the six-month offer branch only the normal price is passed for highlighting, so the
        // offer price on the first line keeps the plain style.
        if (AppUtils.getFloatPref(getString(R.string.sub_key_six_month) + "_price_offer_value") > 0){
            TextView priceSixMonth = findViewById(R.id.offerSixMonthText);
            String priceTextSixMonth = String.format(getString(R.string.pkg_offer) ,b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price_offer" , "0$")) + "\n"+  String.format(getString(R.string.pkg_normal ) +" " +  getString(R.string.text_six_month) , b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price" , "9.99$"));
            priceSixMonth.setText(priceTextSixMonth);
            highLightSubstring(priceSixMonth,priceTextSixMonth,new String[]{
                    b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price" , "14.99$")
            });
        }
        else if (AppUtils.getBooleanPref(getString(R.string.sub_key_six_month ) +"_once_price")) {
            TextView priceSixMonth = findViewById(R.id.offerSixMonthText);
            priceSixMonth.setText(getString(R.string.sixMonth_once));
        }
        else {
            TextView priceSixMonth = findViewById(R.id.offerSixMonthText);
            String offerTextSixMonthly = getString(R.string.once_pkg_text) + "\n" + String.format(getString(R.string.pkg_normal) + " " + getString(R.string.text_six_month), b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price", "9.99$"));
            priceSixMonth.setText(offerTextSixMonthly);
            highLightSubstring(priceSixMonth,offerTextSixMonthly,new String[]{
                    b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price", "14.99$")
            });
        }
        // The week block is the last of the five; its offer branch highlights both the offer price
        // and the normal price, like the year, month and three-month blocks.
        if (AppUtils.getFloatPref(getString(R.string.sub_key_week) + "_price_offer_value") > 0){
            TextView priceWeek = findViewById(R.id.offerWeekText);
            String offerTextWeekly = String.format(getString(R.string.pkg_offer) ,b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price_offer" , "0$")) + "\n"+ String.format(getString(R.string.pkg_normal ) +" " + getString(R.string.text_week) , b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price" , "9.99$"));
            priceWeek.setText(offerTextWeekly);
            highLightSubstring(priceWeek,offerTextWeekly,new String[]{
                    b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price_offer" , "0$"),
                    b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price" , "14.99$")
            });
        }
        else if (AppUtils.getBooleanPref(getString(R.string.sub_key_week) +"_once_price")) {
            TextView priceWeek = findViewById(R.id.offerWeekText);
            priceWeek.setText(getString(R.string.week_once));
        }
        else {
            TextView priceWeek = findViewById(R.id.offerWeekText);
            String offerTextWeekly = getString(R.string.once_pkg_text) + "\n" + String.format(getString(R.string.pkg_normal) + " " + getString(R.string.text_week), b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price", "9.99$"));
            priceWeek.setText(offerTextWeekly);
            highLightSubstring(priceWeek,offerTextWeekly,new String[]{
                    b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price", "14.99$")
            });
        }
        ((TextView) findViewById(R.id.priceTextLifeTime)).setText(b_2.c(this, R.string.sub_key_year, new StringBuilder(), "_price" , "10$") + "/" + getString(R.string.text_year));
        ((TextView) findViewById(R.id.weeklyFPrice)).setText(b_2.c(this, R.string.sub_key_week, new StringBuilder(), "_price" , "3$") + "/" + getString(R.string.text_week));
        ((TextView) findViewById(R.id.monthlyFPrice)).setText(b_2.c(this, R.string.sub_key_month, new StringBuilder(), "_price" , "5$") + "/" + getString(R.string.text_month));
        ((TextView) findViewById(R.id.sixMonthFPrice)).setText(b_2.c(this, R.string.sub_key_three_month, new StringBuilder(), "_price" , "8$") + "/" + getString(R.string.text_three_month));
        ((TextView) findViewById(R.id.threeMonthFPrice)).setText(b_2.c(this, R.string.sub_key_six_month, new StringBuilder(), "_price" , "9$") + "/" + getString(R.string.text_six_month));
        ((TextView) findViewById(R.id.trialPriceText)).setText(b_2.c(this, R.string.sub_key_year_new, new StringBuilder(), "_price", "12$") + " - " + getString(R.string.pkg_trial));
        // With disable_trial false, the best-price layout, its text and trialLayoutNew are shown;
        // with it true, all three are set to GONE and take no space in the layout.
        if(!RemoteConfig.getInstance().getBoolean("disable_trial")){
            findViewById(R.id.bestPriceLayout).setVisibility(View.VISIBLE) ;
            findViewById(R.id.bestOfferText).setVisibility(View.VISIBLE) ;
            findViewById(R.id.trialLayoutNew).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.bestPriceLayout).setVisibility(View.GONE) ;
            findViewById(R.id.bestOfferText).setVisibility(View.GONE) ;
            findViewById(R.id.trialLayoutNew).setVisibility(View.GONE) ;
        }
        // initBilling runs between two identical disable_trial checks, and runs once more at the
        // end of onCreate after every visibility change.
        initBilling();
        if(!RemoteConfig.getInstance().getBoolean("disable_trial")){
            findViewById(R.id.bestPriceLayout).setVisibility(View.VISIBLE) ;
            findViewById(R.id.bestOfferText).setVisibility(View.VISIBLE) ;
            findViewById(R.id.trialLayoutNew).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.bestPriceLayout).setVisibility(View.GONE) ;
            findViewById(R.id.bestOfferText).setVisibility(View.GONE) ;
            findViewById(R.id.trialLayoutNew).setVisibility(View.GONE) ;
        }
        ((TextView) findViewById(R.id.bestOfferText)).setText(getString(R.string.low_price) + getString(R.string.one_time)) ;
        // Each remote flag below sets its layout to VISIBLE or GONE; they run in this order, so
        // when two flags target the same view, the later one decides its final state.
        if(RemoteConfig.getInstance().getBoolean("pro_key_enable")){
            findViewById(R.id.lifetimeLayoutNew).setVisibility(View.VISIBLE) ;
            findViewById(R.id.lifetimeText).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.lifetimeLayoutNew).setVisibility(View.GONE) ;
            findViewById(R.id.lifetimeText).setVisibility(View.GONE) ;
        }
        if(RemoteConfig.getInstance().getBoolean("sub_key_week_enable")){
            findViewById(R.id.weeklyPlanLayout).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.weeklyPlanLayout).setVisibility(View.GONE) ;
        }
        if(RemoteConfig.getInstance().getBoolean("sub_key_month_enable")){
            findViewById(R.id.sixMonthPlanLayout).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.sixMonthPlanLayout).setVisibility(View.GONE) ;
        }
        if(RemoteConfig.getInstance().getBoolean("sub_key_three_month_enable")){
            findViewById(R.id.threeMonthPlanLayout).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.threeMonthPlanLayout).setVisibility(View.GONE) ;
        }
        if(RemoteConfig.getInstance().getBoolean("sub_key_six_month_enable")){
            findViewById(R.id.monthlyPlanLayout).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.monthlyPlanLayout).setVisibility(View.GONE) ;
        }
        // trialLayoutNew is also set by the disable_trial checks above; because this check runs
        // last, sub_key_year_enable alone decides whether it ends up visible.
        if(RemoteConfig.getInstance().getBoolean("sub_key_year_enable")){
            findViewById(R.id.trialLayoutNew).setVisibility(View.VISIBLE) ;
        }
        else {
            findViewById(R.id.trialLayoutNew).setVisibility(View.GONE) ;
        }
        initBilling();
    }
    /**
     * Builds one SpannableString for the whole text and styles only the first occurrence of each
     * substring. A found substring gets a bold StyleSpan and an AbsoluteSizeSpan of 13, where true
     * means density-independent pixels. A missing one has index -1 and is skipped. Example: in
     * Offer 2$, a newline, then Normal 5$, the substring 5$ starts at 16 and ends at 18, the full
     * length, so both spans cover those two characters.
     */
    public static void highLightSubstring(TextView textView, String fullText, String[] substringsToHighlight) {
        SpannableString spannableString = new SpannableString(fullText);
        for (String substring : substringsToHighlight) {
            // An empty substring is found at index 0 and yields zero-length spans there.
            int startIndex = fullText.indexOf(substring);
            int endIndex = startIndex + substring.length();
            if (startIndex >= 0 && endIndex <= fullText.length()) {
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldStyle, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (startIndex > -1)
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Setting the spannable replaces whatever the view held, including text set just before
        // the call.
        textView.setText(spannableString);
    }
}
