// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_l;

import com.tencent.qqmini.sdk.manager.LoginManager;

/** Applies a sign-in to the SDK's login state. */
public class qm_d {
    public final LoginManager b = LoginManager.getInstance();
}
