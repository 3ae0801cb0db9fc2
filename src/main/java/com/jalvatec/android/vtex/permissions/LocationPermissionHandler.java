/*
 * Supplies the location rationale. It accepts either location permission and points the base
 * dialog at the location title and message strings.
 */
package com.jalvatec.android.vtex.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.jalvatec.android.vtex.R;

public class LocationPermissionHandler extends PermissionRationaleHandler {

    public LocationPermissionHandler(Context context, Activity activity, int requestCode) {
        super(context, activity, requestCode);
    }

    @Override
    public boolean canHandle(String permission) {
        // This handler matches coarse as well as fine location, but getPermission returns only
        // fine. So a coarse permission routed here still ends in a request for fine location.
        return Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission);
    }

    @Override
    public String getPermission() {
        return Manifest.permission.ACCESS_FINE_LOCATION;
    }

    @Override
    public int getTitleResourceId() {
        return R.string.permission_location_title;
    }

    @Override
    public int getMessageResourceId() {
        return R.string.permission_location_message;
    }
}
