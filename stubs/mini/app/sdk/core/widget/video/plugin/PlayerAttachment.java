// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package mini.app.sdk.core.widget.video.plugin;

/** What a player holds while it is attached to a view. */
public interface PlayerAttachment {
    void release();
}
