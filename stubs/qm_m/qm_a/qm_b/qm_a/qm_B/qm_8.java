// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_a.qm_B;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** The SDK's video view: a surface and its media player. */
public class qm_8 extends FrameLayout {
    public final SurfaceView a;
    public MediaPlayer b;

    public qm_8(Context context) {
        super(context);
        a = new SurfaceView(context);
        addView(a, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
