/*
 * Builds one command module by reflection on first use and dispatches named commands to its
 * annotated methods. The first invoke on an empty table runs init. Init constructs the module with
 * the frontend, calls its onInit, and maps each CommandMethod name to a MethodWrapper. invoke
 * checks the parameter count against the method's mode, converts the JSON argument, and reports a
 * CommandResponse through the callback. The lifecycle methods forward to the module once it
 * exists; until then they only log.
 */
package org.brivirel.honorcard.render.lite.commands.manager

import com.hihonor.quickengine.ExecutorHolder
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.render.lite.commands.annotaions.CommandMethod
import org.brivirel.honorcard.render.lite.commands.commands.BaseCommandModule
import org.json.JSONObject

class ModuleWrapper(
    val moduleClass: Class<BaseCommandModule>,
    private val jsonCardFrontend: JsonCardFrontend
) {
    private var module: BaseCommandModule? = null
    private var methods: ConcurrentHashMap<String, MethodWrapper> = ConcurrentHashMap(4)


    private fun init() {
        try {
            val ctor = moduleClass.getConstructor(JsonCardFrontend::class.java)
            module = ctor.newInstance(jsonCardFrontend)
            onInit()
            for (method in moduleClass.declaredMethods) {
                val methodAnn = method.getAnnotation(
                    CommandMethod::class.java
                )
                if (methodAnn != null) {
                    // An empty annotation name becomes null, so that method is logged and skipped
                    // instead of being registered under an empty key.
                    val name = methodAnn.name.ifEmpty { null }
                    if (name == null) {
                        Logger3.e(
                            TAG,
                            "method " + method.name + "'s name cannot be empty"
                        )
                        continue
                    }
                    // Only the name and the async flag come from the annotation. allowBackground
                    // and permissions keep their defaults.
                    val methodWrapper =
                        MethodWrapper(method, name, methodAnn.async)
                    methods[name] = methodWrapper
                }
            }
        } catch (e: Exception) {
            Logger3.e(TAG, "init failed: " + e.message, e)
            // Rethrown after logging, so a construction failure reaches the caller of invoke.
            throw e
        }
    }

    private fun onInit() {
        if (module != null) {
            module!!.onInit()
        } else {
            Logger3.e(TAG, "onInit failed, module is null")
        }
    }

    fun invoke(
        methodName: String,
        data: JSONObject?,
        callBack: (CommandResponse) -> Unit,
    ) {

        if (methods.isEmpty()) {
            init()
        }

        // An unknown name answers with CODE_NOT_SUPPORT instead of throwing.
        val (method, _, isAsync) = methods[methodName] ?: run {
            callBack(
                CommandResponse.notSupport(
                    "method $methodName not found"
                )
            )
            return
        }

        val paramType = method.parameterTypes
        // A sync method takes only the argument. An async method takes the argument plus an
        // InvokeCallBack, hence the counts 1 and 2.
        if (!isAsync && paramType.size != 1) {
            callBack(
                CommandResponse.notSupport(
                    "sync method $methodName's parameter count should be 1"
                )
            )
            return
        }

        if (isAsync && paramType.size != 2) {
            callBack(
                CommandResponse.notSupport(
                    "async method $methodName's parameter count should be 2"
                )
            )
            return
        }

        // The first parameter type picks the conversion. A String gets the JSON text and a
        // JSONObject gets data unchanged. Any other type is parsed by JsonParser2 from the text,
        // or from an empty string when data is null.
        val invokeRunnable: () -> Unit = {

            val argument = if (paramType[0] == String::class.java) {
                data?.toString()
            } else if (paramType[0] == JSONObject::class.java) {
                data
            } else {
                JsonParser2.fromJson(
                    paramType[0], data?.toString() ?: ""
                )
            }

            method.isAccessible = true

            if (isAsync) {
                // The module answers through this callback object, which forwards to callBack. The
                // method's return value is ignored.
                method.invoke(module, argument, object : InvokeCallBack {
                    override fun onResult(response: CommandResponse) {
                        callBack(response)
                    }
                })
            } else {
                // A return value that is not a CommandResponse throws ClassCastException, which
                // the runCatching below turns into an error response.
                val response = method.invoke(module, argument) as CommandResponse
                callBack(response)
            }
        }

        if (isAsync) {
            // 异步方法通过回调返回结果，直接调用
            invokeRunnable()
        } else {
            // 同步方法的返回值即结果，放到线程池执行
            ExecutorHolder.execute {
                // 调用失败时以错误结果回调
                kotlin.runCatching {
                    invokeRunnable()
                }.onFailure {
                    var e = it
                    // Reflection wraps exceptions thrown inside the module method, so the cause is
                    // unwrapped to report the module's own message.
                    if (e is InvocationTargetException) {
                        e = e.targetException
                    }
                    val message = "invoke method $methodName failed: ${e.message}"
                    Logger3.e(TAG, message, e)
                    callBack(
                        CommandResponse.error(
                            message
                        )
                    )
                }
            }
        }
    }

    /**
     * Lifecycle calls do not run init, so before the first invoke they only log.
     */
    fun onDestroy() {
        if (module != null) {
            module!!.onDestroy()
        } else {
            Logger3.e(TAG, "onDestroy failed, module is null")
        }
    }

    fun onHide() {
        if (module != null) {
            module!!.onHide()
        } else {
            Logger3.e(TAG, "onHide failed, module is null")
        }
    }

    fun onShow() {
        if (module != null) {
            module!!.onShow()
        } else {
            Logger3.e(TAG, "onShow failed, module is null")
        }
    }

    companion object {
        const val TAG = "ModuleWrapper"
    }

    interface InvokeCallBack {

        fun onResult(response: CommandResponse)
    }
}
