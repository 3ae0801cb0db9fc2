/*
 * Supplies the rationale for reading contacts. It claims only READ_CONTACTS, asks for that same
 * permission when the user taps OK, and points the base dialog at the contacts title and message
 * strings.
 */
package com.jalvatec.android.vtex.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.jalvatec.android.vtex.R;

public class ContactsPermissionHandler extends PermissionRationaleHandler {

    public ContactsPermissionHandler(Context context, Activity activity, int requestCode) {
        super(context, activity, requestCode);
    }

    @Override
    public boolean canHandle(String permission) {
        // A null permission returns false, so the factory falls through to later handlers.
        return Manifest.permission.READ_CONTACTS.equals(permission);
    }

    @Override
    public String getPermission() {
        return Manifest.permission.READ_CONTACTS;
    }

    @Override
    public int getTitleResourceId() {
        return R.string.permission_contacts_title;
    }

    @Override
    public int getMessageResourceId() {
        return R.string.permission_contacts_message;
    }
}
