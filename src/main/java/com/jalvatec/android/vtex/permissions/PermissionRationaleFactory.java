/*
 * Builds one ordered list of handlers that share a context, activity and request code. It routes a
 * permission name to the first handler whose canHandle accepts it, and that handler shows its
 * rationale dialog. Order decides the match: the default handler is created last and accepts
 * everything, so it catches any permission the others reject.
 */
package com.jalvatec.android.vtex.permissions;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PermissionRationaleFactory {

    public final Context context;
    public final Activity activity;
    public final int requestCode;
    public final List<PermissionRationaleHandler> handlers;

    public PermissionRationaleFactory(Context context, Activity activity, int requestCode) {
        this.context = context;
        this.activity = activity;
        this.requestCode = requestCode;
        this.handlers = createHandlers();
    }

    // The default handler accepts every permission and must stay last
    public final List<PermissionRationaleHandler> createHandlers() {
        List<PermissionRationaleHandler> handlers = new ArrayList<>();
        handlers.add(new CameraPermissionHandler(context, activity, requestCode));
        handlers.add(new LocationPermissionHandler(context, activity, requestCode));
        handlers.add(new StoragePermissionHandler(context, activity, requestCode));
        handlers.add(new MicrophonePermissionHandler(context, activity, requestCode));
        handlers.add(new ContactsPermissionHandler(context, activity, requestCode));
        handlers.add(new DefaultPermissionHandler(context, activity, requestCode));
        return handlers;
    }

    // Inserted before the default handler so it gets a chance to match first
    public void addHandler(PermissionRationaleHandler handler) {
        // The list must not be empty. With the six built-in handlers, size() - 1 is 5, so the new
        // handler goes to index 5 and the default moves to index 6.
        handlers.add(handlers.size() - 1, handler);
    }

    public PermissionRationaleHandler getHandler(String permission) {
        // The fallback handlers.get(size - 1) is evaluated before the search runs, and it throws
        // on an empty list. While the default handler is present it always matches, so the
        // fallback is reached only after the default has been removed.
        return handlers.stream()
                .filter(handler -> handler.canHandle(permission))
                .findFirst()
                .orElse(handlers.get(handlers.size() - 1));
    }

    public void removeHandler(PermissionRationaleHandler handler) {
        // If the default handler is removed, getHandler falls back to whatever handler is now
        // last, and addHandler inserts before that one.
        handlers.remove(handler);
    }

    public void showRationaleDialog(String permission) {
        getHandler(permission).showRationaleDialog();
    }
}
