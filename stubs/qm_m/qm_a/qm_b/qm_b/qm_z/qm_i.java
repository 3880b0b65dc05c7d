// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_z;

/** Receives the confirm and back keys of a keyboard input. */
public interface qm_i {
    void onConfirm(String text);

    void onBack();
}
