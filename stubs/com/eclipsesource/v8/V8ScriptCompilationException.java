// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

public class V8ScriptCompilationException extends V8ScriptException {
    public V8ScriptCompilationException(String fileName, int lineNumber, String jsMessage, Throwable cause) {
        super(fileName, lineNumber, jsMessage, null, cause);
    }
}
