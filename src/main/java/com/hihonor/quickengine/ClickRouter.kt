package com.hihonor.quickengine

import android.content.Intent
import android.view.View

import androidx.activity.ComponentActivity

import com.hihonor.adsdk.base.widget.web.WebVideoActivity
import com.hihonor.adsdk.box.drawer.BoxDrawerAdView
import com.hihonor.adsdk.interstitial.InterstitialActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

import org.brivirel.honorcard.widgets.picker.TextPicker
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
            0 -> {
                com.hihonor.adsdk.banner.api.f.h(target as com.hihonor.adsdk.banner.api.f, v)
            }

            1 -> {
                com.hihonor.adsdk.base.widget.base.c.a(target as com.hihonor.adsdk.base.widget.base.c, v)
            }

            2 -> {
                WebVideoActivity.f(target as WebVideoActivity, v)
            }

            3 -> {
                com.hihonor.adsdk.base.widget.web.a.h(target as View, v)
            }

            4 -> {
                BoxDrawerAdView.b(target as BoxDrawerAdView, v)
            }

            5 -> {
                InterstitialActivity.e(target as InterstitialActivity, v)
            }

            6 -> {
                com.hihonor.adsdk.interstitial.adapter.c.a.k(
                    target as com.hihonor.adsdk.interstitial.adapter.c.a, v
                )
            }

            7 -> {
                com.hihonor.adsdk.interstitial.g.a.b(target as com.hihonor.adsdk.interstitial.g.a, v)
            }

            8 -> {
                val picker = target as TextPicker
                // Only this branch and the fallback report the click enter and exit events here,
                // around the action itself.
                NBSActionInstrumentation.onClickEventEnter(v)
                picker.o0()
                NBSActionInstrumentation.onClickEventExit()
            }

            else -> {
                // Every dispatchType outside 0 to 8 lands here, so such a router must be given an
                // AboutQuickAppActivity.
                val activity: ComponentActivity = target as AboutQuickAppActivity
                NBSActionInstrumentation.onClickEventEnter(v)
                activity.startActivityForResult(Intent(activity, OpenSourceStatementActivity::class.java), 0)
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
