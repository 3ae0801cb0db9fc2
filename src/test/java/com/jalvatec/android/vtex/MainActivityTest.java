/*
 * Runs MainActivity under Robolectric to check how it starts and where the page's links go. Each
 * test resets both singletons and builds a fresh activity. The routing tests then set the domain
 * lists directly on configFromRsk and call the WebView's client. They read the intents the
 * activity started to see whether a link went to a Custom Tab or the native browser, or stayed in
 * the WebView. A Custom Tab intent is told apart from a browser one only by the session extra.
 */
package com.jalvatec.android.vtex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.jalvatec.android.vtex.plugins.CustomTabsUrlInterceptorByDomain;
import com.jalvatec.android.vtex.plugins.NativeBrowserUrlInterceptorByDomain;
import com.jalvatec.android.vtex.plugins.PluginInterface;
import com.jalvatec.android.vtex.plugins.PluginsLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Extra present on Custom Tabs intents and absent from the plain VIEW intent sent to the
     * native browser.
     */
    private static final String SESSION = "android.support.customtabs.extra.SESSION";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        // Static singletons outlive each test, so without these resets a test would get a loader
        // and client bound to an earlier test's activity.
        PluginsLoader.instance = null;
        RskCustomTabsClient.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startLoadsTheStoreWithTheUrlPlugins() {
        assertEquals("https://www.example.com/", shadowOf(activity.webView).getLastLoadedUrl());
        assertSame(activity, shadowOf(activity.webView).getJavascriptInterface("Android"));
        // Both resources are empty in this build, so no domain is routed until a test sets the
        // lists.
        assertEquals("", activity.configFromRsk.urlsToOpenInCustomTabs);
        assertEquals("", activity.configFromRsk.urlsToOpenInNativeBrowser);
        List<PluginInterface> plugins = PluginsLoader.instance.plugins;
        assertEquals(2, plugins.size());
        // The Custom Tabs plugin is registered before the native browser one.
        assertTrue(plugins.get(0) instanceof CustomTabsUrlInterceptorByDomain);
        assertTrue(plugins.get(1) instanceof NativeBrowserUrlInterceptorByDomain);
    }

    @Test
    public void linksGoToCustomTabsTheBrowserOrTheWebView() {
        activity.configFromRsk.urlsToOpenInCustomTabs = "tabs.example.com";
        activity.configFromRsk.urlsToOpenInNativeBrowser = "browser.example.com";
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);

        // True means the link was kept out of the WebView; the started intent shows where it went.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://tabs.example.com/a")));
        Intent tabs = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tabs.getAction());
        assertEquals(Uri.parse("https://tabs.example.com/a"), tabs.getData());
        assertTrue(tabs.hasExtra(SESSION));

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://browser.example.com/b")));
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://browser.example.com/b"), browser.getData());
        assertFalse(browser.hasExtra(SESSION));

        // An unlisted domain gets false, stays in the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://www.example.com/c")));
        assertNull(shadow.getNextStartedActivity());

        // An empty entry between commas matches no URL
        activity.configFromRsk.urlsToOpenInCustomTabs = ",tabs.example.com";
        activity.configFromRsk.urlsToOpenInNativeBrowser = "browser.example.com,,other.example.com";
        // Leading and doubled commas must not make the unlisted page leave the WebView.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://www.example.com/c")));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void aRecreatedActivityRoutesLinksItself() {
        // recreate runs onDestroy on the old activity, which resets the singletons, so the new
        // activity's links start intents from itself.
        activity = controller.recreate().get();
        activity.configFromRsk.urlsToOpenInCustomTabs = "tabs.example.com";
        activity.configFromRsk.urlsToOpenInNativeBrowser = "browser.example.com";
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://tabs.example.com/a")));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra(SESSION));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://browser.example.com/b")));
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(SESSION));
    }

    /**
     * Stub of a tapped main-frame GET to url with no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
