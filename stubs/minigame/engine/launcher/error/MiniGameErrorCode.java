// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minigame.engine.launcher.error;

public enum MiniGameErrorCode {
    ERR_CACHE_INFO_NULL(-10001, "cached app info missing: %s"),
    ERR_INFO_INVALID(-10002, "app info invalid"),
    ERR_INFO_REQUEST_ERROR(-10003, "app info request failed: %d %s"),
    ERR_OAUTH_RSP_RESULT_ERROR(-10004, "oauth response invalid"),
    ERR_OPEN_LOGIN_FAILED_ERROR(-10005, "login failed"),
    ERR_QUERY_INFO_PARAMS_INVALID(-10006, "query parameters invalid");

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

    MiniGameErrorCode(int code, String message) {
        this.error = new Error(code, message);
    }
}
