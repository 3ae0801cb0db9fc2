package com.jalvatec.android.vtex.plugins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.jalvatec.android.vtex.MainActivity;

import java.util.Arrays;

public class NativeBrowserUrlInterceptorByDomain implements PluginInterface, WebViewUrlOverridePlugin {

    public MainActivity mainActivity;

    @Override
    public void init(Context context) {
        // Needs MainActivity as its context; any other context makes the cast throw out of plugin
        // loading.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void destroy(Context context) {

    }

    @Override
    public Boolean shouldOverrideUrl(WebView webView, WebResourceRequest request) {
        if (mainActivity.configFromRsk.urlsToOpenInNativeBrowser != null) {
            String completeUrl = request.getUrl().toString();
            String[] listOfUrls = mainActivity.configFromRsk.urlsToOpenInNativeBrowser.split(",");
            // This is a substring match on the whole URL, spaces around the commas are kept, and
            // empty entries are skipped. A match hands the URL to an external app and returns true;
            // null leaves the decision to the other plugins.
            boolean containsDomain = Arrays.stream(listOfUrls).filter(domain -> !domain.isEmpty()).anyMatch(completeUrl::contains);
            if (containsDomain){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(completeUrl));
                mainActivity.startActivity(intent);
                return true;
            }else {
                return null;
            }
        }else {
            return null;
        }
    }
}
