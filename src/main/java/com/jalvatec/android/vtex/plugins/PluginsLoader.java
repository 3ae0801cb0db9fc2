package com.jalvatec.android.vtex.plugins;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PluginsLoader {

    public static volatile PluginsLoader instance;
    public final List<PluginInterface> plugins = new ArrayList<>();
    public final Context context;

    public PluginsLoader(Context context) {
        this.context = context;
        loadPlugins();
    }

    /**
     * The first caller's context is kept until destroy(), and later contexts are ignored until
     * then. The volatile field plus the second null check under the lock prevent two instances
     * from being created.
     */
    public static PluginsLoader getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (PluginsLoader.class) {
            if (instance == null) {
                instance = new PluginsLoader(context);
            }
            return instance;
        }
    }

    public void destroy() {
        for (PluginInterface plugin : plugins) {
            plugin.destroy(this.context);
        }
        // The next activity gets a new loader, so no plugin keeps this context
        instance = null;
    }

    // Plugins are instantiated by reflection from these class names
    public final List<String> getPluginClassNames() {
        // List order sets the init order and the order in which plugins are asked about URLs.
        List<String> pluginClassNames = new ArrayList<>();
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.CustomTabsUrlInterceptorByDomain");
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.NativeBrowserUrlInterceptorByDomain");
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.reviewManagerPlugin.ReviewManagerPlugin");
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.nativeSharePlugin.NativeSharePlugin");
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.firebaseAnalytics.FirebaseAnalyticsPlugin");
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.facebookSignInPlugin.FacebookSignInPlugin");
        pluginClassNames.add("com.jalvatec.android.vtex.plugins.googleSignInPlugin.GoogleSignInPlugin");

        return pluginClassNames;
    }

    public final void loadPlugins() {
        for (String className : getPluginClassNames()) {
            try {
                // A missing class is logged and skipped. A failed cast, or an exception thrown
                // from init, propagates and stops the loading.
                PluginInterface plugin = (PluginInterface) Class.forName(className).newInstance();
                plugin.init(context);
                plugins.add(plugin);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    // null when no plugin has an opinion; otherwise true if any plugin wants to override
    public Boolean shouldOverrideUrl(WebView webView, WebResourceRequest request) {
        List<WebViewUrlOverridePlugin> pluginsShouldOverrideUrl = plugins.stream()
                .filter(plugin -> plugin instanceof WebViewUrlOverridePlugin)
                .map(plugin -> (WebViewUrlOverridePlugin) plugin)
                .collect(Collectors.toList());
        // Every URL plugin is asked, even after one has returned true, so two plugins that match
        // the same URL both act on it.
        List<Boolean> results = pluginsShouldOverrideUrl.stream()
                .map(plugin -> plugin.shouldOverrideUrl(webView, request))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // For example, results [null, false, true] give true, [false] gives false, and all null
        // gives null.
        if (!results.isEmpty()) {
            return results.stream().filter(booleanValue -> booleanValue).findAny().isPresent();
        }else {
            return null;
        }
    }
}
