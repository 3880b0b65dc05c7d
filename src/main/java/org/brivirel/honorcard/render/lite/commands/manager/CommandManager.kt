/*
 * Runs card commands: each entry of a command array names a module and a method as
 * "module.method", strings in its data are resolved against template data, passed data and app
 * info, and the call goes to a ModuleWrapper that is built once per module and cached. Public
 * invoke converts each entry to org.json first, so rewriting its data in place never reaches the
 * caller's CardJsonObject. Scoped variables are resolved once and kept in a per-manager map. The
 * onShow, onHide and onDestroy hooks fan out on a background executor to every wrapper created so
 * far, so a module gets lifecycle calls only after its first command has run.
 */
package org.brivirel.honorcard.render.lite.commands.manager

import com.hihonor.quickengine.ExceptionLogger
import com.hihonor.quickengine.ExecutorHolder
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.Logger
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import org.brivirel.honorcard.common.json.JsonArray
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.lite.ExpressionCompiler
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.render.lite.commands.CommandRegistry
import org.brivirel.honorcard.render.lite.parser.VAR_PATTERN
import org.brivirel.honorcard.render.lite.parser.globalParse
import org.brivirel.honorcard.render.lite.parser.isVar
import org.json.JSONArray
import org.json.JSONObject

class CommandManager(private val jsonCardFrontend: JsonCardFrontend) {

    /**
     * Read once from the root view at construction, and every error report from this manager is
     * tagged with it.
     */
    var rpkPkg: String? = jsonCardFrontend.mRootView.getPackage()

    // Map<module name, module wrapper>
    private val moduleWrapperMap by lazy { ConcurrentHashMap<String, ModuleWrapper>(4) }

    // Map<scoped akName, scoped var>
    private val scopedVarMap by lazy { ConcurrentHashMap<String, Any>(4) }

    /**
     * Runs the commands one by one in array order, and a null or empty array only logs. A failure
     * in one entry, whether in parsing, lookup or the module call, is logged and reported, and the
     * loop moves on to the next entry.
     */
    fun invoke(commands: JsonArray?, templateData: CardJsonObject?, passedData: CardJsonObject?) {
        if (commands == null || commands.length() == 0) {
            Logger.i(TAG, "no command to invoke")
            return
        }

        val size = commands.length()
        for (i in 0 until size) {
            val command = try {
                commands.getJSONObject(i)
            } catch (e: Throwable) {
                // 解析JsonArray不应该报异常，如果出现了就写日志上报，然后跳过该指令
                logAndReportError(LogHelper.appendMessage(e, StringBuilder("command parse failed, ")), e)
                continue
            }

            // A null entry is skipped silently; the converted copy is the object whose data is
            // later rewritten.
            val commandJson = command?.toSystemJson() ?: continue

            try {
                // getString and getJSONObject throw when "name" or "data" is missing, so an entry
                // without a data object is reported as an invoke error rather than run with no
                // data.
                invoke(
                    commandJson.getString(COMMAND_NAME),
                    commandJson.getJSONObject(COMMAND_DATA),
                    templateData, passedData
                )
            } catch (e: Throwable) {
                // An InvocationTargetException wraps the exception thrown by the called method,
                // and unwrapping it puts that underlying cause's message in the report.
                val throwable = if (e is InvocationTargetException) e.targetException else e
                logAndReportError("command invoke error, ${throwable.message}", throwable)
            }
        }
    }

    /**
     * Splits the name, finds or builds the module's wrapper, resolves variables in the data and
     * hands both to the wrapper, whose callback only logs and reports.
     */
    @Throws(Throwable::class)
    private fun invoke(
        name: String?,
        commandData: JSONObject?,
        templateData: CardJsonObject?,
        passedData: CardJsonObject?
    ) {
        requireNotNull(name) { "command invoke failed, name is null" }
        val splits = name.split(".")
        // Exactly one dot with text on both sides is accepted: "card.open" passes, while "card",
        // ".open" and "a.b.c" throw.
        if (splits.size != 2 || splits[0].isEmpty() || splits[1].isEmpty()) {
            throw RuntimeException("command invoke failed, name is invalid: $name, should be moduleName.methodName")
        }

        val moduleName = splits[0]
        val methodName = splits[1]

        var moduleWrapper = moduleWrapperMap[moduleName]    // module wrapper cache
        var moduleClazz = moduleWrapper?.moduleClass // module cache
        // Only a cache miss goes to CommandRegistry.
        if (moduleWrapper == null || moduleClazz == null) {
            moduleClazz = CommandRegistry.getModule(moduleName) // java reflect module, return null means the command is not registered
        }
        if (moduleClazz == null) {
            throw RuntimeException("command invoke failed, module not found: $moduleName")
        }

        // The wrapper is created once per module name and reused for later commands and for
        // lifecycle dispatch.
        if (moduleWrapper == null) {
            moduleWrapper = ModuleWrapper(moduleClazz, jsonCardFrontend)
            moduleWrapperMap[moduleName] = moduleWrapper // cache it
        }

        // Returns null when the command has no data, and the wrapper then gets null.
        val realCommandData = parseVarsInData(commandData, templateData, passedData)
        moduleWrapper.invoke(methodName, realCommandData) {
            if (it.isSuccess) {
                Logger.d(TAG, "command $methodName invoke success")
            } else {
                Logger.w(
                    TAG,
                    "command $methodName invoke failed, message: ${it.message}"
                )

                // Every failure is logged, but only a result with code 2 is also sent as a typed
                // error report.
                if (it.code == 2) {
                    HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(
                        rpkPkg, "3",
                        "command $methodName invoke failed, message: ${it.message}"
                    )
                }
            }
        }
    }

    /**
     * Does nothing when no wrapper has been created yet or when the shared concurrent executor is
     * unavailable. Otherwise the caller returns at once and the hooks run later on that executor.
     */
    private fun executeLiteCycleAsync(lifeCycle: String, action: (ModuleWrapper) -> Unit) {
        if (moduleWrapperMap.isEmpty()) {
            return
        }
        ExecutorHolder.Holder.concurrentExecutor?.let {
            it.executor.execute { dispatchLiteCycle(action, lifeCycle) }
        }
    }

    private fun dispatchLiteCycle(action: (ModuleWrapper) -> Unit, lifeCycle: String) {
        // ConcurrentHashMap iteration does not throw if a command adds a wrapper meanwhile; such a
        // wrapper may or may not be visited. A failure in one wrapper is logged with its class
        // name and hook name, and the remaining wrappers still run.
        for (moduleWrapper in moduleWrapperMap.values) {
            try {
                action.invoke(moduleWrapper)
            } catch (e: Throwable) {
                ExceptionLogger.logError(
                    e,
                    StringBuilder("invoke ").append(moduleWrapper.moduleClass.simpleName).append(' ')
                        .append(lifeCycle).append(" failed, "),
                    TAG
                )
            }
        }
    }

    /**
     * Logs locally and sends the same message as a typed error tagged with rpkPkg.
     */
    private fun logAndReportError(message: String, throwable: Throwable) {
        Logger.e(TAG, message, throwable)
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(
            rpkPkg,
            "3",
            message
        )
    }

    /**
     * Returns the string unchanged when it has neither an expression nor a variable. An expression
     * is compiled against the template data first; if that gives nothing or still contains an
     * expression, the original string is compiled against the passed data instead. The result then
     * goes through globalParse with the app info, except for scoped variables.
     */
    private fun parseVariable(variable: String, templateData: CardJsonObject?, passedData: CardJsonObject?): Any? {
        val hasExpression = expressionCompiler.hasExpression(variable)
        val hasVar = isVar(variable)
        if (hasExpression.not() && hasVar.not()) {
            return variable
        }

        var parseVar = variable
        var realData: Any? = null
        if (hasExpression) {
            val templateExp = expressionCompiler.compile(variable, templateData)
            parseVar = if (templateExp.isNullOrEmpty() || expressionCompiler.hasExpression(templateExp)) {
                expressionCompiler.compile(variable, passedData)
            } else {
                templateExp
            }
        }
        // scope variable
        if (!parseVar.isNullOrEmpty() && parseVar.startsWith("scoped")) {
            val matcher = VAR_PATTERN.matcher(parseVar)
            if (matcher.matches()) {
                val keyPlusType = matcher.group(1)
                val realKey = keyPlusType?.split(":")?.get(0)
                if (realKey != null && realKey.isNotEmpty()) {
                    realData = scopedVarMap[realKey]
                    if (realData == null || realData.toString().isNotEmpty().not()) {
                        // A miss, or a cached value whose text is empty, is resolved again as
                        // "#{key}". Only a non-null result is stored, and it is returned even if
                        // empty.
                        realData = globalParse("#{$realKey}", jsonCardFrontend.mRootView.appInfo)
                        if (realData != null) {
                            scopedVarMap[realKey] = realData
                        }
                    }
                    return realData
                }
            }
        }

        // Also reached when a "scoped" string does not match VAR_PATTERN or yields an empty key.
        return globalParse(parseVar, jsonCardFrontend.mRootView.appInfo)
    }

    /**
     * Rewrites commandData in place and returns the same object, or null for null input. Strings
     * are resolved by parseVariable and nested objects recursively, while numbers, booleans and
     * other values stay as they are. A null resolution keeps the original value.
     */
    private fun parseVarsInData(commandData: JSONObject?, templateData: CardJsonObject?, passedData: CardJsonObject?): JSONObject? {
        var realData: Any?
        commandData ?: return null

        val keys = commandData.keys()
        while (keys.hasNext()) {
            val dataKey = keys.next()
            val value = commandData[dataKey]

            when (value) {
                is String -> {
                    realData = parseVariable(value, templateData, passedData)
                    if (realData != null) {
                        // 转换失败的，保持值不变
                        commandData.put(dataKey, realData)
                    }
                }
                is JSONObject -> {
                    realData = parseVarsInData(value, templateData, passedData)
                    if (realData != null) {
                        commandData.put(dataKey, realData)
                    }
                }
                is JSONArray -> {
                    // JSON容器打平
                    val jsonArray = value
                    val jsonArraySize = jsonArray.length()
                    // Array entries go into a new JsonArray that replaces the original under the
                    // same key. String and object elements are resolved like object values, and
                    // nested arrays are copied unchanged.
                    val newjsonArray = JsonArray()
                    for (i in 0 until jsonArraySize) {
                        when (val arrayValue = jsonArray.get(i)) {
                            is String -> {
                                realData = parseVariable(arrayValue, templateData, passedData)
                                if (realData != null) {
                                    // 转换失败的，保持值不变
                                    newjsonArray.values.add(realData)
                                } else {
                                    newjsonArray.values.add(arrayValue)
                                }
                            }
                            is JSONObject -> {
                                realData = parseVarsInData(arrayValue, templateData, passedData)
                                if (realData != null) {
                                    newjsonArray.values.add(realData)
                                } else {
                                    newjsonArray.values.add(arrayValue)
                                }
                            }
                            else -> {
                                newjsonArray.values.add(arrayValue)
                            }
                        }
                    }
                    commandData.put(dataKey, newjsonArray)
                }
                else -> {
                }
            }
        }

        return commandData
    }

    /**
     * All three lifecycle hooks take one path: they queue the matching ModuleWrapper call for
     * every cached wrapper and return without waiting.
     */
    fun onHide() {
        executeLiteCycleAsync("onHide") {
            it.onHide()
        }
    }

    fun onShow() {
        executeLiteCycleAsync("onShow") {
            it.onShow()
        }
    }

    fun onDestroy() {
        executeLiteCycleAsync("onDestroy") {
            it.onDestroy()
        }
    }

    companion object {

        const val TAG = "CommandManager"

        /**
         * One compiler is shared by every CommandManager instance and created on first use.
         */
        private val expressionCompiler by lazy { ExpressionCompiler() }

        /**
         * Each command object has the form {"name": "module.method", "data": {...}}.
         */
        private const val COMMAND_NAME = "name"
        private const val COMMAND_DATA = "data"
    }
}
