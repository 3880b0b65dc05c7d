// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_z.qm_v;

import android.content.Context;
import android.widget.FrameLayout;

/** The container of a page's video views. */
public class qm_a extends FrameLayout {
    public qm_a(Context context) {
        super(context);
    }
}
