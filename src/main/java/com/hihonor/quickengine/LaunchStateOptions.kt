package com.hihonor.quickengine

/** The three launch management choices; the id is the mode that LaunchStateResolver stores. */
object LaunchStateOptionOne : ChartItemData(0, R.string.quick_app_evoke_automatic_jump)

object LaunchStateOptionTwo : ChartItemData(1, R.string.quick_app_evoke_ask_before_jumping)

object LaunchStateOptionThree : ChartItemData(2, R.string.quick_app_evoke_no_jump)
