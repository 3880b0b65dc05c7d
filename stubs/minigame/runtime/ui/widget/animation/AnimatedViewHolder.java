// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minigame.runtime.ui.widget.animation;

import android.view.View;

public class AnimatedViewHolder {
    public View view;
}
