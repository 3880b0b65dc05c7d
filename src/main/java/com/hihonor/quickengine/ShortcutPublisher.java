package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Collections;

/**
 * Refreshes the home-screen shortcut of an installed app with the name and icon of its cached
 * package. The shortcut keeps the id and uri that the shortcut feature gave it (the package name
 * and "hap://app/" + package).
 */
public final class ShortcutPublisher {
    private ShortcutPublisher() {
    }

    /**
     * Returns false when the package has no cached app info or the launcher takes no update.
     */
    public static boolean updateShortcut(Context context, String packageName) {
        CacheFileLocator cache = CacheStorage.getInstance(context).getCache(packageName);
        RpkAppInfo info = cache == null ? null : cache.getAppInfo(false);
        if (info == null || info.getName() == null || info.getName().isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/" + packageName))
                .setPackage(context.getPackageName());
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, packageName)
                .setShortLabel(info.getName())
                .setIntent(intent);
        Uri iconUri = CacheFileLocator.getIconUri(context, packageName, info.iconPath);
        Bitmap icon = iconUri == null ? null : BitmapFactory.decodeFile(iconUri.getPath());
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(icon));
        }
        try {
            return ShortcutManagerCompat.updateShortcuts(context, Collections.singletonList(builder.build()));
        } catch (RuntimeException e) {
            Logger3.warn("ShortcutPublisher", "updateShortcut " + packageName + " failed: " + e.getMessage());
            return false;
        }
    }
}
