/*
 * Launches URLs in a Custom Tab from one shared client. getInstance uses double-checked locking on
 * the volatile field, so threads racing on the first call still build only one client.
 */
package com.jalvatec.android.vtex;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public class RskCustomTabsClient {

    public static volatile RskCustomTabsClient instance;
    public final Context context;

    public RskCustomTabsClient(Context context) {
        this.context = context;
    }

    // The first caller's context is kept until MainActivity is destroyed, as in PluginsLoader.
    public static RskCustomTabsClient getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (RskCustomTabsClient.class) {
            if (instance == null) {
                instance = new RskCustomTabsClient(context);
            }
            return instance;
        }
    }

    public void openCustomTabs(Uri uri) {
        // A new default intent is built for each launch, so no state is kept between calls.
        new CustomTabsIntent.Builder().build().launchUrl(context, uri);
    }
}
