/*
 * Holds thirteen nullable, mutable string fields, each defaulting to an empty string; the class
 * itself does no checking or parsing of any of them.
 */
package com.hihonor.quickengine.ext.qqminigame.util

class StartUpBean(

    var method: String? = "",
    var startKey:String? = "",
    var customInfo:String? = "",
    var retCode:String? = "",
    var errMsg:String? = "",
    var appInfo:String? = "",
    var channel:String? = "",
    var dialogType:String? = "",
    var stateValid:String? = "",
    var isLoginSuccess:String? = "",
    var closeLoginScene:String? = "",
    var loginErrMsg:String? = "",
    var loginShowScene:String? = ""
)
