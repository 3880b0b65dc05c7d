package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.FoldStateUtil

class FoldStateParser :MacroParse<Int>(){

    companion object{
        const val NAME = "fold_state"
    }

    /**
     * Queries the fold state manager on each call, since useCache is not overridden here.
     */
    override fun getValue(appInfo: ManifestAppInfo?): Int {
        return FoldStateUtil.getFoldState()
    }
}
