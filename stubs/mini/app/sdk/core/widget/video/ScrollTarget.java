// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package mini.app.sdk.core.widget.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import mini.app.sdk.core.widget.video.plugin.PlayerAttachment;

/** A video view of a mini-app page with its controls. */
public class ScrollTarget extends FrameLayout {
    public boolean active;
    public PlayerAttachment attachment;
    public View centerPlayButton;
    public View controlBar;
    public View controlView;
    public TextView currentTimeView;
    public TextView seekTimeView;
    public View videoView;

    public ScrollTarget(Context context) {
        super(context);
    }
}
