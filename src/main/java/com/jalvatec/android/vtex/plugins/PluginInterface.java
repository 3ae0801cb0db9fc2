/*
 * The lifecycle contract for plugins: init and destroy each receive the context the plugin runs
 * in.
 */
package com.jalvatec.android.vtex.plugins;

import android.content.Context;

public interface PluginInterface {
        void init(Context context);

        void destroy(Context context);
}
