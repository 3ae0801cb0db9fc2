/*
 * Intercepts WebView navigation. When the main activity's config lists entries for Custom Tabs, a
 * URL that contains any entry is opened through the Custom Tabs client and the plugin returns
 * true. Otherwise it returns null, which leaves the decision to the other plugins.
 */
package com.jalvatec.android.vtex.plugins;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.jalvatec.android.vtex.MainActivity;
import com.jalvatec.android.vtex.RskCustomTabsClient;

import java.util.Arrays;

public class CustomTabsUrlInterceptorByDomain implements PluginInterface, WebViewUrlOverridePlugin {

    public RskCustomTabsClient customTabsClient;
    public MainActivity mainActivity;

    @Override
    public void init(Context context) {
        // The cast throws ClassCastException unless init receives the MainActivity itself.
        mainActivity = (MainActivity) context;
        customTabsClient =  RskCustomTabsClient.getInstance(context);
    }

    @Override
    public void destroy(Context context) {

    }

    @Override
    public Boolean shouldOverrideUrl(WebView webView, WebResourceRequest request) {
        if (mainActivity.configFromRsk.urlsToOpenInCustomTabs != null) {
            Uri url = request.getUrl();
            String[] listOfUrls = mainActivity.configFromRsk.urlsToOpenInCustomTabs.split(",");
            String completeUrl = url.toString();
            boolean containsDomain = Arrays.stream(listOfUrls).filter(domain -> !domain.isEmpty()).anyMatch(completeUrl::contains);
            if (containsDomain){
                customTabsClient.openCustomTabs(url);
                return true;
            }else {
                return null;
            }
        }else {
            return null;
        }
    }
}
