// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_a.qm_D;

/** A delayed step of a view: h() runs it. */
public interface qm_f {
    void h();
}
