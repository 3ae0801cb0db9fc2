/*
 * Drives the permission dialogs the way page scripts do, through
 * MainActivity.showPermissionRationale, and checks what each button leads to. A dialog is read
 * back as the latest Robolectric dialog. Each button click is followed by idling the main looper,
 * so its listener has run before toasts or permission requests are checked. The last test works on
 * the factory directly to check the order in which handlers are asked.
 */
package com.jalvatec.android.vtex.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.jalvatec.android.vtex.MainActivity;
import com.jalvatec.android.vtex.R;
import com.jalvatec.android.vtex.RskCustomTabsClient;
import com.jalvatec.android.vtex.plugins.PluginsLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // Reset so the activity built below owns the singletons.
        PluginsLoader.instance = null;
        RskCustomTabsClient.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cameraCancelOnlyToastsAndOkRequestsCamera() {
        AlertDialog dialog = showRationale(Manifest.permission.CAMERA);
        assertEquals(activity.getString(R.string.permission_camera_title), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.permission_camera_message), shadowOf(dialog).getMessage());
        // Cancel requests nothing and only shows the denied toast.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.permission_denied_message), ShadowToast.getTextOfLatestToast());

        click(showRationale(Manifest.permission.CAMERA), DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // OK requests exactly the asked permission with the activity's request code.
        assertEquals(MainActivity.PERMISSION_REQUEST_CODE, request.requestCode);
    }

    @Test
    public void unknownPermissionsGetTheCatchAllAndCoarseLocationRequestsFine() {
        // Storage has no dedicated handler, so the catch-all shows the denied text as its title
        // and, even on OK, only toasts.
        AlertDialog dialog = showRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
        String denied = activity.getString(R.string.permission_denied_message);
        assertEquals(denied, shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(denied, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        dialog = showRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(activity.getString(R.string.permission_location_title), shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The location handler asks for fine location when coarse was requested.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void addedHandlerComesBeforeOnlyTheCatchAllUntilRemoved() {
        PermissionRationaleFactory factory = activity.permissionRationaleFactory;
        // Anonymous subclass that claims every permission, to see where added handlers rank.
        PermissionRationaleHandler takesAll = new ContactsPermissionHandler(activity, activity, 2) {
            @Override
            public boolean canHandle(String permission) {
                return true;
            }
        };
        factory.addHandler(takesAll);
        assertSame(takesAll, factory.getHandler(Manifest.permission.READ_SMS));
        // Camera still reaches its own handler, so built-ins are asked before added handlers, and
        // added ones before the catch-all.
        assertTrue(factory.getHandler(Manifest.permission.CAMERA) instanceof CameraPermissionHandler);

        factory.removeHandler(takesAll);
        // After removal the catch-all answers again.
        assertTrue(factory.getHandler(Manifest.permission.READ_SMS) instanceof DefaultPermissionHandler);
    }

    private AlertDialog showRationale(String permission) {
        // Called on the main test thread, so runOnUiThread runs the dialog code at once and the
        // dialog exists on return.
        activity.showPermissionRationale(permission);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs the click's queued work, such as the listener and its toast or permission request.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
