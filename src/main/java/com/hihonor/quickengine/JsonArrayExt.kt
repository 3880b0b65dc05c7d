package com.hihonor.quickengine

import org.json.JSONArray

/** The array's entries as strings, in order. */
fun JSONArray.toStringList(): ArrayList<String?> = ArrayList(RollBackDynamic.toStringList(this))
