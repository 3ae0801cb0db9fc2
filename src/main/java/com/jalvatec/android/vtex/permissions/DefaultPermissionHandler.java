package com.jalvatec.android.vtex.permissions;

import android.app.Activity;
import android.content.Context;

import com.jalvatec.android.vtex.R;

/**
 * Catch-all handler. It matches any permission, so the factory keeps it last, and both its title
 * and message show the generic denied text. It has no permission of its own, so OK only shows the
 * denied message.
 */
public class DefaultPermissionHandler extends PermissionRationaleHandler {

    public DefaultPermissionHandler(Context context, Activity activity, int requestCode) {
        super(context, activity, requestCode);
    }

    @Override
    public boolean canHandle(String permission) {
        return true;
    }

    @Override
    public String getPermission() {
        return "";
    }

    @Override
    public int getTitleResourceId() {
        return R.string.permission_denied_message;
    }

    @Override
    public int getMessageResourceId() {
        return R.string.permission_denied_message;
    }

    @Override
    public void requestPermission() {
        showPermissionDeniedMessage();
    }
}
