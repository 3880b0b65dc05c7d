// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ui;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment;

/** The SDK's page of a mini-app: its like count and state. */
public class MainPageFragment extends MiniBaseFragment {
    public int likeCount;
    public boolean liked;
    public MiniAppInfo miniAppInfo;

    public static void qm_a(MainPageFragment fragment, int count) {
        fragment.likeCount = count;
    }

    public static void qm_a(MainPageFragment fragment, boolean liked) {
        fragment.liked = liked;
    }

    public static void qm_a(MainPageFragment fragment, MiniAppInfo info) {
        fragment.miniAppInfo = info;
    }
}
