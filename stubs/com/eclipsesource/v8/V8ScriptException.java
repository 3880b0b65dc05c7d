// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

/** A script failed to compile or threw while running; names the script and line. */
public class V8ScriptException extends V8RuntimeException {
    private final String fileName;
    private final int lineNumber;
    private final String jsMessage;
    private final String jsStackTrace;

    public V8ScriptException(String fileName, int lineNumber, String jsMessage, String jsStackTrace, Throwable cause) {
        super(fileName + ":" + lineNumber + ": " + jsMessage, cause);
        this.fileName = fileName;
        this.lineNumber = lineNumber;
        this.jsMessage = jsMessage;
        this.jsStackTrace = jsStackTrace;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getJSMessage() {
        return jsMessage;
    }

    public String getJSStackTrace() {
        return jsStackTrace;
    }
}
