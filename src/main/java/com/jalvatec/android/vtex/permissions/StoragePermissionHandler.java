/*
 * Supplies the storage rationale. It claims only WRITE_EXTERNAL_STORAGE, asks for that same
 * permission when the user taps OK, and points the base dialog at the storage title and message
 * strings.
 */
package com.jalvatec.android.vtex.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.jalvatec.android.vtex.R;

public class StoragePermissionHandler extends PermissionRationaleHandler {

    public StoragePermissionHandler(Context context, Activity activity, int requestCode) {
        super(context, activity, requestCode);
    }

    @Override
    public boolean canHandle(String permission) {
        // This is an exact match, so a null or any other permission name returns false, including
        // a read-storage request.
        return Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
    }

    @Override
    public String getPermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    @Override
    public int getTitleResourceId() {
        return R.string.permission_storage_title;
    }

    @Override
    public int getMessageResourceId() {
        return R.string.permission_storage_message;
    }
}
