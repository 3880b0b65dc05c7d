/*
 * Resolves, once when the class is first loaded, reflective handles into a platform blur engine
 * class. The static block first settles the engine class name, then loads the nested BlurType
 * class and a static blur params class, then looks up engine methods by name and parameter types
 * through ReflectUtils. Part of the results is kept in the public static final Method fields for
 * callers to invoke. The JVM runs this block before any static field of the class is read, so
 * callers always see the finished lookups.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public final class BlurEngineReflector {
    public static final Method addBlurTargetViewMethod;
    /**
     * Default engine class name. It is not final because on SDK levels below S the static block
     * may replace it, and every later lookup, including the BlurType name, uses whichever value it
     * ends up with.
     */
    public static String engineClassName = "com.hihonor.android.widget.effect.engine.HwBlurEngine";
    public static Object engineInstance = null;
    public static final Method getInstanceMethod;
    public static final BlurEngineReflector instance = new BlurEngineReflector();
    public static final Method isShowHwBlurMethod;
    public static final Method removeBlurTargetViewMethod;
    public static final Method setTargetViewBlurEnableMethod;
    public static final Method setTargetViewOverlayColorMethod;

    public static final Class<?> staticBlurParamsClass;
    public static final Method drawWithViewMethod;
    public static final String blurTypeClassName;

    static {
        // VERSION_CODES.S is API 31, so only older releases ask the engine class for its own name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Any result that is not a String, null included, keeps the default name.
            Object staticField = ReflectUtils.getStaticField(engineClassName, "CLASS_NAME_BLURENGINE");
            if (staticField instanceof String) {
                engineClassName = (String) staticField;
            }
        }
        // Built after the override above, so the nested BlurType name follows whichever engine
        // name is in use.
        blurTypeClassName = StringLogUtils.joinThree(new StringBuilder(), engineClassName, "$BlurType");
        Class<?> blurTypeClass = null;
        try {
            blurTypeClass = Class.forName(blurTypeClassName);
        } catch (ClassNotFoundException e) {
            // If BlurType is absent, blurTypeClass stays null and is still placed into the
            // parameter-type arrays of the lookups that take it, such as addBlurTargetView.
            HwWidgetLogger.error("HwBlurEngine", "BlurType class not found", null);
        }
        Class<?> paramsClass = null;
        try {
            paramsClass = Class.forName("com.hihonor.android.view.HnStaticBlurParamsEx");
        } catch (ClassNotFoundException e) {
            HwWidgetLogger.error("HwBlurEngine", "mHnStaticBlurParamsExTypeClass class not found", null);
        }
        // Null when the params class is missing; the four-argument blur lookup below then carries
        // a null parameter type.
        staticBlurParamsClass = paramsClass;
        // Of the two getInstance overloads, only the no-argument one is stored.
        getInstanceMethod = ReflectUtils.getMethod("getInstance", null, engineClassName);
        ReflectUtils.getMethod("getInstance", new Class[]{View.class, blurTypeClass}, engineClassName);
        ReflectUtils.getMethod("isEnable", null, engineClassName);
        ReflectUtils.getMethod("setGlobalEnable", new Class[]{Boolean.TYPE}, engineClassName);
        ReflectUtils.getMethod("setEnable", new Class[]{Boolean.TYPE}, engineClassName);
        ReflectUtils.getMethod("onAttachedToWindow", null, engineClassName);
        ReflectUtils.getMethod("onDetachedFromWindow", null, engineClassName);
        ReflectUtils.getMethod("draw", new Class[]{Canvas.class}, engineClassName);
        // Only the draw overload that takes both a Canvas and a View is stored.
        drawWithViewMethod = ReflectUtils.getMethod("draw", new Class[]{Canvas.class, View.class}, engineClassName);
        ReflectUtils.getMethod("setBlurEnable", new Class[]{Boolean.TYPE}, engineClassName);
        ReflectUtils.getMethod("isBlurEnable", null, engineClassName);
        ReflectUtils.getMethod("isShowHwBlur", null, engineClassName);
        // Likewise, only the View-taking isShowHwBlur overload is stored.
        isShowHwBlurMethod = ReflectUtils.getMethod("isShowHwBlur", new Class[]{View.class}, engineClassName);
        ReflectUtils.getMethod("onWindowVisibilityChanged", new Class[]{View.class, Boolean.TYPE, Boolean.TYPE}, engineClassName);
        ReflectUtils.getMethod("onWindowVisibilityChanged", new Class[]{View.class, Boolean.TYPE}, engineClassName);
        ReflectUtils.getMethod("onWindowFocusChanged", new Class[]{View.class, Boolean.TYPE, Boolean.TYPE}, engineClassName);
        Class<Bitmap> bitmapClass = Bitmap.class;
        ReflectUtils.getMethod("blur", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, engineClassName);
        Class intClass = Integer.TYPE;
        ReflectUtils.getMethod("blur", new Class[]{bitmapClass, intClass, intClass}, engineClassName);
        ReflectUtils.getMethod("blur", new Class[]{bitmapClass, intClass, intClass, staticBlurParamsClass}, engineClassName);
        addBlurTargetViewMethod = ReflectUtils.getMethod("addBlurTargetView", new Class[]{View.class, blurTypeClass}, engineClassName);
        removeBlurTargetViewMethod = ReflectUtils.getMethod("removeBlurTargetView", new Class[]{View.class}, engineClassName);
        ReflectUtils.getMethod("isDrawingViewSelf", null, engineClassName);
        ReflectUtils.getMethod("setTargetViewCornerRadius", new Class[]{View.class, intClass}, engineClassName);
        setTargetViewBlurEnableMethod = ReflectUtils.getMethod("setTargetViewBlurEnable", new Class[]{View.class, Boolean.TYPE}, engineClassName);
        setTargetViewOverlayColorMethod = ReflectUtils.getMethod("setTargetViewOverlayColor", new Class[]{View.class, intClass}, engineClassName);
        ReflectUtils.getMethod("getTargetViewOverlayColor", new Class[]{View.class}, engineClassName);
        ReflectUtils.getMethod("isShowBlur", new Class[]{Context.class}, engineClassName);
        ReflectUtils.getMethod("isThemeSupportedBlurEffect", new Class[]{Context.class}, engineClassName);
        ReflectUtils.getMethod("isSettingEnabledBlurEffect", new Class[]{Context.class}, engineClassName);
    }
}
