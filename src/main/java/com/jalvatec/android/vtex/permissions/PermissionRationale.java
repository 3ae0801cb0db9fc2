/*
 * Describes a rationale by its permission and two string resource ids. The default methods resolve
 * those ids to text through the given context.
 */
package com.jalvatec.android.vtex.permissions;

import android.content.Context;

public interface PermissionRationale {

    String getPermission();

    int getTitleResourceId();

    int getMessageResourceId();

    default String getTitle(Context context) {
        return context.getString(getTitleResourceId());
    }

    default String getMessage(Context context) {
        return context.getString(getMessageResourceId());
    }
}
