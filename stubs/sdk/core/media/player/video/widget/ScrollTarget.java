// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package sdk.core.media.player.video.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.hihonor.quickengine.VideoInfo;

/** The seek and control views of a video player. */
public class ScrollTarget extends FrameLayout {
    public View centerPlayButton;
    public View controlBar;
    public TextView currentTimeView;
    public TextView seekTimeView;

    private boolean seeking;

    public ScrollTarget(Context context) {
        super(context);
    }

    /** The controls stay up while the user seeks. */
    public void onSeekStart(VideoInfo info) {
        seeking = true;
        if (controlBar != null) {
            controlBar.setVisibility(VISIBLE);
        }
    }

    public void onSeekEnd(VideoInfo info) {
        seeking = false;
    }

    public boolean isSeeking() {
        return seeking;
    }
}
