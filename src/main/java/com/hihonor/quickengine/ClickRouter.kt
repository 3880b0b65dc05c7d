package com.hihonor.quickengine

import android.content.Intent
import android.view.View

import androidx.activity.ComponentActivity

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

import org.brivirel.runtime.activity.AboutQuickAppActivity
import org.brivirel.runtime.activity.OpenSourceStatementActivity

/**
 * 处理单个点击事件源的路由器
 * @param target 处理点击事件的对象
 * @param dispatchType 区分是哪个控件点击事件入口的路由
 */
class ClickRouter(
    val target: Any?,
    val dispatchType: Int
) : View.OnClickListener {
    /**
     * dispatchType chooses both the handler and the cast applied to target. A target of another
     * type throws ClassCastException only when the click happens, not when the router is built.
     */
    override fun onClick(v: View?) {
        when (dispatchType) {
            else -> {
                // Every dispatchType lands here, so such a router must be given an
                // AboutQuickAppActivity.
                val activity: ComponentActivity = target as AboutQuickAppActivity
                NBSActionInstrumentation.onClickEventEnter(v)
                activity.startActivityForResult(Intent(activity, OpenSourceStatementActivity::class.java), 0)
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
