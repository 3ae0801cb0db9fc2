/*
 * Shows the store page in a full-screen WebView with JavaScript on, and sends each link the page
 * tries to open through the plugin loader, which can send it to a Custom Tab or the native browser
 * instead. Page scripts call showPermissionRationale through the "Android" bridge to get a
 * permission dialog. onDestroy tears down the loader and clears the Custom Tabs singleton, so a
 * recreated activity gets fresh ones.
 */
package com.jalvatec.android.vtex;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvatec.android.vtex.permissions.PermissionRationaleFactory;
import com.jalvatec.android.vtex.plugins.PluginsLoader;

public class MainActivity extends Activity {

    public static final int PERMISSION_REQUEST_CODE = 1;

    public final ConfigFromRsk configFromRsk = new ConfigFromRsk();
    public WebView webView;
    public PermissionRationaleFactory permissionRationaleFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configFromRsk.urlsToOpenInCustomTabs = getString(R.string.urls_to_open_in_custom_tabs);
        configFromRsk.urlsToOpenInNativeBrowser = getString(R.string.urls_to_open_in_native_browser);
        // Captured by the client below; the loader is a singleton, so this is the same one
        // onDestroy destroys.
        PluginsLoader pluginsLoader = PluginsLoader.getInstance(this);
        permissionRationaleFactory = new PermissionRationaleFactory(this, this, PERMISSION_REQUEST_CODE);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only a TRUE vote keeps the page out of the WebView
                return Boolean.TRUE.equals(pluginsLoader.shouldOverrideUrl(view, request));
            }
        });
        setContentView(webView);
        webView.loadUrl(getString(R.string.store_url));
    }

    @Override
    protected void onDestroy() {
        PluginsLoader.getInstance(this).destroy();
        // Without this reset the next activity would reuse a client holding this destroyed
        // context.
        RskCustomTabsClient.instance = null;
        super.onDestroy();
    }

    // Called by the page's JavaScript, off the UI thread
    @JavascriptInterface
    public void showPermissionRationale(String permission) {
        runOnUiThread(() -> permissionRationaleFactory.showRationaleDialog(permission));
    }
}
