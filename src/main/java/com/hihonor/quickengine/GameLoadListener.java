/*
 * Continues a raffle flow after a RaffleController step ends. On failure it hides the loading
 * indicator, lets the controller handle the failure for the stored context, and reports a state.
 * On success it loads the fail image and, as flagged, up to two extra images. It then hides
 * loading and posts a GameFailDialogTask to the UI thread with those drawables.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public final class GameLoadListener implements RaffleController.ResultCallback {
    public final RaffleController controller;
    public final Context context;
    public final boolean loadFirstExtraImage;
    public final boolean loadSecondExtraImage;

    public GameLoadListener(RaffleController controller, Activity activity, boolean loadFirst, boolean loadSecond) {
        this.controller = controller;
        this.context = activity;
        this.loadFirstExtraImage = loadFirst;
        this.loadSecondExtraImage = loadSecond;
    }

    @Override
    public final void onFail() {
        RaffleController raffleController = this.controller;
        raffleController.hideLoading();
        RaffleController.handleLoadFailure(raffleController, this.context);
        raffleController.reportState(5);
    }

    @Override
    public final void onSuccess() {
        boolean loadFirst = this.loadFirstExtraImage;
        boolean loadSecond = this.loadSecondExtraImage;
        RaffleController raffleController = this.controller;
        QMLog.d("qm_x", "showGameFailDialog");
        String imageUrl = raffleController.failImageUrl;
        Context activity = this.context;
        // The drawables load on whichever thread delivers onSuccess. A flag left false passes null
        // for that image, and the flags also go to the task so it knows which images were
        // requested.
        Drawable result = raffleController.loadDrawable(activity, imageUrl, 2);
        Drawable result2 = null;
        if (loadFirst) {
            result2 = raffleController.loadDrawable(activity, raffleController.firstExtraImageUrl, 3);
        }
        Drawable result3 = null;
        if (loadSecond) {
            result3 = raffleController.loadDrawable(activity, raffleController.secondExtraImageUrl, 3);
        }
        raffleController.hideLoading();
        ThreadManager.getUIHandler().post(new GameFailDialogTask(raffleController, activity, result, result2, result3, loadFirst, loadSecond));
    }
}
