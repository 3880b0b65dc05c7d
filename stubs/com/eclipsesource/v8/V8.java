// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

import android.content.res.AssetManager;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

/**
 * A JS runtime: its global object is this object. Scripts run in Rhino's interpreter with ES6
 * features; JS values cross to Java as Integer, Double, Boolean, String, null, V8 handles or
 * {@link #getUndefined()}.
 */
public class V8 extends V8Object {
    private static final V8Object.Undefined UNDEFINED_VALUE = new V8Object.Undefined();
    private static volatile AssetManager assetManager;
    private static volatile String flags;

    private V8(String globalAlias) {
        super();
        this.v8 = this;
        Context cx = enter();
        try {
            ScriptableObject global = cx.initStandardObjects();
            this.js = global;
            if (globalAlias != null) {
                ScriptableObject.putProperty(global, globalAlias, global);
            }
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime() {
        return new V8(null);
    }

    public static V8 createV8Runtime(String globalAlias) {
        return new V8(globalAlias);
    }

    /**
     * The temp directory is ignored here, while J2V8 uses it as the place to unpack its native
     * library before loading it.
     */
    public static V8 createV8Runtime(String globalAlias, String tempDirectory) {
        return new V8(globalAlias);
    }

    /** The snapshot, when given, is the infrastructure script that the new runtime runs first. */
    public static V8 createV8Runtime(String globalAlias, String tempDirectory, String infrasSnapshot) {
        V8 v8 = new V8(globalAlias);
        if (infrasSnapshot != null) {
            v8.executeVoidScript(infrasSnapshot, "infras-snapshot", 0);
        }
        return v8;
    }

    /** V8 engine flags; Rhino takes none, so they are only kept. */
    public static void setFlags(String value) {
        flags = value;
    }

    public static void setAssetManager(AssetManager manager) {
        assetManager = manager;
    }

    public static V8Value getUndefined() {
        return UNDEFINED_VALUE;
    }

    /** Runs the infrastructure script read from the assets set by setAssetManager. */
    public void initInfras(String assetPath) {
        AssetManager manager = assetManager;
        if (manager == null) {
            throw new V8RuntimeException("no asset manager set for " + assetPath);
        }
        String source;
        try (InputStream in = manager.open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            source = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new V8RuntimeException("cannot read " + assetPath, e);
        }
        executeVoidScript(source, assetPath, 0);
    }

    @Override
    public V8 getRuntime() {
        return this;
    }

    ScriptableObject scope() {
        return (ScriptableObject) js;
    }

    /**
     * No thread check is made, so any thread may use the runtime; J2V8 instead throws an Error for
     * "Invalid V8 thread access" when a thread that does not hold the runtime's locker calls into
     * it.
     */
    Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        if (cx.getLanguageVersion() != Context.VERSION_ES6) {
            cx.setLanguageVersion(Context.VERSION_ES6);
        }
        if (cx.getOptimizationLevel() != -1) {
            cx.setOptimizationLevel(-1);
        }
        return cx;
    }

    public Object executeScript(String script) {
        return executeScript(script, null, 0);
    }

    /** lineNumber is the 0-based line of the script's first line in its file. */
    public Object executeScript(String script, String scriptName, int lineNumber) {
        checkReleased();
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(scope(), script, scriptName == null ? "unknown" : scriptName, lineNumber + 1, null));
        } catch (RhinoException e) {
            throw toV8Exception(e);
        } finally {
            Context.exit();
        }
    }

    public void executeVoidScript(String script) {
        executeVoidScript(script, null, 0);
    }

    public void executeVoidScript(String script, String scriptName, int lineNumber) {
        Object result = executeScript(script, scriptName, lineNumber);
        if (result instanceof V8Value) {
            ((V8Value) result).release();
        }
    }

    public boolean executeBooleanScript(String script) {
        return executeBooleanScript(script, null, 0);
    }

    public boolean executeBooleanScript(String script, String scriptName, int lineNumber) {
        return asBoolean(toJs(executeScript(script, scriptName, lineNumber)), "script");
    }

    public int executeIntegerScript(String script) {
        return asInteger(toJs(executeScript(script, null, 0)), "script");
    }

    public double executeDoubleScript(String script) {
        return asDouble(toJs(executeScript(script, null, 0)), "script");
    }

    public String executeStringScript(String script) {
        return asString(toJs(executeScript(script, null, 0)), "script");
    }

    public V8Object executeObjectScript(String script) {
        return asObject(toJs(executeScript(script, null, 0)), "script");
    }

    public V8Array executeArrayScript(String script) {
        return asArray(toJs(executeScript(script, null, 0)), "script");
    }

    /** The scripts live in the JVM heap, so its figures are reported. */
    public V8HeapStatistics getHeapStatistics() {
        checkReleased();
        Runtime rt = Runtime.getRuntime();
        long total = rt.totalMemory();
        return new V8HeapStatistics(total, total - rt.freeMemory(), rt.maxMemory());
    }

    /** No executors run beside this runtime, so there is none to stop. */
    public void shutdownExecutors(boolean forceTerminate) {
    }

    /**
     * Only the flag is set: no count of live handles is checked, so leaked handles never raise an
     * error; J2V8's release(true) throws an IllegalStateException when object handles of the
     * runtime are still unreleased.
     */
    public void release(boolean reportMemoryLeaks) {
        released = true;
    }

    @Override
    public void release() {
        release(true);
    }

    // ---- conversions between Rhino values and the handles ----

    static int typeOf(Object value) {
        if (value == null) {
            return NULL;
        }
        if (value == org.mozilla.javascript.Undefined.instance || value == Scriptable.NOT_FOUND) {
            return UNDEFINED;
        }
        if (value instanceof Number) {
            return asInt((Number) value) != null ? INTEGER : DOUBLE;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof CharSequence) {
            return STRING;
        }
        if (value instanceof NativeArray) {
            return V8_ARRAY;
        }
        if (value instanceof NativeTypedArrayView) {
            return V8_TYPED_ARRAY;
        }
        if (value instanceof NativeArrayBuffer) {
            return V8_ARRAY_BUFFER;
        }
        if (value instanceof Function) {
            return V8_FUNCTION;
        }
        return V8_OBJECT;
    }

    private static Integer asInt(Number n) {
        if (n instanceof Integer) {
            return (Integer) n;
        }
        double d = n.doubleValue();
        if (d == (int) d && !(d == 0 && 1 / d < 0)) {
            return (int) d;
        }
        return null;
    }

    Object toJava(Object value) {
        if (value == null) {
            return null;
        }
        if (value == org.mozilla.javascript.Undefined.instance || value == Scriptable.NOT_FOUND) {
            return UNDEFINED_VALUE;
        }
        if (value instanceof Number) {
            Integer i = asInt((Number) value);
            return i != null ? (Object) i : (Object) ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof NativeArray) {
            return new V8Array(this, (Scriptable) value, true);
        }
        if (value instanceof NativeArrayBuffer) {
            return new V8ArrayBuffer(this, (Scriptable) value, true);
        }
        if (value instanceof Function) {
            return new V8Function(this, (Scriptable) value, true);
        }
        if (value instanceof Scriptable) {
            return new V8Object(this, (Scriptable) value, true);
        }
        return value;
    }

    Object toJs(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof V8Value) {
            V8Value handle = (V8Value) value;
            if (handle.isUndefined()) {
                return org.mozilla.javascript.Undefined.instance;
            }
            handle.checkReleased();
            return handle.js;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean || value instanceof String) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    /**
     * Any Number is accepted and cut down by intValue, so a result of 2.7 gives 2 here, whereas
     * J2V8's integer reads throw V8ResultUndefined for a value that is not a 32-bit integer.
     */
    static int asInteger(Object value, String what) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        throw new V8ResultUndefined(what + " is not an integer");
    }

    static double asDouble(Object value, String what) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        throw new V8ResultUndefined(what + " is not a number");
    }

    static boolean asBoolean(Object value, String what) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        throw new V8ResultUndefined(what + " is not a boolean");
    }

    static String asString(Object value, String what) {
        if (value instanceof CharSequence) {
            return value.toString();
        }
        throw new V8ResultUndefined(what + " is not a string");
    }

    V8Object asObject(Object value, String what) {
        if (value == null) {
            return null;
        }
        if (value == org.mozilla.javascript.Undefined.instance || value == Scriptable.NOT_FOUND) {
            return UNDEFINED_VALUE;
        }
        if (value instanceof Scriptable) {
            return (V8Object) toJava(value);
        }
        throw new V8ResultUndefined(what + " is not an object");
    }

    V8Array asArray(Object value, String what) {
        if (value == null) {
            return null;
        }
        if (value instanceof NativeArray) {
            return (V8Array) toJava(value);
        }
        throw new V8ResultUndefined(what + " is not an array");
    }

    Object callJs(Function function, Scriptable self, V8Array parameters) {
        Context cx = enter();
        try {
            Object[] args;
            if (parameters == null) {
                args = ScriptRuntime.emptyArgs;
            } else {
                int n = parameters.length();
                args = new Object[n];
                for (int i = 0; i < n; i++) {
                    args[i] = ScriptableObject.getProperty(parameters.js, i);
                    if (args[i] == Scriptable.NOT_FOUND) {
                        args[i] = org.mozilla.javascript.Undefined.instance;
                    }
                }
            }
            return function.call(cx, scope(), self, args);
        } catch (RhinoException e) {
            throw toV8Exception(e);
        } finally {
            Context.exit();
        }
    }

    static V8RuntimeException toV8Exception(RhinoException e) {
        if (e instanceof WrappedException) {
            Throwable cause = ((WrappedException) e).getWrappedException();
            return new V8ScriptExecutionException(e.sourceName(), e.lineNumber(), String.valueOf(cause), e.getScriptStackTrace(), cause);
        }
        if (e instanceof EvaluatorException) {
            return new V8ScriptCompilationException(e.sourceName(), e.lineNumber(), e.details(), e);
        }
        // as J2V8's, the exception holds the script's stack and no Java cause, so that it can be
        // serialised to the card host (the Rhino exception holds script objects)
        return new V8ScriptExecutionException(e.sourceName(), e.lineNumber(), e.details(), e.getScriptStackTrace(), null);
    }

    /** A JS function whose calls run the given Java callback with the JS receiver and arguments. */
    Function newCallback(final JavaCallback callback, final JavaVoidCallback voidCallback) {
        BaseFunction function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                V8Object receiver = thisObj == null ? UNDEFINED_VALUE : (V8Object) toJava(thisObj);
                V8Array parameters = new V8Array(V8.this, cx.newArray(scope(), args), true);
                try {
                    if (callback != null) {
                        Object result = callback.invoke(receiver, parameters);
                        Object jsResult = toJs(result);
                        if (result instanceof V8Value) {
                            ((V8Value) result).release();
                        }
                        return jsResult;
                    }
                    voidCallback.invoke(receiver, parameters);
                    return org.mozilla.javascript.Undefined.instance;
                } catch (RhinoException e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw new WrappedException(e);
                } finally {
                    parameters.release();
                    receiver.release();
                }
            }
        };
        ScriptRuntime.setFunctionProtoAndParent(function, scope());
        return function;
    }
}
