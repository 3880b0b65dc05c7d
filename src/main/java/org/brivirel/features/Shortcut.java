/*
 * Serves two asynchronous actions for the current app's home-screen shortcut. hasInstalled looks
 * for a pinned shortcut whose id equals the package and answers with that boolean. install reads
 * message, name and uri from the params, loads an icon and posts a ShortcutCreateTask to the UI
 * thread. From there createShortcut either answers at once (already pinned, or forbidden) or
 * stores the icon in pendingIcon and shows the prompt. onShortcutPromptAccepted later reads that
 * stored icon, so createShortcut must run before an acceptance.
 */
package org.brivirel.features;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.quickengine.ShortcutClickListener;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Puts a home-screen shortcut of the app after the user agrees in a dialog, and tells whether one
 * is there. The shortcut opens the app's uri in this program.
 */
@FeatureExtensionAnnotation(
        name = Shortcut.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "install", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "hasInstalled", mode = Extension.Mode.ASYNC)
        })
public class Shortcut extends FeatureExtension {
    // Returned by getName and used as the name in the feature annotation, so the two cannot drift
    // apart.
    public static final String FEATURE_NAME = "system.shortcut";

    /**
     * The dialog of the last install request, while it lives.
     */
    public Reference<Dialog> dialogRef;
    // Set by createShortcut just before the dialog shows and read by onShortcutPromptAccepted;
    // each createShortcut that reaches the dialog overwrites it.
    private Drawable pendingIcon;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        String pkg = request.applicationContext.getPackage();
        if ("hasInstalled".equals(request.action)) {
            // The answer goes through the callback and invokeInner itself returns null, as it does
            // for install.
            request.callback.callback(new Response(hasShortcut(activity, pkg)));
            return null;
        }
        // Any action other than the two declared ones gets NO_ACTION.
        if (!"install".equals(request.action)) {
            return Response.NO_ACTION;
        }
        JSONObject params = request.getJSONParams();
        // Without params, message is empty, name falls back to the package and uri is null.
        String message = params == null ? "" : params.optString("message", "");
        String name = params == null ? pkg : params.optString("name", pkg);
        String uri = params == null ? null : params.optString("uri", null);
        Uri data = Uri.parse(uri == null || uri.isEmpty() ? "hap://app/" + pkg : uri);
        // The icon comes from the host activity's own application info, not from the package named
        // by pkg.
        Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
        // Creating and showing the dialog happens on the UI thread, so invokeInner returns before
        // the user answers; the result arrives later through request.callback.
        activity.runOnUiThread(new ShortcutCreateTask(this, request, activity, pkg, name, message, data, icon));
        return null;
    }

    // Only pinned shortcuts are searched, and a match needs an id equal to the package;
    // onShortcutPromptAccepted builds its shortcut with that same id, so a shortcut pinned here is
    // found again. An empty list gives false.
    public static boolean hasShortcut(Context context, String pkg) {
        List<ShortcutInfoCompat> shortcuts =
                ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED);
        for (ShortcutInfoCompat info : shortcuts) {
            if (pkg.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Base rule: no package is forbidden to ask.
     */
    public boolean isShortcutForbidden(String pkg) {
        return false;
    }

    public void createShortcut(ActionRequest request, Activity activity, String pkg, String name,
            String message, Uri iconUri, Drawable iconDrawable) {
        // When the shortcut is already pinned, no dialog is shown and the request succeeds.
        if (hasShortcut(activity, pkg)) {
            request.callback.callback(Response.SUCCESS);
            return;
        }
        // A forbidden package is answered as a denial with promptForbidden true; in this class
        // that never happens.
        if (isShortcutForbidden(pkg)) {
            onShortcutPromptRejected(request, true);
            return;
        }
        // The confirm path reads the field rather than a parameter, so the field must be set
        // before the dialog can be confirmed.
        pendingIcon = iconDrawable;
        PermissionDialog dialog = createShortcutDialog(request, activity, pkg, name, message, iconUri, iconDrawable);
        // A weak reference does not keep the dialog or its context from being collected.
        dialogRef = new WeakReference<>(dialog);
        dialog.show();
        onShortcutPromptShown(request, activity, pkg, name, name, iconUri, iconDrawable);
    }

    public PermissionDialog createShortcutDialog(ActionRequest request, Context context, String pkg,
            String shortcutTitle, String shortcutDesc, Uri uri, Drawable icon) {
        // The positive button goes through ShortcutClickListener. The negative button reports a
        // denial with promptForbidden false.
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setTitle(shortcutTitle);
        dialog.setMessage(shortcutDesc);
        // the "don't ask again" box, whose tick a rejecting subclass may keep (see isShortcutForbidden)
        dialog.setCheckBox(context.getText(org.brivirel.runtime.R.string.dlg_permission_remind), false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                new ShortcutClickListener(this, request, context, pkg, shortcutTitle, uri));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
                (d, which) -> onShortcutPromptRejected(request, false));
        // Because the dialog is not cancelable, back presses and outside touches do not dismiss
        // it, so the request is answered through one of the buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    public void onShortcutPromptShown(ActionRequest request, Activity activity, String pkg,
            String appName, String shortcutTitle, Uri data, Drawable icon) {
        // a hook for subclasses: the base dialog is already on screen
    }

    /**
     * Pins the shortcut; the launcher may still ask the user itself.
     */
    public void onShortcutPromptAccepted(ActionRequest request, Context context, String pkg,
            String shortcutTitle, Uri data) {
        // Limiting the intent to this program's package makes the shortcut open the uri here
        // rather than in another app that handles the scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, data).setPackage(context.getPackageName());
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, pkg)
                .setShortLabel(shortcutTitle)
                .setIntent(intent);
        Drawable icon = pendingIcon;
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(toBitmap(icon)));
        }
        // requestPinShortcut is called only when pinning is supported. A true result means the
        // launcher took the request, not that the user finished pinning.
        boolean requested = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
                && ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
        request.callback.callback(requested
                ? Response.SUCCESS
                : new Response(Response.CODE_GENERIC_ERROR, "launcher does not take shortcuts"));
    }

    public void onShortcutPromptRejected(ActionRequest request, boolean promptForbidden) {
        request.callback.callback(Response.getUserDeniedResponse(promptForbidden));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable that already holds a bitmap is reused as is.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, which Math.max raises to 1, giving a 1×1
        // bitmap instead of a failing createBitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints only within the bounds, so they must match the bitmap first.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
