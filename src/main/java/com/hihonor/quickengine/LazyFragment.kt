/*
 * Defers a fragment's first load until its activity is created and it has been shown through
 * setUserVisibleHint, then reports later reappearances through onVisible. viewCreated records that
 * one of those two events has happened, so whichever comes second calls onLazyLoad. Access to
 * viewCreated is synchronized on the fragment. Lifecycle, visibility and view events are also
 * passed to FragmentTrackHelper.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
abstract class LazyFragment : Fragment() {
    val cache = LinkedHashMap<Any, Any>()
    /**
     * The first onResume after creation is skipped, so onVisible fires only on the resumes that
     * follow it.
     */
    var skipNextResume = true
    var pendingFirstVisible = true
    var pendingFirstHidden = true
    var viewCreated = false

    open fun onLazyLoad() {
        // default empty
    }

    open fun onVisible() {
        // default empty
    }

    open fun clearCache() {
        cache.clear()
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        synchronized(this) {
            // For example, if setUserVisibleHint(true) runs first it sets viewCreated, so this
            // call loads. In the other order, the load waits for the first visible hint.
            // viewCreated is never reset, so each later onActivityCreated also calls onLazyLoad.
            if (viewCreated) {
                onLazyLoad()
            } else {
                viewCreated = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    @NBSInstrumented
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    final override fun onPause() {
        super.onPause()
        userVisibleHint
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
        } else if (userVisibleHint) {
            onVisible()
        }
    }

    @NBSInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Only the first true hint takes part in lazy loading, and each later true hint calls
            // onVisible instead.
            if (pendingFirstVisible) {
                pendingFirstVisible = false
                synchronized(this) {
                    if (viewCreated) {
                        onLazyLoad()
                    } else {
                        viewCreated = true
                    }
                }
            } else {
                onVisible()
            }
        } else {
            if (pendingFirstHidden) {
                pendingFirstHidden = false
            }
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
