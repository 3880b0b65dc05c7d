// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minigame.engine.launcher.error;

public enum BaseLibRetCode {
    RET_CODE_NO_UPDATE(1, "base library is up to date"),
    RET_CODE_OTHER(-1, "base library update failed");

    /** The code and the message (a format where it takes values). */
    public static final class Error {
        public final int code;
        public final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public final Error error;

    BaseLibRetCode(int code, String message) {
        this.error = new Error(code, message);
    }
}
