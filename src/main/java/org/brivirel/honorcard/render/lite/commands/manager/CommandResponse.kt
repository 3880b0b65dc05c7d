/*
 * Carries the outcome of a command call as a numeric code, a message and a payload. Each companion
 * factory fixes one of the five codes, and isSuccess is true only when the code equals
 * CODE_SUCCESS.
 */
package org.brivirel.honorcard.render.lite.commands.manager

data class CommandResponse (
    val code: Int = 0,

    val message: String = "",
    val data: Any? = "",
) {
    /**
     * Computed once when the object is built, so success(...) gives true and every other factory
     * gives false.
     */
    val isSuccess: Boolean = code == CODE_SUCCESS

    companion object {
        const val CODE_SUCCESS = 0 // 成功

        const val CODE_FAIL = 1 //失败

        const val CODE_ERROR = 2 //接口内部错误

        const val CODE_NOT_SUPPORT = 3 //方法没有实现

        const val CODE_PARAMETER_MISS = 4 //缺少参数

        /**
         * The defaults give an empty message and an empty-string payload rather than null.
         */
        fun success(message: String = "",data: Any?=""): CommandResponse {
            return CommandResponse(code=CODE_SUCCESS,message=message,data=data)
        }

        fun fail(message: String = "",data: Any?=""): CommandResponse {
            return CommandResponse(code=CODE_FAIL,message=message,data=data)
        }

        fun error(message: String = "",data: Any?=""): CommandResponse {
            return CommandResponse(code=CODE_ERROR,message=message,data=data)
        }

        fun notSupport(message: String = "",data: Any?=""): CommandResponse {
            return CommandResponse(code=CODE_NOT_SUPPORT,message=message,data=data)
        }

        fun parameterMiss(message: String = "",data: Any?=""): CommandResponse {
            return CommandResponse(code=CODE_PARAMETER_MISS,message=message,data=data)
        }
    }
}
