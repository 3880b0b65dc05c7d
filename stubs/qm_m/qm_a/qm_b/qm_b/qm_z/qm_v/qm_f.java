// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_z.qm_v;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.ImageView;
import com.hihonor.quickengine.VideoInfo;

/** A video view inside a scrolling page: restores its place and its layout when it leaves full screen. */
public class qm_f extends FrameLayout {
    public ViewGroup.LayoutParams I;
    public int J;
    public ImageView v;
    /** The barrage layer. */
    public View g;
    /** The control layer. */
    public View controls;
    private boolean playing;
    private final Runnable hideControls = () -> {
        if (controls != null) {
            controls.setVisibility(GONE);
        }
    };

    public qm_f(Context context) {
        super(context);
        v = new ImageView(context);
        addView(v);
    }

    /** Shows the controls and hides them again after a while. */
    public void e(VideoInfo info) {
        if (controls != null) {
            controls.setVisibility(VISIBLE);
        }
        removeCallbacks(hideControls);
        postDelayed(hideControls, 3000);
    }

    /** Shows the controls and keeps them up (playback paused). */
    public void d(VideoInfo info) {
        removeCallbacks(hideControls);
        if (controls != null) {
            controls.setVisibility(VISIBLE);
        }
    }

    /** The play state the controls show. */
    public void c(boolean playing) {
        this.playing = playing;
    }

    /** Lays the view out for the full-screen state of the video. */
    public void b(VideoInfo info) {
        requestLayout();
    }

    public boolean isPlaying() {
        return playing;
    }
}
