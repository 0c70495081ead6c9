/*
 * Shows a full-screen charging display that plays either a Lottie animation or a user-chosen
 * image, with a clock and three text views styled from saved settings. onCreate reads every choice
 * from ChargingDatabase once: which animation or image to show, text color, font and how long the
 * screen stays up. All clicks on the screen's buttons, overlay and texts go to one shared
 * ClickDispatcher. While the activity is in the foreground, a ChargingReceiver listens for battery
 * and screen-off broadcasts. An ActionRunnable is posted to run once after the chosen delay.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen;

import app.battery.detail.ActionRunnable;
import app.chart.style2.FontManager;
import app.evvevia.ClickDispatcher;
import app.helpers.AppUtils;
import app.receiver.ChargingReceiver;

import battery.storage.ChargingDatabase;

import com.airbnb.lottie.RenderMode;

import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.activity.a;

/**
 * The fields are public so that helpers given this activity, such as the dispatcher, receiver and
 * runnable, can reach its views and settings directly.
 */
public class ActivityAnimChargingScreen extends AppCompatActivity {
    public final static int DEFAULT_VALUE = 0;
    public int animationGroup;
    public int animationResId;
    public long startTime;
    /**
     * Stays white when KEY_COLOR_STYLE is 0 or outside 1–15, because the switch in onCreate then
     * assigns nothing.
     */
    public int textColor = Color.WHITE;
    public ChargingDatabase preferences;
    public boolean useCelsius = true;
    public int spareValue = 0, lastIndex = -1;
    public float offsetX = 0, offsetY = 0;
    public long lastTapTime = 0;
    /** Time of the last handled click, for ClickDispatcher's debounce. */
    public long lastClickTime = 0;
    /**
     * One listener instance handles every clickable view wired in onCreate, so it must tell views
     * apart by the view it receives; the int argument is passed through unchanged.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(this, 17);
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reach it only while the
     * activity is in the foreground.
     */
    public final ChargingReceiver batteryReceiver = new ChargingReceiver(this, 4);
    public FontManager fontStyler;
    public TextView primaryText, secondaryText, tertiaryText;
    public TextView subtitleText;
    public TextClock clock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called with false here, in onResume and in onDestroy, so app-open ads stay disallowed
        // through the whole life of this screen.
        AppUtils.setAppOpenAdAllowed(false);

        // Set up window flags for full-screen mode
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView below, since Android rejects
        // window features once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_anim_charging_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Set system UI visibility for full-screen mode
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs only on API 28 and up, before the immersive flags are applied.
            a.q(getWindow().getAttributes());
            // The same immersive flags are set again near the end of onCreate for every API level,
            // after the bar colors are set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        preferences = new ChargingDatabase(this);
        // The group and position together select the Lottie raw resource through
        // AppUtils.getStringResId; the result is used only in the Lottie branch below.
        animationGroup = preferences.getStaticInt("KEY_GROUP_ANIMATION");
        int animationIndex = preferences.getStaticInt("KEY_POS_ANIMATION");
        animationResId = AppUtils.getStringResId(animationGroup, animationIndex);
        // Only read here and stored in the public field for other code.
        useCelsius = preferences.getStaticBoolean("KEY_TEMP_UNIT_C");

        View closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this.clickListener);
        findViewById(R.id.btnBack).setOnClickListener(this.clickListener);
        findViewById(R.id.customActionButton).setOnClickListener(this.clickListener);
        findViewById(R.id.animationOverlay).setOnClickListener(this.clickListener);

        // Initialize TextViews
        primaryText = findViewById(R.id.primaryText);
        secondaryText = findViewById(R.id.secondaryText);
        tertiaryText = findViewById(R.id.tertiaryText);

        primaryText.setOnClickListener(this.clickListener);
        secondaryText.setOnClickListener(this.clickListener);
        tertiaryText.setOnClickListener(this.clickListener);

        LottieAnimationView lottieAnimationView = findViewById(R.id.animationView);
        ImageView imageView = findViewById(R.id.customIconView);

        boolean centerCrop = preferences.getStaticBoolean("KEY_IMAGE_CENTER_CROP");
        boolean animationEnabled = preferences.getStaticBoolean("KEY_CUSTOM_ANIMATION");
        // Read and parsed even when the custom image is off; the URI is used only in the image
        // branch.
        Uri imageUri= Uri.parse(preferences.getStaticString("KEY_IMAGE_URI"));
        // Exactly one of the two views is visible: the image view when a custom image is chosen,
        // otherwise the Lottie view.
        if (animationEnabled) {
            lottieAnimationView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // CENTER_CROP fills the view and may cut off edges; CENTER_INSIDE shows the whole
            // image and may leave empty margins.
            if (centerCrop) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            Glide.with(this).load(imageUri).into(imageView);
        } else {
            lottieAnimationView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Only group 2 is forced to CENTER_CROP; animations in other groups keep the scale
            // type from the layout.
            if (animationGroup == 2) {
                lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            lottieAnimationView.setAnimation(animationResId);
            lottieAnimationView.playAnimation();
            // Rendering is switched to software after playback has started.
            lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        }

        // Initialize subtitle and clock views
        subtitleText = findViewById(R.id.subtitleText);
        clock = findViewById(R.id.clock);

        // Maps the stored style index to a color resource: 1 through 15 each pick one color, while
        // 0 or any other value keeps the initial white.
        switch (preferences.getStaticInt("KEY_COLOR_STYLE")) {
            case 0:
                break;
            case 1:
                textColor = ContextCompat.getColor(this, R.color.colorWhite);
                break;
            case 2:
                textColor = ContextCompat.getColor(this, R.color.ff9b0d);
                break;
            case 3:
                textColor = ContextCompat.getColor(this, R.color.leaf);
                break;
            case 4:
                textColor = ContextCompat.getColor(this, R.color.pea);
                break;
            case 5:
                textColor = ContextCompat.getColor(this, R.color.ff75b0);
                break;
            case 6:
                textColor = ContextCompat.getColor(this, R.color.d1c4e9);
                break;
            case 7:
                textColor = ContextCompat.getColor(this, R.color.squirrel);
                break;
            case 8:
                textColor = ContextCompat.getColor(this, R.color.f58383);
                break;
            case 9:
                textColor = ContextCompat.getColor(this, R.color.f46061);
                break;
            case 10:
                textColor = ContextCompat.getColor(this, R.color.f35e5e);
                break;
            case 11:
                textColor = ContextCompat.getColor(this, R.color.madang);
                break;
            case 12:
                textColor = ContextCompat.getColor(this, R.color.c8e6c9);
                break;
            case 13:
                textColor = ContextCompat.getColor(this, R.color.bfe9f6);
                break;
            case 14:
                textColor = ContextCompat.getColor(this, R.color.an_cake);
                break;
            case 15:
                textColor = ContextCompat.getColor(this, R.color.fff272);
                break;
        }

        // The same textColor is applied to all five text views so they always match.
        subtitleText.setTextColor(textColor);      // Text color
        clock.setTextColor(textColor);          // Text color
        // Both formats get the same pattern, so TextClock shows the same text whether the device
        // uses 12-hour or 24-hour time.
        clock.setFormat12Hour(getString(R.string.clock_format));
        clock.setFormat24Hour(getString(R.string.clock_format));
        primaryText.setTextColor(textColor);      // Text color
        secondaryText.setTextColor(textColor);      // Text color
        tertiaryText.setTextColor(textColor);      // Text color
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.text_zoom);
        // The zoom animation runs only on primaryText; the other texts stay still.
        primaryText.startAnimation(animation); // Apply the animation to primaryText
        // Created before the font switch and kept in a field so onDestroy can clear its cache.
        fontStyler = new FontManager(this);
        // Each index 0–18 applies one typeface to all five views; any other value leaves the fonts
        // from the layout.
        switch (preferences.getStaticInt("KEY_FONT_STYLE")) {
            case 0:
                fontStyler.applyAgbalumo(primaryText);
                fontStyler.applyAgbalumo(secondaryText);
                fontStyler.applyAgbalumo(tertiaryText);
                fontStyler.applyAgbalumo(subtitleText);
                fontStyler.applyAgbalumo(clock);
                break;
            case 1:
                fontStyler.applyKodeMono(primaryText);
                fontStyler.applyKodeMono(secondaryText);
                fontStyler.applyKodeMono(tertiaryText);
                fontStyler.applyKodeMono(subtitleText);
                fontStyler.applyKodeMono(clock);
                break;
            case 2:
                fontStyler.applyRegular(primaryText);
                fontStyler.applyRegular(secondaryText);
                fontStyler.applyRegular(tertiaryText);
                fontStyler.applyRegular(subtitleText);
                fontStyler.applyRegular(clock);
                break;
            case 3:
                fontStyler.applyRobotoCondensed(primaryText);
                fontStyler.applyRobotoCondensed(secondaryText);
                fontStyler.applyRobotoCondensed(tertiaryText);
                fontStyler.applyRobotoCondensed(subtitleText);
                fontStyler.applyRobotoCondensed(clock);
                break;
            case 4:
                fontStyler.applyDosis(primaryText);
                fontStyler.applyDosis(secondaryText);
                fontStyler.applyDosis(tertiaryText);
                fontStyler.applyDosis(subtitleText);
                fontStyler.applyDosis(clock);
                break;
            case 5:
                fontStyler.applyEphesis(primaryText);
                fontStyler.applyEphesis(secondaryText);
                fontStyler.applyEphesis(tertiaryText);
                fontStyler.applyEphesis(subtitleText);
                fontStyler.applyEphesis(clock);
                break;
            case 6:
                fontStyler.applyMonoton(primaryText);
                fontStyler.applyMonoton(secondaryText);
                fontStyler.applyMonoton(tertiaryText);
                fontStyler.applyMonoton(subtitleText);
                fontStyler.applyMonoton(clock);
                break;
            case 7:
                fontStyler.applyPacifico(primaryText);
                fontStyler.applyPacifico(secondaryText);
                fontStyler.applyPacifico(tertiaryText);
                fontStyler.applyPacifico(subtitleText);
                fontStyler.applyPacifico(clock);
                break;
            case 8:
                fontStyler.applyPressStart2P(primaryText);
                fontStyler.applyPressStart2P(secondaryText);
                fontStyler.applyPressStart2P(tertiaryText);
                fontStyler.applyPressStart2P(subtitleText);
                fontStyler.applyPressStart2P(clock);
                break;
            case 9:
                fontStyler.applyShizuru(primaryText);
                fontStyler.applyShizuru(secondaryText);
                fontStyler.applyShizuru(tertiaryText);
                fontStyler.applyShizuru(subtitleText);
                fontStyler.applyShizuru(clock);
                break;
            case 10:
                fontStyler.applyWallpoet(primaryText);
                fontStyler.applyWallpoet(secondaryText);
                fontStyler.applyWallpoet(tertiaryText);
                fontStyler.applyWallpoet(subtitleText);
                fontStyler.applyWallpoet(clock);
                break;
            case 11:
                fontStyler.applySacramento(primaryText);
                fontStyler.applySacramento(secondaryText);
                fontStyler.applySacramento(tertiaryText);
                fontStyler.applySacramento(subtitleText);
                fontStyler.applySacramento(clock);
                break;
            case 12:
                fontStyler.applyShadowsIntoLightTwo(primaryText);
                fontStyler.applyShadowsIntoLightTwo(secondaryText);
                fontStyler.applyShadowsIntoLightTwo(tertiaryText);
                fontStyler.applyShadowsIntoLightTwo(subtitleText);
                fontStyler.applyShadowsIntoLightTwo(clock);
                break;
            case 13:
                fontStyler.applySevillana(primaryText);
                fontStyler.applySevillana(secondaryText);
                fontStyler.applySevillana(tertiaryText);
                fontStyler.applySevillana(subtitleText);
                fontStyler.applySevillana(clock);
                break;
            case 14:
                fontStyler.applyRye(primaryText);
                fontStyler.applyRye(secondaryText);
                fontStyler.applyRye(tertiaryText);
                fontStyler.applyRye(subtitleText);
                fontStyler.applyRye(clock);
                break;
            case 15:
                fontStyler.applySpecialElite(primaryText);
                fontStyler.applySpecialElite(secondaryText);
                fontStyler.applySpecialElite(tertiaryText);
                fontStyler.applySpecialElite(subtitleText);
                fontStyler.applySpecialElite(clock);
                break;
            case 16:
                fontStyler.applyPirataOne(primaryText);
                fontStyler.applyPirataOne(secondaryText);
                fontStyler.applyPirataOne(tertiaryText);
                fontStyler.applyPirataOne(subtitleText);
                fontStyler.applyPirataOne(clock);
                break;
            case 17:
                fontStyler.applyDelius(primaryText);
                fontStyler.applyDelius(secondaryText);
                fontStyler.applyDelius(tertiaryText);
                fontStyler.applyDelius(subtitleText);
                fontStyler.applyDelius(clock);
                break;
            case 18:
                fontStyler.applyBungeeShade(primaryText);
                fontStyler.applyBungeeShade(secondaryText);
                fontStyler.applyBungeeShade(tertiaryText);
                fontStyler.applyBungeeShade(subtitleText);
                fontStyler.applyBungeeShade(clock);
                break;
        }
        // Set the status bar color
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.dark2));
        // Set the navigation bar color
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.dark2));
        // Set system UI visibility for full-screen mode
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Selects how long the screen stays before ActionRunnable runs.
        int timeDuration = preferences.getStaticInt("KEY_TIME_DURATION");

        long delayMillis;
        // Example: a stored 0 gives 15,000 ms, 1 gives 30,000 ms, 3 gives 300,000 ms (five
        // minutes), and 2 or any unknown value such as 7 falls to default and gives 60,000 ms.
        // Case 3 is still matched even though it is written after default, because Java matches
        // switch labels regardless of their order.
        switch (timeDuration) {
            case 0:
                delayMillis = 15 * 1000;
                break;
            case 1:
                delayMillis = 30 * 1000;
                break;
            case 2:
            default:
                delayMillis = 60 * 1000;
                break;
            case 3:
                delayMillis = 300 * 1000;
                break;
        }

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the runnable runs on the UI thread after delayMillis.
        new Handler().postDelayed(new ActionRunnable(this, 11), delayMillis);
    }

    /**
     * The null check covers an onCreate that stopped before the FontManager was created.
     */
    @Override
    public final void onDestroy() {
        // Release the font manager's resources
        if (fontStyler != null) {
            fontStyler.clearCache();
        }
        AppUtils.setAppOpenAdAllowed(false);
        super.onDestroy();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered; the
     * catch logs that instead of crashing the pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            // A single unregister removes the receiver for both filters added in onResume.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration happens on each resume so the receiver is active again after every onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.setAppOpenAdAllowed(false);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery state
        // to the receiver right away.
        registerReceiver(batteryReceiver, intentFilter);
        // SCREEN_OFF can only be received by a receiver registered at runtime like this, not by
        // one declared in the manifest; here the same receiver gets a second filter.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
    }
}
