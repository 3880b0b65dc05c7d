/*
 * Click listener that routes each click to one of several SDK handlers, chosen by the integer type
 * fixed at construction. The target is cast to the class that the chosen handler expects.
 */
package com.hihonor.quickengine

import android.view.View
import com.hihonor.adsdk.base.api.BaseAd
import com.hihonor.adsdk.box.carousel.BoxCarouselBannerAdView
import com.hihonor.adsdk.interstitial.InterstitialActivity
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0 to 8 each forward the clicked view to a static method. A target of the wrong
        // class throws ClassCastException at click time, not at construction.
        when(type) {
            0 -> {com.hihonor.adsdk.banner.api.f.a(target as com.hihonor.adsdk.banner.api.f,v)}
            1 -> {com.hihonor.adsdk.base.widget.base.c.b(target as com.hihonor.adsdk.base.widget.base.c,v)}
            2 -> {com.hihonor.adsdk.base.widget.web.a.d(target as BaseAd,v)}
            3 -> {BoxCarouselBannerAdView.c(target as BoxCarouselBannerAdView,v)}
            4 -> {InterstitialActivity.i(target as InterstitialActivity,v)}
            5 -> {com.hihonor.adsdk.interstitial.adapter.b.a.k(target as com.hihonor.adsdk.interstitial.adapter.b.a,v)}
            6 -> {com.hihonor.adsdk.interstitial.g.a.e(target as com.hihonor.adsdk.interstitial.g.a,v)}
            7 -> {com.hihonor.adsdk.picturetextad.i.d.d(target as com.hihonor.adsdk.picturetextad.i.d,v)}
            8 -> {com.hihonor.adsdk.reward.c.i(target as View,v)}
            else -> { val button = target as HwRadioButton
                NBSActionInstrumentation.onClickEventEnter(v)
                button.setChecked(true)
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }

}
