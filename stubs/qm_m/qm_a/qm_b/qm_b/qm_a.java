// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b;

/** Result codes of a base-library update. */
public enum qm_a {
    RET_CODE_NO_UPDATE(1),
    RET_CODE_OTHER(-1);

    public static final class Code {
        public final int a;

        Code(int a) {
            this.a = a;
        }
    }

    public final Code qm_a;

    qm_a(int code) {
        this.qm_a = new Code(code);
    }
}
