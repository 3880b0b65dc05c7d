package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

/**
 * The helper class of different type data processed with resources.
 */
object ResourceUtils{
    /**
     * The tag of the logger.
     */
    private const val TAG = "ResourceUtils"

    /**
     * Get the data whose type is Boolean with the resource id.
     *
     * @param context Context.
     * @param id [BoolRes].
     * @return the target Boolean.
     */
     fun getBooleanSafely(context: Context?, @BoolRes id: Int):Boolean{
        // False is returned both for a null context and for a missing resource.
        var value = false
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    value = resource.getBoolean(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e("ResourceUtils",
                    "getBooleanSafely, error NotFoundException!")
            }
        }
        return value
    }

    /**
     * Get the data whose type is Color with the resource id.
     *
     * @param context Context.
     * @param id [ColorRes].
     * @return the target Color.
     */
    fun getColorSafely(context: Context?, @ColorRes id: Int):Int{
        // The 0 fallback is also the ARGB value for fully transparent. This overload applies no
        // theme.
        var color = 0
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    color = resource.getColor(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getColorSafely, error NotFoundException!")
            }
        }
        return color
    }

    /**
     * Get the data whose type is DimensionPixelOffset with the resource id.
     *
     * @param context Context.
     * @param id [DimenRes].
     * @return the target DimensionPixelOffset.
     */
    fun getDimensionPixelOffsetSafely(context: Context?, @DimenRes id: Int):Int{
        // getDimensionPixelOffset truncates: 1.5px becomes 1 and 0.3px becomes 0. The fallback is
        // 0.
        var pixel = 0
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    pixel = resource.getDimensionPixelOffset(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getDimensionPixelOffsetSafely, error NotFoundException!")
            }
        }
        return pixel
    }

    /**
     * Get the data whose type is DimensionPixelSize with the resource id.
     *
     * @param context Context.
     * @param id [DimenRes].
     * @return the target DimensionPixelSize.
     */
    fun getDimensionPixelSizeSafely(context: Context?, @DimenRes id: Int):Int{
        // getDimensionPixelSize rounds and keeps non-zero values at least one pixel: 1.5px becomes
        // 2 and 0.3px becomes 1.
        var pixel = 0
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    pixel = resource.getDimensionPixelSize(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getDimensionPixelSizeSafely, error NotFoundException!")
            }
        }
        return pixel
    }

    /**
     * Get the data whose type is Dimension with the resource id.
     *
     * @param context Context.
     * @param id [DimenRes].
     * @return the target Dimension.
     */
    fun getDimensionSafely(context: Context?, @DimenRes id: Int):Float{
        // The result is in pixels scaled by display metrics: 16dp at density 2.0 gives 32.0.
        var dimen = 0F
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    dimen = resource.getDimension(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getDimensionSafely, error NotFoundException!")
            }
        }
        return dimen
    }

    /**
     * Get the data whose type is Drawable with the resource id.
     *
     * @param context Context.
     * @param id [DrawableRes].
     * @return the target Drawable.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDrawableSafely(context: Context?, @DrawableRes id: Int): Drawable?{
        // Loaded without a theme. Null comes back for a null context or a missing resource.
        var drawable: Drawable? = null
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    drawable = resource.getDrawable(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getDrawableSafely, error NotFoundException!")
            }
        }
        return drawable
    }

    /**
     * Get the data whose type is Float with the resource id.
     *
     * @param context Context.
     * @param id [DimenRes].
     * @return the target Float.
     */
    @SuppressLint("NewApi")
    fun getFloatSafely(context: Context?, @DimenRes id: Int):Float{
        // Resources.getFloat exists from API level 29. The NewApi suppression leaves callers to
        // ensure that level, since only NotFoundException is caught here.
        var value = 0F
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    value = resource.getFloat(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getFloatSafely, error NotFoundException!")
            }
        }
        return value
    }

    /**
     * Get the data whose type is Integer with the resource id.
     *
     * @param context Context.
     * @param id [IntegerRes].
     * @return the target Integer.
     */
    fun getIntegerSafely(context: Context?, @IntegerRes id: Int):Int{
        // 0 is returned both for a null context and for a missing resource.
        var value = 0
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    value = resource.getInteger(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getIntegerSafely, error NotFoundException!")
            }
        }
        return value
    }

    /**
     * Get the data whose type is String with the resource id.
     *
     * @param context Context.
     * @param id [StringRes].
     * @return the target String.
     */
    fun getStringSafely(context: Context?, @StringRes id: Int):String{
        // Never returns null: "" comes back for a null context, a missing resource or a null
        // lookup.
        var value: String? = null
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    value = resource.getString(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getStringSafely, error NotFoundException!")
                return ""
            }
        }
        if (value == null) {
            value = ""
        }
        return value
    }

    /**
     * Get the data whose type is Text with the resource id.
     *
     * @param context Context.
     * @param id [StringRes].
     * @return the target Text.
     */
    fun getTextSafely(context: Context?, @StringRes id: Int):CharSequence{
        // getText keeps styling spans that getString would drop. The fallback is "", as in
        // getStringSafely.
        var value: CharSequence? = null
        if (context != null) {
            try {
                val resource = context.resources
                if (resource != null) {
                    value = resource.getText(id)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.e(TAG, "getTextSafely, error NotFoundException!")
                return ""
            }
        }
        if (value == null) {
            value = ""
        }
        return value
    }
}
