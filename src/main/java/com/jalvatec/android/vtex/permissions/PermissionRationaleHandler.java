/*
 * Base for the rationale handlers. It shows an AlertDialog whose title and message come from the
 * subclass's string resources. OK asks the system for the subclass's permission under the shared
 * request code, and Cancel shows a long toast with the denied text. The grant result reaches the
 * activity's permission callback, not this class.
 */
package com.jalvatec.android.vtex.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.jalvatec.android.vtex.R;

public abstract class PermissionRationaleHandler implements PermissionRationale {

    protected final Context context;
    protected final Activity activity;
    protected final int requestCode;

    public PermissionRationaleHandler(Context context, Activity activity, int requestCode) {
        this.context = context;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public abstract boolean canHandle(String permission);

    public void showRationaleDialog() {
        new AlertDialog.Builder(context)
                .setTitle(getTitle(context))
                .setMessage(getMessage(context))
                .setPositiveButton(context.getString(R.string.dialog_ok), (dialog, which) -> onPositiveClick(dialog, which))
                .setNegativeButton(context.getString(R.string.scan_config_cancel), (dialog, which) -> onNegativeClick(dialog, which))
                .show();
    }

    /**
     * This method is final, so a subclass changes the OK behaviour by overriding requestPermission
     * instead, as the default handler does.
     */
    public final void onPositiveClick(DialogInterface dialog, int which) {
        requestPermission();
    }

    public final void onNegativeClick(DialogInterface dialog, int which) {
        showPermissionDeniedMessage();
    }

    public void requestPermission() {
            // Asks for a single permission. The requestCode lets the activity tell this request
            // apart when the result arrives.
            ActivityCompat.requestPermissions(activity,
                    new String[]{getPermission()},
                    requestCode);

    }

    public void showPermissionDeniedMessage() {
        Toast.makeText(context, context.getString(R.string.permission_denied_message), Toast.LENGTH_LONG).show();
    }
}
