/*
 * Reports display cutout geometry for a window and sets whether the window's layout may extend
 * into the cutout, on API 28 and up. getCutoutRects finds the cutout's bounding rectangles and
 * rewrites them in place for Activity windows. On API 29 and up it reads them from the default
 * display; below that it reads the display info or the root window insets. hasCutout and
 * setCutoutMode build on that result, while getSafeInsetTop reads only the root window insets.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.util.List;

import org.brivirel.honorcard.common.utils.DisplayUtil;

public final class DisplayCutoutHelper implements CutoutProvider {
    @Override // com.hihonor.quickengine.CutoutProvider
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final int getSafeInsetTop(@NonNull Context context, @NonNull Window window) {
        WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
        // Root insets are available only once the decor view is attached, so an unattached window
        // reports a top inset of 0.
        if (rootWindowInsets == null) {
            return 0;
        }
        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return 0;
        }
        return displayCutout.getSafeInsetTop();
    }

    @Override // com.hihonor.quickengine.CutoutProvider
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final boolean hasCutout(@NonNull Context context, @NonNull Window window) {
        List<Rect> cutoutRects = getCutoutRects(context, window);
        // A null list and an empty list both count as no cutout.
        return cutoutRects != null && cutoutRects.size() > 0;
    }

    @Override // com.hihonor.quickengine.CutoutProvider
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final void setCutoutMode(Context context, Window window, View view, boolean fitCutout, String mode) {
        if (!hasCutout(context, window)) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        boolean namesOrientation = !TextUtils.isEmpty(mode) && (mode.toLowerCase().contains("portrait") || mode.toLowerCase().contains("landscape"));
        // SHORT_EDGES is chosen only when fitCutout is true and mode contains "portrait", or when
        // fitCutout is false and mode contains "landscape". For example, mode "portrait" gives
        // SHORT_EDGES with fitCutout true and NEVER with it false. A null or empty mode always
        // gives NEVER.
        if (namesOrientation && ((!fitCutout || mode.toLowerCase().contains("portrait")) && (fitCutout || mode.toLowerCase().contains("landscape")))) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }
        window.setAttributes(attributes);
    }

    @Override // com.hihonor.quickengine.CutoutProvider
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final List<Rect> getCutoutRects(@NonNull Context context, @NonNull Window window) {
        DisplayCutout displayCutout;
        List<Rect> list = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Display display = ((WindowManager) context.getSystemService("window")) == null ? null : ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            // With no window manager, no display, or a display with no cutout, list stays null.
            if (display != null && (displayCutout = display.getCutout()) != null) {
                list = displayCutout.getBoundingRects();
            }
        } else {
            fromDisplayInfo:
            {
                // Below API 29 the cutout is read by reflection from Display's private
                // mDisplayInfo field. Any exception, such as a missing field or denied access, is
                // swallowed and the root window insets are used instead.
                try {
                    Display display2 = ((WindowManager) context.getSystemService("window")) == null ? null : ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                    if (display2 != null) {
                        Field declaredField = Display.class.getDeclaredField("mDisplayInfo");
                        declaredField.setAccessible(true);
                        Object displayInfo = declaredField.get(display2);
                        if (displayInfo != null) {
                            Field declaredField2 = displayInfo.getClass().getDeclaredField("displayCutout");
                            declaredField2.setAccessible(true);
                            Object cutout = declaredField2.get(displayInfo);
                            if (cutout != null) {
                                list = ((DisplayCutout) cutout).getBoundingRects();
                                // A cutout found in the display info takes precedence over the window insets.
                                break fromDisplayInfo;
                            }
                        }
                    }
                } catch (Exception unused) {
                }
                // Reached when reflection failed or found no cutout; if the decor view is not
                // attached yet, list stays null.
                WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    DisplayCutout displayCutout2 = rootWindowInsets.getDisplayCutout();
                    if (displayCutout2 != null) {
                        list = displayCutout2.getBoundingRects();
                    }
                }
            }
        }
        // Rectangles are rewritten only for an Activity window with at least one rectangle; other
        // contexts get the bounding rectangles as returned.
        if (list != null && (window.getContext() instanceof Activity)) {
            Activity activity = (Activity) window.getContext();
            if (list.size() != 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                int widthPixels;
                int heightPixels;
                // Television devices use the real size as reported. Other devices take the shorter
                // side as width, so a 2340x1080 report becomes width 1080 and height 2340.
                if (DisplayUtil.isTelevisionDevice(activity.getApplicationContext())) {
                    widthPixels = displayMetrics.widthPixels;
                    heightPixels = displayMetrics.heightPixels;
                } else {
                    widthPixels = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    heightPixels = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
                }
                // Only exactly SCREEN_ORIENTATION_LANDSCAPE takes the rotated mapping; every other
                // requested orientation takes the portrait one.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    for (Rect rect : list) {
                        // All arguments are computed from the original edges before set runs. With
                        // width 1080, height 2340 and rect (400, 0, 680, 80), the result is (1000,
                        // 400, 0, 1660).
                        rect.set(widthPixels - rect.bottom, rect.left, rect.top, heightPixels - rect.right);
                    }
                } else {
                    for (Rect rect : list) {
                        // Right and bottom become distances from the right and bottom screen
                        // edges. With width 1080 and height 2340, rect (400, 0, 680, 80) becomes
                        // (400, 0, 400, 2260).
                        rect.set(rect.left, rect.top, widthPixels - rect.right, heightPixels - rect.bottom);
                    }
                }
            }
        }
        return list;
    }
}
