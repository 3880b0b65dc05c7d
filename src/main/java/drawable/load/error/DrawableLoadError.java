package drawable.load.error;

/**
 * This enumeration represents the possible errors that may occur when loading a drawable.
 */
public enum DrawableLoadError {
    /**
     * All codes are negative and distinct; -101 is not assigned to any constant.
     */
    PARAMS_ERROR(-100, "invalid params."),
    REQUEST_ERROR(-102, "request url failed"),
    DOWNLOAD_ERROR(-103, "download from net failed"),
    LOCAL_PATH_ERROR(-104, "read from local path failed."),
    CREATE_ERROR(-105, "create drawable failed.");

    /**
     * code for drawable loading errors
     */
    public final int errorCode;

    /**
     * description of the drawable loading error
     */
    public final String errorMessage;

    /**
     * Both fields are final, so each constant's code and message are fixed once the enum
     * initializes.
     */
    DrawableLoadError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    @Override
    public String toString() {
        return "DrawableLoadError{" +
            "mErrorCode=" + errorCode +
            ", mErrorMessage='" + errorMessage + '\'' +
            '}';
    }
}
