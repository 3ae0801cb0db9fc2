/*
 * Supplies the microphone rationale. It claims only RECORD_AUDIO, asks for that same permission
 * when the user taps OK, and points the base dialog at the microphone title and message strings.
 */
package com.jalvatec.android.vtex.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.jalvatec.android.vtex.R;

public class MicrophonePermissionHandler extends PermissionRationaleHandler {

    public MicrophonePermissionHandler(Context context, Activity activity, int requestCode) {
        super(context, activity, requestCode);
    }

    @Override
    public boolean canHandle(String permission) {
        // This is an exact match, so a null or any other permission name returns false.
        return Manifest.permission.RECORD_AUDIO.equals(permission);
    }

    @Override
    public String getPermission() {
        return Manifest.permission.RECORD_AUDIO;
    }

    @Override
    public int getTitleResourceId() {
        return R.string.permission_microphone_title;
    }

    @Override
    public int getMessageResourceId() {
        return R.string.permission_microphone_message;
    }
}
