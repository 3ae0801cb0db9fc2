/*
 * Supplies the camera rationale. It claims only the camera permission, asks for that same
 * permission when the user taps OK, and names the string resources that the base handler shows as
 * the dialog title and message.
 */
package com.jalvatec.android.vtex.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.jalvatec.android.vtex.R;

public class CameraPermissionHandler extends PermissionRationaleHandler {

    public CameraPermissionHandler(Context context, Activity activity, int requestCode) {
        super(context, activity, requestCode);
    }

    @Override
    public boolean canHandle(String permission) {
        // This is an exact match, so a null or any other permission name returns false.
        return Manifest.permission.CAMERA.equals(permission);
    }

    @Override
    public String getPermission() {
        return Manifest.permission.CAMERA;
    }

    @Override
    public int getTitleResourceId() {
        return R.string.permission_camera_title;
    }

    @Override
    public int getMessageResourceId() {
        return R.string.permission_camera_message;
    }
}
