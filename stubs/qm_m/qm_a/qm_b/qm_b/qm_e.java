// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b;

/** Error codes of the SDK's runtime tasks. */
public enum qm_e {
    CODE_THROW_EXCEPTION(2015, "exception: %s");

    public static final class Code {
        public final int code;
        public final String messageFormat;

        Code(int code, String messageFormat) {
            this.code = code;
            this.messageFormat = messageFormat;
        }
    }

    public final Code qm_a;

    qm_e(int code, String messageFormat) {
        this.qm_a = new Code(code, messageFormat);
    }
}
