/*
 * Routes many click sources through one View.OnClickListener. The index fixed at construction
 * picks a branch in onClick, which casts target to that branch's type and passes it and the
 * clicked view to a static handler. If the target and index don't match, the cast throws
 * ClassCastException on the first click. Any index outside 0 to 9 falls through to the
 * QuickManagerAdapter branch.
 */
package com.hihonor.quickengine

import android.view.View
import com.hihonor.adsdk.base.widget.base.CountdownView
import com.hihonor.adsdk.base.widget.download.HnDownloadButton
import com.hihonor.adsdk.box.portal.BoxPortalActivity
import com.hihonor.adsdk.interstitial.InterstitialActivity
import com.hihonor.adsdk.interstitial.InterstitialAdView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import org.brivirel.honorcard.widgets.picker.MultiPicker

// Shared click listener; index selects which target handles the click
class ClickDispatcher(@JvmField val target: Any, @JvmField val index: Int) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (index) {
			0 -> {
				com.hihonor.adsdk.banner.api.f.e(target as com.hihonor.adsdk.banner.api.f, v)
			}
			1 -> {
				CountdownView.a(target as CountdownView, v)
			}
			2 -> {
				HnDownloadButton.b(target as HnDownloadButton, v)
			}
			3 -> {
				BoxPortalActivity.c(target as BoxPortalActivity, v)
			}
			4 -> {
				InterstitialActivity.d(target as InterstitialAdView, v)
			}
			5 -> {
				com.hihonor.adsdk.interstitial.adapter.c.a.n(target as com.hihonor.adsdk.interstitial.adapter.c.a, v)
			}
			6 -> {
				com.hihonor.adsdk.interstitial.g.a.g(target as com.hihonor.adsdk.interstitial.g.a, v)
			}
			7 -> {
				com.hihonor.adsdk.picturetextad.i.d.f(target as com.hihonor.adsdk.picturetextad.i.d, v)
			}
			8 -> {
				com.hihonor.adsdk.reward.e.b.r(target as com.hihonor.adsdk.reward.e.b, v)
			}
			9 -> {
				val picker = target as MultiPicker
				// The picker call is bracketed by NBSActionInstrumentation enter and exit, so the
				// click is recorded around it, and exit comes after the handler returns.
				NBSActionInstrumentation.onClickEventEnter(v)
				picker.onPickerClick()
				NBSActionInstrumentation.onClickEventExit()
			}
			else -> {
				val adapter = target as QuickManagerAdapter
				NBSActionInstrumentation.onClickEventEnter(v)
				// Use the id of the first item whose type is 5, or 0 if there is none
				val item = adapter.items?.firstOrNull { it.itemType == 5 }
				// A null items list also gives 0.
				adapter.handleItemClick(item?.itemId ?: 0)
				NBSActionInstrumentation.onClickEventExit()
			}
		}
	}
}
