package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.AppInfo3
import com.hihonor.quickengine.FoldStateHelper

class FoldStateParser :MacroParse<Int>(){

    companion object{
        const val NAME = "fold_state"
    }

    /**
     * Queries FoldStateHelper on each call, since useCache is not overridden here.
     */
    override fun getValue(appInfo: AppInfo3?): Int {
        return FoldStateHelper.getFoldState()
    }
}
