/*
 * Shows a game icon and a back button; a click on the button relaunches the mini app from
 * appInfo's launch parameters with the game box closed. Until setActivity and setAppInfo (with a
 * launchParam) have been called, clicks do nothing. The icon is loaded on the disk IO pool by
 * GameIconLoadTask, which is given this view.
 */
package minigame.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hihonor.quickengine.GameIconLoadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.model.ExtParams;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import java.lang.ref.WeakReference;

/**
 * 返回游戏View
 */
@NBSInstrumented
public class MiniGameBackView extends RelativeLayout implements View.OnClickListener {
    public Button backButton;

    public ImageView gameIcon;

    /**
     * Held weakly, so the view does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;

    public MiniAppInfo appInfo;

    /**
     * 构造函数
     * @param context 上下文
     */
    public MiniGameBackView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.mini_sdk_game_back_layout, this, true);
        gameIcon = (ImageView) findViewById(R.id.iv_game_icon);
        backButton = (Button) findViewById(R.id.btn_back_2_game);
        backButton.setOnClickListener(this);
        // Queued as soon as the view is built, before setActivity or setAppInfo can have been
        // called.
        ThreadManager.executeOnDiskIOThreadPool(new GameIconLoadTask(this));
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Null when setActivity was never called or the activity has been collected.
     */
    private Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public void setAppInfo(MiniAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Every exit path calls onClickEventExit, to pair with the enter call at the top.
        if (appInfo == null || appInfo.launchParam == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == backButton) {
            LaunchParam param = appInfo.launchParam;
            // This changes the LaunchParam object held by appInfo, so the flag stays set for any
            // later launch from the same appInfo.
            param.isCloseGameBox = true;
            MiniSDK.startMiniAppById(activity, param.taskAppId,
                    param, new ExtParams(param.scene));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
