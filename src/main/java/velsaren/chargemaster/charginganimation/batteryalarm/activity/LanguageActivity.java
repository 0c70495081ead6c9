/*
 * Shows a list of language rows, marks the current choice and applies the chosen code as the app's
 * locale. onCreate reads whether this is the first-run flow, fills selectedLang from the stored
 * KEY_LANGUAGE value on the settings path, attaches every row to the shared clickListener and
 * calls highlightLang to set row selection and button visibility. applySelectedLanguage turns
 * selectedLang into a Locale, updates resources, stores the code and highlights the rows again; on
 * first run it then closes the activity. updateLayoutForOrientation places the ad container and
 * the list, both in onCreate and on each configuration change, and loadAds requests ads at most
 * once per instance.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import common.AdHelper;

import app.helpers.AppUtils;

import config.RemoteConfig;

import app.evvevia.BackPressHandler;

import app.evvevia.ClickDispatcher;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.listener.LanguageActivityListener;

import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;

import java.util.Locale;

import battery.storage.ChargingDatabase;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

import app.chart.style2.FontManager;

import app.callback.ActivityCallback;

/**
 * The view fields below are looked up in onCreate and then shared by highlightLang,
 * applySelectedLanguage and onResume, so those methods rely on onCreate having run first.
 */
public class LanguageActivity extends BaseAdActivity {
    public static final int NONE = 0;


    /**
     * Created on the application context in onCreate; applySelectedLanguage uses it to record
     * KEY_SHOWED_LANGUAGE_FIRST.
     */
    public ChargingDatabase prefs;
    public FrameLayout layoutContainer;
    public RelativeLayout layoutNav;
    /**
     * Code of the chosen row. An empty string means nothing is chosen yet, which makes Confirm
     * faded and makes applySelectedLanguage show a toast. Codes are a language, optionally
     * followed by a space and a country such as "zh TW", or "NA" for the default row.
     */
    public String selectedLang = "";
    /**
     * True only when the launching intent carries EXTRA_SETTING_FIRST_LANGUAGE as true. It
     * switches highlightLang between the first-run buttons and the back button, and makes
     * applySelectedLanguage finish the activity.
     */
    public boolean isFirstLaunch = false;


    public View layoutDefault, btnContinue, btnConfirm, nativeAdContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        prefs = new ChargingDatabase(getApplicationContext());


        // Without extras, isFirstLaunch keeps its false default and the screen behaves as the
        // settings variant.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFirstLaunch = bundle.getBoolean("EXTRA_SETTING_FIRST_LANGUAGE", false);
        }

        // On the settings path the stored language starts out chosen, so Confirm stays hidden
        // until a different row is picked. On first run selectedLang stays empty.
        if (!isFirstLaunch)
            selectedLang = AppUtils.getOrInitString("KEY_LANGUAGE", "NA");
        // Requests a native ad using a margin from remote config, which the cast truncates to an
        // int. A LanguageActivityListener is passed in two places, with null between them.
        AdmobInterHelper.getInstance().loadNative(1, this, "LanguageActivity", getString(R.string.native_small_2),
                new LanguageActivityListener(this),
                null, ((int) RemoteConfig.getInstance().getNumber("margin_native_distance")),
                new LanguageActivityListener(this));
        layoutContainer = findViewById(R.id.languageContainer);
        layoutNav = findViewById(R.id.mainLayout);
        // Needs layoutContainer and layoutNav from the two lines above. If they were missing,
        // their layout params would throw and the method's catch would hide the error.
        updateLayoutForOrientation();
        layoutDefault = (View) findViewById(R.id.btnBack);
        layoutDefault.setOnClickListener(clickListener);

        btnContinue = (View) findViewById(R.id.btnContinue);
        btnConfirm = (View) findViewById(R.id.btnConfirm);
        nativeAdContainer = (View) findViewById(R.id.layout_native);
        // The native ad slot starts hidden, and nothing in this class shows it again.
        nativeAdContainer.setVisibility(View.GONE);
        findViewById(R.id.layoutConfirm).setOnClickListener(clickListener);


        RelativeLayout layoutDefaultLanguage = (RelativeLayout) findViewById(R.id.layoutDefaultLanguage);
        RelativeLayout layoutEn = (RelativeLayout) findViewById(R.id.layoutEn);
        RelativeLayout layoutAr = (RelativeLayout) findViewById(R.id.layoutAr);
        RelativeLayout layoutVi = (RelativeLayout) findViewById(R.id.layoutVi);
        RelativeLayout layoutJa = (RelativeLayout) findViewById(R.id.layoutJa);
        RelativeLayout layoutDe = (RelativeLayout) findViewById(R.id.layoutDe);
        RelativeLayout layoutZhCn = (RelativeLayout) findViewById(R.id.layoutZhCn);
        RelativeLayout layoutZhTw = (RelativeLayout) findViewById(R.id.layoutZhTw);
        RelativeLayout layoutFr = (RelativeLayout) findViewById(R.id.layoutFr);
        RelativeLayout layoutRu = (RelativeLayout) findViewById(R.id.layoutRu);
        RelativeLayout layoutBn = (RelativeLayout) findViewById(R.id.layoutBn);
        RelativeLayout layoutEs = (RelativeLayout) findViewById(R.id.layoutEs);
        RelativeLayout layoutSpUs = (RelativeLayout) findViewById(R.id.layoutSpUs);
        RelativeLayout layoutHi = (RelativeLayout) findViewById(R.id.layoutHi);
        RelativeLayout layoutPt = (RelativeLayout) findViewById(R.id.layoutPt);
        RelativeLayout layoutId = (RelativeLayout) findViewById(R.id.layoutId);
        RelativeLayout layoutTh = (RelativeLayout) findViewById(R.id.layout_th);
        RelativeLayout layoutKo = (RelativeLayout) findViewById(R.id.layoutKo);
        RelativeLayout layoutTr = (RelativeLayout) findViewById(R.id.layout_terkis);
        RelativeLayout layoutIt = (RelativeLayout) findViewById(R.id.layout_it);
        RelativeLayout layoutMs = (RelativeLayout) findViewById(R.id.layout_ms);


        // Every row shares clickListener. A row added to the layout therefore also needs a line
        // here, a reset in highlightLang and a branch matching its code.
        layoutDefaultLanguage.setOnClickListener(clickListener);
        layoutEn.setOnClickListener(clickListener);
        layoutVi.setOnClickListener(clickListener);
        layoutJa.setOnClickListener(clickListener);
        layoutDe.setOnClickListener(clickListener);
        layoutZhCn.setOnClickListener(clickListener);
        layoutZhTw.setOnClickListener(clickListener);
        layoutFr.setOnClickListener(clickListener);
        layoutRu.setOnClickListener(clickListener);
        layoutEs.setOnClickListener(clickListener);
        layoutHi.setOnClickListener(clickListener);
        layoutSpUs.setOnClickListener(clickListener);
        layoutPt.setOnClickListener(clickListener);
        layoutId.setOnClickListener(clickListener);
        layoutTh.setOnClickListener(clickListener);
        layoutKo.setOnClickListener(clickListener);
        layoutAr.setOnClickListener(clickListener);
        layoutTr.setOnClickListener(clickListener);
        layoutIt.setOnClickListener(clickListener);
        layoutMs.setOnClickListener(clickListener);
        layoutBn.setOnClickListener(clickListener);

        // The header texts get the bold face and each language label gets the regular face.
        FontManager fontManager = new FontManager(LanguageActivity.this);
        fontManager.applyBold((TextView) findViewById(R.id.tvDefaultAds));
        fontManager.applyBold((TextView) findViewById(R.id.tvDefaultAds));
        fontManager.applyBold((TextView) findViewById(R.id.tvDefault));
        fontManager.applyRegular((TextView) findViewById(R.id.tvA));
        fontManager.applyRegular((TextView) findViewById(R.id.tvEn));
        fontManager.applyRegular((TextView) findViewById(R.id.tvVi));
        fontManager.applyRegular((TextView) findViewById(R.id.tvJapanese));
        fontManager.applyRegular((TextView) findViewById(R.id.tvGerman));
        fontManager.applyRegular((TextView) findViewById(R.id.tvChinese));
        fontManager.applyRegular((TextView) findViewById(R.id.tvChineseTw));
        fontManager.applyRegular((TextView) findViewById(R.id.tvFrench));
        fontManager.applyRegular((TextView) findViewById(R.id.tvRus));
        fontManager.applyRegular((TextView) findViewById(R.id.tvSpanish));
        fontManager.applyRegular((TextView) findViewById(R.id.tvSpanishUs));
        fontManager.applyRegular((TextView) findViewById(R.id.tvHindi));
        fontManager.applyRegular((TextView) findViewById(R.id.tvPt));
        fontManager.applyRegular((TextView) findViewById(R.id.tvId));
        fontManager.applyRegular((TextView) findViewById(R.id.tvTh));
        fontManager.applyRegular((TextView) findViewById(R.id.tvKorean));
        fontManager.applyRegular((TextView) findViewById(R.id.tvTr));
        fontManager.applyRegular((TextView) findViewById(R.id.tvAr));
        fontManager.applyRegular((TextView) findViewById(R.id.tvItalian));
        fontManager.applyRegular((TextView) findViewById(R.id.tvMalay));
        fontManager.applyRegular((TextView) findViewById(R.id.tvBn));
        // Must stay after layoutDefault, btnContinue and btnConfirm are looked up, since
        // highlightLang changes their visibility.
        highlightLang(selectedLang);
        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // drops it once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 1));

    }


    /**
     * Docks layoutContainer at the end in landscape or at the bottom in portrait, and places
     * layoutNav beside it or above it. isNotch is true only when a network is connected and ads
     * may be shown. In landscape it sets the container width to the display height, for example
     * 1080 px on a 2400x1080 screen, or to 0 px so the container collapses. Any exception is
     * swallowed and the layout stays as it was.
     */
    public final void updateLayoutForOrientation() {
        try {
            boolean isNotch = AppUtils.isNetworkConnected(this) && AdHelper.canShowAds(this);
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();

            // Landscape: container docked at the end; portrait: docked at the bottom
            if (isLandscape) {
                containerParams.width = isNotch ? screenHeight : 0;
                containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The opposite rule is removed first because RelativeLayout keeps earlier rules;
                // without this, a rotation would leave the container aligned to both the bottom
                // and the end.
                containerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                containerParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            }
            layoutContainer.setLayoutParams(containerParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutNav.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // layoutNav fills the space on the container's start side in landscape, or above it in
            // portrait. The stale rule is cleared for the same reason as for the container.
            if (isLandscape) {
                layoutParams.removeRule(RelativeLayout.ABOVE);
                layoutParams.addRule(RelativeLayout.START_OF, layoutContainer.getId());
            } else {
                layoutParams.removeRule(RelativeLayout.START_OF);
                layoutParams.addRule(RelativeLayout.ABOVE, layoutContainer.getId());
            }
            layoutNav.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * Makes every loadAds call after the first one return at once.
     */
    public boolean adsRequested;

    /**
     * Posts the delayed ActivityCallback only on first run, and only when both
     * LanguageActivity_show_ic and LanguageActivity_enable_confirm are true. The optional native
     * reload passes null as its last listener, unlike the request in onCreate.
     */
    public final void loadAds() {
        if (adsRequested) {
            return;
        }
        adsRequested = true;
        if (isFirstLaunch && RemoteConfig.getInstance().getBoolean("LanguageActivity_show_ic") && RemoteConfig.getInstance().getBoolean("LanguageActivity_enable_confirm"))
            new Handler().postDelayed(new ActivityCallback(this, 6), 5000L);
        if (RemoteConfig.getInstance().getBoolean("reload_language_native"))
            AdmobInterHelper.getInstance().loadNative(1, this, "LanguageActivity", getString(R.string.native_small_2), new LanguageActivityListener(this), null,
                    (int) RemoteConfig.getInstance().getNumber("margin_native_distance"), null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime; the collection may not happen.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (btnConfirm != null && isFirstLaunch) {
            if (selectedLang.isEmpty()) {
                btnConfirm.setAlpha(0.5f);  // Set alpha for faded effect
            } else {
                btnConfirm.setAlpha(1.0f);  // Remove transparency
            }

        }
    }

    /**
     * Built by the field initializer during construction, so it already exists when onCreate
     * attaches it to the rows.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(this, 2);

    /**
     * With nothing chosen, it only shows a toast. Otherwise it marks the language screen as shown.
     * When the code differs from the stored KEY_LANGUAGE value, it builds a Locale, sets it as the
     * JVM default and on the base context's resources, relabels three texts and stores the code.
     * It then highlights rows from the stored value and finishes the activity on first run.
     */
    public final void applySelectedLanguage() {
        if (selectedLang.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_select_language), Toast.LENGTH_SHORT).show();
            return;
        }
        // Written before the comparison, so it is set even when the user confirms the language
        // already stored.
        prefs.setStaticBoolean("KEY_SHOWED_LANGUAGE_FIRST", true);
        String code = selectedLang;

        String lang = AppUtils.getOrInitString("KEY_LANGUAGE", "NA");

        if (!code.toLowerCase().equals(lang)) {
            // For the default row, code "NA" keeps the stored KEY_LANGUAGE_DEFAULT value as the
            // source of the locale; any other code replaces it.
            String systemLang = AppUtils.getOrInitString("KEY_LANGUAGE_DEFAULT", "NA");
            if (!code.equalsIgnoreCase("NA")) {
                systemLang = code;
            }
            if (systemLang.isEmpty()) {
                systemLang = "NA";
            }
            // A space separates language and country: "es US" becomes Locale("es", "US"), while
            // "fr" becomes Locale("fr") with no country.
            String[] split = systemLang.split(" ");

            Locale locale;
            if (split.length > 1) {
                locale = new Locale(split[0], split[1]);
            } else {
                locale = new Locale(split[0]);
            }
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            // This updates the base context's resources in place, so strings loaded afterwards,
            // such as the three texts below, resolve in the new locale without recreating the
            // activity.
            getBaseContext().getResources()
                    .updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

            ((TextView) findViewById(R.id.tvDefaultAds)).setText(R.string.text_language);
            ((TextView) findViewById(R.id.tvA)).setText(R.string.text_choose);
            ((TextView) findViewById(R.id.tvDefault)).setText(R.string.native_small_2);
            // Stored after the locale change, so highlightLang below reads the new code back.
            AppUtils.putStringPref("KEY_LANGUAGE", code);
        }
        // Reads the stored value rather than selectedLang. After a successful store the two match,
        // so the chosen row stays selected and Confirm is hidden on the settings path.
        highlightLang(AppUtils.getOrInitString("KEY_LANGUAGE", "NA"));
        if (isFirstLaunch) {
            finish();
        }
    }

    /**
     * On first run it hides the back button, shows Continue and Confirm, and fades Confirm while
     * str is empty. Otherwise it shows the back button, hides Continue, and hides Confirm when str
     * equals the stored language ignoring case, since there is then nothing to apply. It then
     * deselects every row and reselects at most one.
     */
    public final void highlightLang(String str) {
        String lang = AppUtils.getOrInitString("KEY_LANGUAGE", "NA");
        // An empty stored value is read as "NA", so the default row counts as the current
        // language.
        if (lang.isEmpty()) {
            lang = "NA";
        }
        if (isFirstLaunch) {
            layoutDefault.setVisibility(View.GONE);
            btnContinue.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            if (str.isEmpty()) {
                btnConfirm.setAlpha(0.5f);  // Set alpha for faded effect
            } else {
                btnConfirm.setAlpha(1.0f);  // Remove transparency
            }
        } else {
            layoutDefault.setVisibility(View.VISIBLE);
            btnContinue.setVisibility(View.GONE);
            if (lang.equalsIgnoreCase(str)) {
                btnConfirm.setVisibility(View.GONE);
            } else {
                btnConfirm.setVisibility(View.VISIBLE);
            }
        }
        // All rows are cleared first so that an earlier selection never stays highlighted next to
        // the new one.
        findViewById(R.id.layoutDefaultLanguage).setSelected(false);
        findViewById(R.id.layoutEn).setSelected(false);
        findViewById(R.id.layoutVi).setSelected(false);
        findViewById(R.id.layoutJa).setSelected(false);
        findViewById(R.id.layoutDe).setSelected(false);
        findViewById(R.id.layoutZhCn).setSelected(false);
        findViewById(R.id.layoutZhTw).setSelected(false);
        findViewById(R.id.layoutFr).setSelected(false);
        findViewById(R.id.layoutRu).setSelected(false);
        findViewById(R.id.layoutEs).setSelected(false);
        findViewById(R.id.layoutSpUs).setSelected(false);
        findViewById(R.id.layoutHi).setSelected(false);
        findViewById(R.id.layoutPt).setSelected(false);
        findViewById(R.id.layoutId).setSelected(false);
        findViewById(R.id.layout_th).setSelected(false);
        findViewById(R.id.layoutKo).setSelected(false);
        findViewById(R.id.layoutAr).setSelected(false);
        findViewById(R.id.layout_terkis).setSelected(false);
        findViewById(R.id.layout_it).setSelected(false);
        findViewById(R.id.layout_ms).setSelected(false);
        findViewById(R.id.layoutBn).setSelected(false);
        // "NA" selects the default row and returns early. An unknown code leaves every row
        // deselected.
        if (str.equalsIgnoreCase("NA")) {
            findViewById(R.id.layoutDefaultLanguage).setSelected(true);
            return;
        }
        if (str.equalsIgnoreCase("en")) {
            findViewById(R.id.layoutEn).setSelected(true);
        } else if (str.equalsIgnoreCase("vi")) {
            findViewById(R.id.layoutVi).setSelected(true);
        } else if (str.equalsIgnoreCase("ja")) {
            findViewById(R.id.layoutJa).setSelected(true);
        } else if (str.equalsIgnoreCase("de")) {
            findViewById(R.id.layoutDe).setSelected(true);
        } else if (str.equalsIgnoreCase("zh CN")) {
            findViewById(R.id.layoutZhCn).setSelected(true);
        } else if (str.equalsIgnoreCase("zh TW")) {
            findViewById(R.id.layoutZhTw).setSelected(true);
        } else if (str.equalsIgnoreCase("fr")) {
            findViewById(R.id.layoutFr).setSelected(true);
        } else if (str.equalsIgnoreCase("ru")) {
            findViewById(R.id.layoutRu).setSelected(true);
        } else if (str.equalsIgnoreCase("es")) {
            findViewById(R.id.layoutEs).setSelected(true);
        } else if (str.equalsIgnoreCase("es US")) {
            findViewById(R.id.layoutSpUs).setSelected(true);
        } else if (str.equalsIgnoreCase("hi")) {
            findViewById(R.id.layoutHi).setSelected(true);
        } else if (str.equalsIgnoreCase("pt")) {
            findViewById(R.id.layoutPt).setSelected(true);
        } else if (str.equalsIgnoreCase("in")) {
            findViewById(R.id.layoutId).setSelected(true);
        } else if (str.equalsIgnoreCase("th")) {
            findViewById(R.id.layout_th).setSelected(true);
        } else if (str.equalsIgnoreCase("ko")) {
            findViewById(R.id.layoutKo).setSelected(true);
        } else if (str.equalsIgnoreCase("ar")) {
            findViewById(R.id.layoutAr).setSelected(true);
        } else if (str.equalsIgnoreCase("tr")) {
            findViewById(R.id.layout_terkis).setSelected(true);
        } else if (str.equalsIgnoreCase("it")) {
            findViewById(R.id.layout_it).setSelected(true);
        } else if (str.equalsIgnoreCase("ms")) {
            findViewById(R.id.layout_ms).setSelected(true);
        } else if (str.equalsIgnoreCase("bn")) {
            findViewById(R.id.layoutBn).setSelected(true);
        }
    }

}
