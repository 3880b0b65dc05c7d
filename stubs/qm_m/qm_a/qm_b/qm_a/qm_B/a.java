// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_a.qm_B;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen facts of a game page: its long side, its width and the display metrics. */
public class a {
    private final Context context;
    public int a;
    public int b;
    public DisplayMetrics c;

    public a(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
