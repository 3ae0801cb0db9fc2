/*
 * Lets a plugin return true or false for a WebView URL, or null for no opinion.
 */
package com.jalvatec.android.vtex.plugins;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewUrlOverridePlugin  {
    Boolean shouldOverrideUrl(WebView webView, WebResourceRequest request);
}
