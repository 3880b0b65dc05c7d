/*
 * Wraps device image and window blur features that are reached by class and method name strings
 * through invokeStaticFun, invokeDeclaredMethod and invokeInnerFun. Most wrappers time their call
 * and log the duration. Every wrapper catches any Throwable and then falls back to the input
 * bitmap, returns false, or only logs. On the bitmap side, blur and blurBitmap produce blurred
 * images, while reduceNoiseBitmap chains resizeImage, the noise-support check and the noise call.
 * On the view and window side, getBlurFeatureEnabled reports support, and the setBlur methods send
 * settings through the LayoutParamsEx class name derived from the WindowManagerEx name.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.view.WindowManager

object ImageUtils {

    private const val TAG = "ImageUtils"

    private const val CLASS_NAME_HWPICAVERAGENOISES = "com.hihonor.android.hwpicaveragenoises.HwPicAverageNoises"

    private const val METHOD_NAME_GETBLURFRATUREENABLED = "getBlurFeatureEnabled"

    private const val METHOD_NAME_ISAVERAGENOISESUPPORTED = "isAverageNoiseSupported"

    private const val METHOD_NAME_JNINOISEBITMAP = "jniNoiseBitmap"

    private const val METHOD_NAME_SETBLURENABLED = "setBlurEnabled"

    private const val METHOD_NAME_SETBLURMODE = "setBlurMode"

    private const val CLASS_NAME_BLURALGORITHM = "com.hihonor.iimagekit.blur.BlurAlgorithm"

    private const val METHOD_NAME_STYLEBLUR = "styleBlur"

    private const val METHOD_NAME_SETBLURPROGRESS = "setBlurProgress"

    private const val METHOD_NAME_SETBLURSTYLE = "setBlurStyle"

    /**
     * The WindowManagerEx class name is assembled from string pieces and DeviceUtils when the
     * object initialises. It is declared before CLASS_NAME_LAYOUTPARAMSEX, which reads it during
     * that same initialisation.
     */
    @SuppressLint("PrivateApi")

    private var CLASS_NAME_WINDOW_MANAGEREX = "com." + DeviceUtils + ".android.view.WindowManagerEx"

    /**
     * This nested class name uses the JVM '$' separator, so setBlurEnabled, setBlurMode,
     * setBlurProgress and setBlurStyle all target the inner LayoutParamsEx class of the
     * WindowManagerEx name.
     */
    private var CLASS_NAME_LAYOUTPARAMSEX = "$CLASS_NAME_WINDOW_MANAGEREX\$LayoutParamsEx"

    /**
     * Asks the noise class whether average-noise processing is available. A null or non-Boolean
     * result, or any thrown Throwable, counts as unsupported.
     */
    private fun isAverageNoiseSupported(): Boolean {
        return try {
            val startTime = System.currentTimeMillis()
            val isAverageNoiseSupported = (invokeStaticFun(
                CLASS_NAME_HWPICAVERAGENOISES,
                METHOD_NAME_ISAVERAGENOISESUPPORTED,
                emptyArray(),
                emptyArray()
            ) as? Boolean ?: false)

            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "isAverageNoiseSupported:$isAverageNoiseSupported,time:%s", (endTime - startTime))
            isAverageNoiseSupported
        } catch (e: Throwable) {
            Logger.e(TAG, e, "isAverageNoiseSupported error")
            false
        }
    }

    /**
     * Runs the noise-reduction call on the bitmap. A null or non-Bitmap result, or a Throwable,
     * returns the same bitmap that was passed in, so callers still get a Bitmap back.
     */
    private fun jniNoiseBitmap(bitmap: Bitmap): Bitmap {
        return try {
            val startTime = System.currentTimeMillis()

            val jniBitmap = invokeStaticFun(
                CLASS_NAME_HWPICAVERAGENOISES,
                METHOD_NAME_JNINOISEBITMAP,
                arrayOf(Bitmap::class.java),
                arrayOf(bitmap)
            ) as? Bitmap ?: bitmap

            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "jniNoiseBitmap:$jniBitmap,time:%s", endTime - startTime)
            jniBitmap
        } catch (e: Throwable) {
            Logger.e(TAG, e, "jniNoiseBitmap error")
            bitmap
        }
    }

    /**
     * blur 高斯拟模糊
     * @param input 原始图片
     * @param radius 模糊半径
     * @param downscale 降采样率
     */
    @SuppressLint("NewApi")
    fun blur(input: Bitmap, radius: Int, downscale: Int): Bitmap {
        return try {
            val startTime = System.currentTimeMillis()

            // Primitive int classes are passed so the lookup matches a (Bitmap, int, int)
            // signature rather than boxed Integer parameters. javaPrimitiveType is non-null for
            // Int, so the !! cannot throw. A null or non-Bitmap result falls back to input.
            val blurBitmap = invokeStaticFun(
                "com.hihonor.android.widget.effect.engine.HwBlurEngine",
                "blur",
                arrayOf(Bitmap::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                arrayOf(input, radius, downscale)
            ) as? Bitmap ?: input

            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "blur:$blurBitmap,time:%s", (endTime - startTime))
            blurBitmap
        } catch (e: Throwable) {
            Logger.e(TAG, e, "blur error")
            input
        }
    }

    /**
     * blurBitmap 调用 iimagekit blur 算法进行模糊处理
     * @param context 上下文，可以传null
     * @param bitmap 输入图片
     * @param blurBitmap 模糊结果写入的bitmap
     * @param style 模糊样式
     */
    @SuppressLint("NewApi")
    fun blurBitmap(
        context: Context?,
        bitmap: Bitmap,
        blurBitmap: Bitmap,
        style: Int
    ) {
        // Nothing is returned because the output is written into blurBitmap, so the caller must
        // supply that target. A failure logs only the exception message.
        try {
            invokeDeclaredMethod(
                CLASS_NAME_BLURALGORITHM,
                null,
                METHOD_NAME_STYLEBLUR,
                arrayOf(
                    Context::class.java,
                    Bitmap::class.java,
                    Bitmap::class.java,
                    Int::class.javaPrimitiveType!!
                ),
                arrayOf(context, bitmap, blurBitmap, style)
            )
        } catch (e: Throwable) {
            Logger.e(TAG, "blurBitmap ${e.message}")
        }
    }

    /**
     * getBlurFeatureEnabled 是否支持模糊能力
     * @return 是否支持模糊能力
     */
    @SuppressLint("NewApi")
    fun getBlurFeatureEnabled(): Boolean {
        // Returns false when the call returns null or a non-Boolean, or throws, so callers treat
        // the feature as unavailable.
        return try {
            val startTime = System.currentTimeMillis()
            val blurFeatureEnabled = invokeStaticFun(
                CLASS_NAME_WINDOW_MANAGEREX,
                METHOD_NAME_GETBLURFRATUREENABLED,
                emptyArray(),
                emptyArray()
            ) as? Boolean ?: false
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "getBlurFeatureEnabled:$blurFeatureEnabled,time:%s", endTime - startTime)
            blurFeatureEnabled
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getBlurFeatureEnabled error")
            false
        }
    }

    /**
     * The bitmap is resized first. When noise reduction is supported, the resized copy is
     * processed and returned; otherwise the untouched srcBitmap is returned and the resized copy
     * is not used.
     */
    fun reduceNoiseBitmap(srcBitmap: Bitmap, targetWidth: Float, targetHeight: Float): Bitmap {
        val resizeImage: Bitmap = resizeImage(srcBitmap, targetWidth, targetHeight)
        return if (isAverageNoiseSupported()) {
            jniNoiseBitmap(resizeImage)
        } else {
            srcBitmap
        }
    }

    fun resizeImage(srcBitmap: Bitmap, targetWidth: Float, targetHeight: Float): Bitmap {
        // 获得图片的宽高
        val width = srcBitmap.width
        val height = srcBitmap.height
        // 计算缩放比例
        val matrix = Matrix()
        // Each scale factor is target size over current size. For example, a 400x200 source with a
        // 200x200 target gives 0.5 horizontally and 1.0 vertically, so the result is 200x200 with
        // its aspect ratio changed.
        val scaleWidth = targetWidth / width
        val scaleHeight = targetHeight / height
        matrix.postScale(scaleWidth, scaleHeight)
        return try {
            // The whole source area is transformed with filtering on for smoother scaling. Any
            // Throwable, such as running out of memory, returns srcBitmap unscaled.
            Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true)
        } catch (e: Throwable) {
            Logger.e(TAG, e)
            srcBitmap
        }
    }

    fun setBlurEnabled(view: View, enabled: Boolean) {
        try {
            // Logs the resolved WindowManagerEx class name with Log.i under its own tag,
            // separately from Logger.
            Log.i("initVendorEx", "CLASS_NAME_WINDOW_MANAGEREX = $CLASS_NAME_WINDOW_MANAGEREX")
            val startTime = System.currentTimeMillis()
            // The return value is discarded and errors are only logged, so callers get no signal
            // that the setting failed.
            invokeStaticFun(
                CLASS_NAME_LAYOUTPARAMSEX,
                METHOD_NAME_SETBLURENABLED,
                arrayOf(View::class.java, Boolean::class.javaPrimitiveType!!),
                arrayOf(view, enabled)
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setBlurEnabled,time:%s", (endTime - startTime))
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setBlurEnabled error")
        }
    }

    fun setBlurMode(
        view: View,
        blurMode: Int
    ) {
        try {
            val startTime = System.currentTimeMillis()
            // As in setBlurEnabled, the outcome is discarded and errors are only logged. blurMode
            // is passed as a primitive int to match an int parameter.
            invokeStaticFun(
                CLASS_NAME_LAYOUTPARAMSEX,
                METHOD_NAME_SETBLURMODE,
                arrayOf(View::class.java, Int::class.javaPrimitiveType!!),
                arrayOf(view, blurMode)
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setBlurMode,time:%s", (endTime - startTime))
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setBlurMode error")
        }
    }

    fun setBlurProgress(
        view: View,
        progress: Float
    ) {
        try {
            val startTime = System.currentTimeMillis()
            // progress is passed as a primitive float to match a float parameter, and no range is
            // checked here.
            invokeStaticFun(
                CLASS_NAME_LAYOUTPARAMSEX,
                METHOD_NAME_SETBLURPROGRESS,
                arrayOf(View::class.java, Float::class.javaPrimitiveType!!),
                arrayOf(view, progress)
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setBlurProgress,time:%s", endTime - startTime)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setBlurProgress error")
        }
    }

    fun setBlurStyle(
            lp: WindowManager.LayoutParams?,
            behindLayerBlurStyle: Int,
            frontLayerBlurStyle: Int
    ) {
        try {
            val startTime = System.currentTimeMillis()
            // Unlike the View setters, this call goes through invokeInnerFun with lp as an extra
            // argument next to the two int styles. lp may be null and is passed along unchanged.
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX,
                METHOD_NAME_SETBLURSTYLE,
                lp,
                arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                arrayOf(behindLayerBlurStyle, frontLayerBlurStyle)
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setBlurStyle,time:%s", endTime - startTime)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setBlurStyle error")
        }
    }
}
