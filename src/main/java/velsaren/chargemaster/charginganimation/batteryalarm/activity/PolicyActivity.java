/*
 * Shows a privacy policy page in a WebView under a header with a back control and styled titles,
 * and clears the font cache on destroy.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import app.helpers.AppUtils;

import app.evvevia.ClickDispatcher;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.ActivityWebViewClient;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

import app.chart.style2.FontManager;

public class PolicyActivity extends AppCompatActivity {
    public WebView webView;
    public FontManager fontHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        AppUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.white));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        FrameLayout backLayout = findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new ClickDispatcher(this, 3));
        fontHelper = new FontManager(getApplicationContext());
        fontHelper.applyBold((TextView) findViewById(R.id.title));
        fontHelper.applyRegular((TextView) findViewById(R.id.title_bn));
        WebView webView = findViewById(R.id.wv);
        this.webView = webView;
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setWebViewClient(new ActivityWebViewClient(this, 0));
        // 0 is a fully transparent ARGB colour, so whatever lies behind the WebView shows through.
        webView.setBackgroundColor(0);
        // Blocks file access inside the WebView; the page loaded below is remote.
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl("https://app-policy.example/privacy-policy");
    }

    @Override
    public final void onDestroy() {
        // fontHelper is still null if onCreate stopped before creating it. clearCache runs before
        // super.onDestroy.
        if (fontHelper != null) {
            fontHelper.clearCache();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
