/*
 * Shows a recorded video at full size inside a container, opens a share panel for it, and later
 * removes the player view. attach stores the context. show adds a new player view, prepares
 * playback for an accepted path, sets the app info and share state, opens the panel and sends an
 * lp_result report. dismiss stops and releases the MediaPlayer and removes the view. show must
 * follow attach, because the final report dereferences miniAppContext and throws
 * NullPointerException while it is null.
 */
package com.hihonor.quickengine;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IScreenRecord;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.model.AppMode;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.ShareState;

import qm_m.qm_a.qm_b.qm_a.qm_B.qm_8;
import qm_m.qm_a.qm_b.qm_b.qm_k.qm_f.qm_g;

public final class MiniAppVideoPlayer implements VideoPlayerPlugin {
    public final ViewGroup container;
    public IMiniAppContext miniAppContext;
    public qm_8 player;
    public boolean saveToLocal;
    public String videoPath;

    public MiniAppVideoPlayer(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void attach(DialogHolder dialogHolder, TritonEngine tritonEngine, IScreenRecord iScreenRecord) {
        this.miniAppContext = dialogHolder;
    }

    @Override
    public final boolean show(String path, boolean saveLocally) {
        ViewGroup viewGroup = this.container;
        // Without a container, show returns false before any field changes.
        if (viewGroup == null) {
            return false;
        }
        this.saveToLocal = saveLocally;
        this.videoPath = path;
        this.player = new qm_8(viewGroup.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(this.player, layoutParams);
        qm_8 view = this.player;
        view.getClass();
        // Playback is set up only for a non-empty path for which qm_g.q returns true; otherwise
        // the view is added with no surface callback.
        if (!TextUtils.isEmpty(path)) {
            if (qm_g.q(path)) {
                // An existing MediaPlayer on the view is reused, and the path goes to a
                // PlayerSurfaceCallback registered on the holder of view.a.
                if (view.b == null) {
                    view.b = new MediaPlayer();
                }
                view.a.getHolder().addCallback(new PlayerSurfaceCallback(view, path));
            }
        }
        IMiniAppContext iMiniAppContext = this.miniAppContext;
        // Only a BaseRuntime context gets the app info, the share state and the share panel;
        // instanceof is false for null as well.
        if (iMiniAppContext != null && iMiniAppContext instanceof BaseRuntime) {
            MiniAppInfo miniAppInfo = iMiniAppContext.getMiniAppInfo();
            if (miniAppInfo != null) {
                miniAppInfo.recordVideoPath = this.videoPath;
                AppMode appMode = miniAppInfo.appMode;
                // Adding to the app list and to favorites is turned off for this app mode.
                appMode.disableAddToMyApp = true;
                appMode.disableAddToMyFavor = true;
            }
            ShareState recordShareState = ((BaseRuntime) this.miniAppContext).getRecordShareState();
            if (recordShareState != null) {
                recordShareState.launchFrom = 2;
                recordShareState.withShareQQ = true;
                recordShareState.withShareTinyWorld = true;
                // save2Local is the inverse of the saveLocally argument: show(path, true) leaves
                // it false.
                recordShareState.save2Local = !this.saveToLocal;
                recordShareState.showDebug = false;
                recordShareState.showMonitor = false;
                recordShareState.withShareGuild = false;
                recordShareState.withShareWeChatFriend = false;
                recordShareState.withShareWeChatMoment = false;
                recordShareState.withShareQzone = true;
                recordShareState.withShareTicket = false;
                recordShareState.showRestart = false;
                recordShareState.stagingJsonParams = null;
            }
            // With no ShareProxy registered, the panel is skipped and the report below still runs.
            ShareProxy shareProxy = ProxyManager.get(ShareProxy.class);
            if (shareProxy != null) {
                shareProxy.showSharePanel(this.miniAppContext);
            }
        }
        // Runs for any attached context, whether or not it is a BaseRuntime.
        MiniAppReporter.report(this.miniAppContext.getMiniAppInfo(), "lp_result", "expo", "", "");
        return true;
    }

    @Override
    public final boolean dismiss() {
        qm_8 view = this.player;
        // Returns false when no player is held, as before the first show or after a dismiss.
        if (view == null) {
            return false;
        }
        MediaPlayer mediaPlayer = view.b;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            view.b.release();
            // Clearing the field after release makes a later show on this view create a new
            // MediaPlayer.
            view.b = null;
        }
        this.container.removeView(this.player);
        this.player = null;
        return true;
    }
}
