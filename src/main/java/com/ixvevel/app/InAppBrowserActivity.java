/*
 * Hosts a JavaScript-enabled WebView with DOM storage that loads the url extra, keeping http and
 * https links inside it and handing any other scheme to openLink. A WebChromeClient moves a page's
 * full-screen view into the static customViewContainer and takes it out again. The system back key
 * steps through page history through goBack. onDestroy releases both the static container and the
 * WebView.
 */
package com.ixvevel.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.live.rhino.R;

import app.ui.DispatchClickListener;

/**
 * Shows a web page inside the app. Extras: "url" the page, "screen" its orientation ("Portrait"
 * or "Landscape", anything else follows the device), "startup" true when it was opened before the
 * lobby, which then opens once the page is closed.
 */
public final class InAppBrowserActivity extends BaseActivity {
    /** Holds a page's full-screen view, such as a video, while it shows. */
    public static FrameLayout customViewContainer;
    public WebView webView;
    public boolean startup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matching ignores case, so "landscape" works too; a missing or other value leaves the
        // requested orientation untouched.
        String screen = getIntent().getStringExtra("screen");
        if ("Landscape".equalsIgnoreCase(screen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("Portrait".equalsIgnoreCase(screen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Read before the layout so that goBack later knows whether to open the lobby; a missing
        // extra counts as false.
        startup = getIntent().getBooleanExtra("startup", false);
        setContentView(R.layout.activity_in_app_browser);
        customViewContainer = findViewById(R.id.customViewContainer);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages stay here; other schemes (apps, stores) go to the system.
                if (url.startsWith("http")) {
                    // false lets the WebView load the page itself; the prefix test also matches
                    // https.
                    return false;
                }
                openLink(url, InAppBrowserActivity.this);
                // true tells the WebView the url was handled, so it does not try to load that
                // scheme.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                customViewContainer.addView(view);
                customViewContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                customViewContainer.removeAllViews();
                customViewContainer.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.backButton).setOnClickListener(new DispatchClickListener(this, 7));
        String url = getIntent().getStringExtra("url");
        // A missing url loads an empty string rather than passing null to loadUrl.
        webView.loadUrl(url == null ? "" : url);
    }

    /** Goes back in the page's history, or closes the page when there is none. */
    public final void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
        if (startup) {
            // Only a page opened at startup opens the lobby; otherwise finishing returns to the
            // screen beneath.
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onDestroy() {
        // The container is static, so clearing it stops it from keeping this finished activity's
        // view reachable.
        customViewContainer = null;
        webView.destroy();
        super.onDestroy();
    }
}
