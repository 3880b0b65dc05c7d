// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_k.qm_d;

/** Resource pre-cache of the SDK: how many resources it fetches at most. */
public class qm_m_2 {
    public static int e = 20;
}
