/*
 * Compares the installed version with the update version code and store target saved in the
 * AD_CONFIG preferences, then shows either an up-to-date message or an update prompt. It also
 * shows the version name and code, and wires the banner and check button to
 * CheckUpdateClickListener. On exit it re-allows app-open ads and clears cached fonts.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import results.ActivityResultHandler;

import app.helpers.AppUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.listener.CheckUpdateClickListener;

import app.chart.style2.FontManager;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

public class CheckUpdateActivity extends AppCompatActivity {
    public FontManager fontHelper;
    public static final int DEFAULT_FLAG = 0;
    public long versionCode, latestVersion;
    public String storeUrlFromConfig;
    /**
     * The launcher is registered at construction, before the activity starts, as AndroidX
     * requires.
     */
    public final ActivityResultLauncher<Intent> updateAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(19));
    public String versionName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        AppUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.background_screen));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background_screen));
        try {
            SharedPreferences adConfig = getSharedPreferences("AD_CONFIG", MODE_PRIVATE);
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            Log.i("CA_AdsUtils", "installerPackageName = " + installerPackageName);
            boolean isGooglePlayStore = installerPackageName != null && installerPackageName.equals("com.android.vending");
            boolean isChangePublic = installerPackageName != null && (installerPackageName.contains("oppo") || installerPackageName.contains("vivo") || installerPackageName.contains("xiaomi"));
            // When no update version is stored, the default 0 lets any installed version count as
            // current.
            latestVersion = adConfig.getLong("UPDATE_VERSION_CODE", 0L);
            storeUrlFromConfig = adConfig.getString("UPDATE_STORE_URL", "");
            // An empty store URL falls back to this package name, so the comparison below can
            // treat the app as up to date.
            if (storeUrlFromConfig.isEmpty()) {
                storeUrlFromConfig = getPackageName();
            }
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            // versionCode is the int package version, widened to long for the comparison.
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        FrameLayout bannerMain = findViewById(R.id.banner_main);
        bannerMain.setOnClickListener(new CheckUpdateClickListener(this, 0));

        TextView upToDate = findViewById(R.id.upToDateTextView);
        // The app counts as up to date only if both checks hold. For example, installed 12 with
        // stored 13 shows the update text, and so does a store target naming a different package
        // even when the versions match.
        boolean isCheck = versionCode >= latestVersion && storeUrlFromConfig.equalsIgnoreCase(getPackageName());
        upToDate.setText(isCheck ? R.string.text_update_to_date : R.string.check_update_text);

        View checkUpdate = findViewById(R.id.check_update);
        checkUpdate.setOnClickListener(new CheckUpdateClickListener(this, 1));

        // This local TextView shadows the versionName field, which is why the field is read
        // through this.versionName.
        TextView versionName = findViewById(R.id.version_text);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("V. ");
        stringBuilder.append(this.versionName);
        stringBuilder.append(" ( ");
        stringBuilder.append(versionCode);
        stringBuilder.append(" )");
        // For example, this produces "V. 1.2 ( 12 )".
        versionName.setText(stringBuilder.toString());

        fontHelper = new FontManager(this);
        fontHelper.applyBold(findViewById(R.id.tv_header));
        fontHelper.applyBold(findViewById(R.id.check_update_title));
        fontHelper.applyBold(findViewById(R.id.version_text));
        fontHelper.applyBold(findViewById(R.id.upToDateTextView));
    }

    @Override
    public final void onDestroy() {
        // App-open ads are allowed again when this screen is destroyed.
        AppUtils.setAppOpenAdAllowed(true);
        if (fontHelper != null) {
            fontHelper.clearCache();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
