// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_a.qm_D;

import android.content.Context;
import android.widget.FrameLayout;

/** A view bound to a host container. */
public class qm_b extends FrameLayout {
    public qm_b(Context context) {
        super(context);
    }
}
