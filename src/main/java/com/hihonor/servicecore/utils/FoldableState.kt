/*
 * Parses a comma-separated fold display system property, once when the object is first used, into
 * the screen dimensions of a foldable device. The init block runs resolveScreenSize first. It
 * reads the second field: a non-zero value routes the fields to resolveOutwardDevice, zero routes
 * them to resolveInwardDevice, and both set isFoldableDevice. resolveMaxScreenSize has to run
 * afterwards because it only scans the fields when isFoldableDevice is already true. The
 * dimensions are readable from outside but only written inside the object.
 */
package com.hihonor.servicecore.utils

object FoldableState {
    const val MAGIC_NUMBER_0 = 0
    const val MAGIC_NUMBER_1 = 1
    const val MAGIC_NUMBER_2 = 2
    const val MAGIC_NUMBER_3 = 3
    const val MAGIC_NUMBER_4 = 4
    const val MAGIC_NUMBER_5 = 5
    const val MAGIC_NUMBER_6 = 6
    const val MAGIC_NUMBER_7 = 7
    var screenFoldMainHeight = 0
        private set
    var screenFoldMainWidth = 0
        private set
    var screenFoldSubWidth = 0
        private set
    var screenFoldEdgeWidth = 0
        private set
    var screenFoldFullWidth = 0
        private set
    var screenFoldFullHeight = 0
        private set
    var screenFoldRealFullHeight = 0
        private set
    var screenFoldMainLogicalHeight = 0
        private set
    var screenFoldMainLogicalWidth = 0
        private set
    var foldingPartScreenWidth = 0
        private set
    private val HW_FOLD_DISP: String? = HonorFrameworkUtils.getSystemProperty("msc.config.fold_disp")
    private const val FOLD_DEVICE_FIX_RESOLUTION = 6
    private const val FOLD_DEVICE_NOT_FIX_RESOLUTION = 8
    var isFoldableDevice = false
        private set
    var maxScreenSize = 0
        private set
    // notch switch : true -> on ; false -> off
    private var displayNotchStatus = true

    init {
        resolveScreenSize()
        resolveMaxScreenSize()
    }

    fun string2Int(str: String): Int {
        return string2Int(str, 0)
    }

    /**
     * Returns defaultValue for an empty string or a non-integer string, and logs the non-integer
     * case; for example "12a" with default 0 gives 0.
     */
    fun string2Int(str: String, defaultValue: Int): Int {
        var num = defaultValue
        if (str.isNotEmpty()) {
            try {
                num = str.toInt()
            } catch (numberFormatException: NumberFormatException) {
                Logger.e(TAG, "string2Int NumberFormatException, str:$str")
            }
        }
        return num
    }

    /**
     * Reads fields by index: 0 is main height, 1 is edge width, 2 is main width, 4 is full width
     * and 5 is real full height, which is also copied into full height. Index 3 is ignored. If any
     * field fails to parse, the device is marked non-foldable, but fields assigned before the
     * failure keep their values.
     */
    private fun resolveInwardDevice(screenSize: Array<String>) {
        try {
            screenFoldMainHeight = screenSize[MAGIC_NUMBER_0].toInt()
            screenFoldEdgeWidth = screenSize[MAGIC_NUMBER_1].toInt()
            screenFoldMainWidth = screenSize[MAGIC_NUMBER_2].toInt()
            screenFoldFullWidth = screenSize[MAGIC_NUMBER_4].toInt()
            screenFoldRealFullHeight = screenSize[MAGIC_NUMBER_5].toInt()
            screenFoldFullHeight = screenFoldRealFullHeight
            screenFoldSubWidth = 0
            // Logical sizes are read only when there are exactly eight fields; otherwise they stay
            // 0.
            if (screenSize.size == 8) {
                screenFoldMainLogicalHeight = screenSize[MAGIC_NUMBER_6].toInt()
                screenFoldMainLogicalWidth = screenSize[MAGIC_NUMBER_7].toInt()
            }
            isFoldableDevice = true
        } catch (e: NumberFormatException) {
            Logger.w(TAG, "prop parameter not valid!")
            isFoldableDevice = false
        }
    }

    /**
     * Keeps the largest field of any kind, widths and heights alike, starting from 0; for example
     * "100,0,200,50,300,400" gives 400. Unparseable items count as 0, so they never raise the
     * maximum.
     */
    private fun resolveMaxScreenSize() {
        if (isFoldableDevice && HW_FOLD_DISP?.isNotEmpty() == true) {
            val items: MutableList<String> =
                HW_FOLD_DISP.split(",").toMutableList()
            var num: Int
            for (item in items) {
                try {
                    num = getMaxValue(maxScreenSize, string2Int(item, 0))
                    maxScreenSize = num
                } catch (numberFormatException: NumberFormatException) {
                    Logger.w(TAG, "prop size format not valid:$item")
                }
            }
            Logger.w(TAG, "max size:$maxScreenSize")
        }
    }

    /**
     * Full width is the sum of the sub, edge and main widths; for example 1000 + 80 + 1100 = 2180.
     * Both full height and main height come from index 3, and index 4 is unused.
     */
    private fun resolveOutwardDevice(screenSize: Array<String>) {
        try {
            screenFoldEdgeWidth = screenSize[MAGIC_NUMBER_1].toInt()
            screenFoldSubWidth = screenSize[MAGIC_NUMBER_0].toInt()
            screenFoldMainWidth = screenSize[MAGIC_NUMBER_2].toInt()
            screenFoldFullWidth = screenFoldEdgeWidth + screenFoldSubWidth + screenFoldMainWidth
            screenFoldRealFullHeight = screenSize[MAGIC_NUMBER_5].toInt()
            screenFoldFullHeight = screenSize[MAGIC_NUMBER_3].toInt()
            screenFoldMainHeight = screenSize[MAGIC_NUMBER_3].toInt()
            isFoldableDevice = true
        } catch (e: NumberFormatException) {
            Logger.w(TAG, "prop parameter not valid!")
            isFoldableDevice = false
        }
    }

    /**
     * A missing property, or one with fewer than six fields, leaves every dimension at 0 and
     * isFoldableDevice false.
     */
    private fun resolveScreenSize() {
        if (HW_FOLD_DISP.isNullOrEmpty()) {
            return
        }
        val items = HW_FOLD_DISP.split(",").toTypedArray()
        if (items.size < 6) {
            return
        }
        try {
            foldingPartScreenWidth = items[MAGIC_NUMBER_1].toInt()
        } catch (e: NumberFormatException) {
            Logger.w(TAG, "folding part parameter not valid!")
            isFoldableDevice = false
        }
        // a non-zero folding part width marks an outward folding device
        if (foldingPartScreenWidth != 0) {
            resolveOutwardDevice(items)
        } else {
            resolveInwardDevice(items)
        }
    }

    /**
     * With the outward example above this is 2180 − 1100 = 1080; it is 0 while nothing has been
     * resolved.
     */
    fun getCoordinateOffsetInDoubleScreenMode(): Int {
        return screenFoldFullWidth - screenFoldMainWidth
    }

    /**
     * Also true when the property is missing, because the width defaults to 0.
     */
    fun isInwardDevice(): Boolean {
        return foldingPartScreenWidth == 0
    }

    fun getDisplayNotchStatus(): Boolean {
        return displayNotchStatus
    }

    fun setDisplayNotchStatus(notchStatus: Boolean) {
        displayNotchStatus = notchStatus
    }

    fun getMaxValue(valueFirst: Int, valueSecond: Int): Int {
        return if (valueFirst > valueSecond) valueFirst else valueSecond
    }

    interface NotchChangeListener {
        fun onNotchSwitchChanged(isEnable: Boolean)
    }

    const val DISPLAY_FULL_SCREEN = 1
    const val DISPLAY_MAIN_SCREEN = 2
    const val DISPLAY_AUXILIARY_SCREEN = 3
    const val DISPLAY_AUXILIARY_COLLABORATE_SCREEN = 4
    private const val TAG = "FoldableState "
}
