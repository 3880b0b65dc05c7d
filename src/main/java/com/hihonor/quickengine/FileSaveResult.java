package com.hihonor.quickengine;

/**
 * What saving a downloaded stream into a file gave: whether it worked, and why not.
 */
public final class FileSaveResult {
    public final boolean success;
    public final String message;

    public FileSaveResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
