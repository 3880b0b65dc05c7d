// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.ui;

import androidx.fragment.app.Fragment;

/** The base fragment of the SDK's pages. */
public class MiniBaseFragment extends Fragment {
    public boolean onBackPressed() {
        return false;
    }
}
