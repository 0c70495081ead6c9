/*
 * Shows the launch screen and builds its views only after both onCreate and the consent step have
 * finished, then starts a chain of logo animations. openNextScreen sends the user either to the
 * main charging screen or to first-time language selection. It reads prefs, which setupViews
 * creates, so it needs setupViews to have run first.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import billing.PurchaseHelper;

import app.helpers.AppUtils;

import app.callback.DispatchListener;

import app.evvevia.BackPressCallback;
import app.evvevia.ChargingAnimatorListener;
import app.evvevia.ViewAnimationListener2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

import app.ads.ConsentActivity;

import battery.storage.ChargingDatabase;

import app.chart.style2.FontManager;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends ConsentActivity {
    public static final int FLAG_ZERO = 0;
    public TextView t;
    public FontManager fontHelper;
    public ChargingDatabase prefs;
    public LottieAnimationView lottieAnimationView;
    public TextView tvTitle;
    public TextView desc;
    public boolean dataReady;

    /**
     * Set in onCreate. Together with dataReady it gates setupViews.
     */
    public boolean blfr = false;
    /**
     * AndroidX requires result launchers to be registered before the activity starts, so this one
     * is created in a field initializer.
     */
    public final ActivityResultLauncher<Intent> openIntentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new DispatchListener(this, 10));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.background_screen));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.background_screen));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // The callback is enabled and tied to this activity's lifecycle, so it receives back
        // presses while the splash is showing.
        OnBackPressedCallback callback = new BackPressCallback(true, 0);
        dispatcher.addCallback(this, callback);
        // The purchase state is stored in AppUtils before any view is built.
        boolean press = PurchaseHelper.isPurchased(this);
        AppUtils.setPro(press);
        // setupViews also requires dataReady, which onConsentReady sets when the consent step
        // ends. Whichever of the two comes last runs setupViews.
        blfr = true;
        setupViews();
    }

    @Override
    public final void onConsentReady() {
        dataReady = true;
        setupViews();
    }

    public final void openNextScreen() {
        // Once the language screen has been shown, the app goes straight to
        // ChargingAnimationActivity and finishes the splash so back cannot return to it. Otherwise
        // the language screen opens through the launcher, and the splash stays alive to receive
        // its result.
        if (prefs.getStaticBoolean("KEY_SHOWED_LANGUAGE_FIRST")) {
            Intent intent = new Intent(this, ChargingAnimationActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("EXTRA_SETTING_FIRST_LANGUAGE", true);
            openIntentLauncher.launch(intent);
        }
    }

    public final void setupViews() {
        // views are set up only once both flags are set
        if (blfr && dataReady) {
            // These helpers are created here rather than in onCreate, so prefs stays null until
            // both flags are set.
            prefs = new ChargingDatabase(this);
            fontHelper = new FontManager(this);
            lottieAnimationView = findViewById(R.id.lottie_app_logo);
            tvTitle = findViewById(R.id.tv_app_name);
            t = findViewById(R.id.tv_status);
            desc = findViewById(R.id.tv_desc);
            fontHelper.applyBold(tvTitle);
            fontHelper.applyRegular(t);
            fontHelper.applyRegular(desc);

            // Exceptions in this text and style block are ignored.
            try {
                if (AppUtils.shouldShowAds(this)) {
                    t.setText(R.string.splash_loading);
                    t.setAllCaps(true);
                    t.setTextColor(ContextCompat.getColor(this, R.color.welcome_text_color));
                    fontHelper.applyBold(t);
                    desc.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    t.setText(R.string.loading);
                }
                tvTitle.setText(R.string.app_CA_name);
                desc.setText(R.string.splash_motto_default);
            } catch (Exception ex) {
            }
            // The ad-dependent styling is applied again outside the try, so it takes effect even
            // if a line above threw. When ads are to be shown, the status text is bold, upper-case
            // and recoloured, and the description is hidden.
            if (AppUtils.shouldShowAds(this)) {
                t.setText(R.string.splash_loading);
                t.setAllCaps(true);
                t.setTextColor(ContextCompat.getColor(this, R.color.welcome_text_color));
                fontHelper.applyBold(t);
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
            }

            // slide_from_bottom loads the same resource as slide_to_logo but is a separate
            // Animation object.
            Animation slide_to_primary = AnimationUtils.loadAnimation(this, R.anim.logo_first_slide);
            Animation slide_to_logo = AnimationUtils.loadAnimation(this, R.anim.logo_second_slide);
            Animation slide_from_bottom = AnimationUtils.loadAnimation(this, R.anim.logo_second_slide);
            // Each listener is given the next animation, which chains them. Only slide_to_primary
            // is started below.
            slide_to_primary.setAnimationListener(new ViewAnimationListener2(this, slide_to_logo, 0));
            slide_to_logo.setAnimationListener(new ViewAnimationListener2(this, slide_from_bottom, 1));
            lottieAnimationView.addAnimatorListener(new ChargingAnimatorListener(this, 1));
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.startAnimation(slide_to_primary);
        }
    }
}
