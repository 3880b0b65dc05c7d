package com.hihonor.quickengine

/** This many dp in pixels, rounded to the nearest pixel. */
fun Float.dp2Px(): Int = DensityUtil.dpToPx(this)
