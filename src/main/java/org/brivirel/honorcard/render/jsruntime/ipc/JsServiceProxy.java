/*
 * Bridges a card's JavaScript runtime, reached through the IJsService binder interface, with Java
 * code in this process, in both directions. Outgoing calls (running scripts and functions,
 * creating the runtime, registering Java methods, shutting down) go straight to jsService and must
 * come from the thread that built the proxy. Incoming calls arrive through CallbackStub, which
 * finds a Java callback in one of four maps by a key built from the object and method names, and
 * passes exceptions, runtime destruction and card errors to the three volatile listener fields.
 * Registration writes the void map only after the remote side accepts the name, and shutdown
 * clears the listeners before it releases jsService.
 */
package org.brivirel.honorcard.render.jsruntime.ipc;

import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eclipsesource.v8.V8RuntimeException;
import com.hihonor.quickengine.CardLogger;
import com.hihonor.quickengine.ErrorLogHelper;
import com.hihonor.quickengine.ErrorReporter;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.InfoLogHelper;
import com.hihonor.quickengine.IJsService;
import com.hihonor.quickengine.IJavaService;
import com.hihonor.quickengine.ListUtil;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.PrivacyLogger2;
import com.hihonor.quickengine.monitor.impl.IMonitorCardCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.honorcard.render.jsruntime.CardJsThread;

public final class JsServiceProxy {
    /**
     * Recorded by the constructor; every outgoing call except the early returns for a null
     * jsService checks against it through assertOwnerThread.
     */
    public final Thread ownerThread;
    /**
     * These maps are read on whatever thread delivers a CallbackStub call, while registration
     * writes on the owner thread, so they are concurrent maps. Keys come from methodKey for static
     * names and objectMethodKey for object methods; a lookup finds an entry only if it was stored
     * under the same helper and the same names.
     */
    public final ConcurrentHashMap mBooleanCallbacks;
    public final ConcurrentHashMap mIntegerCallbacks;
    public final ConcurrentHashMap mStringCallbacks;
    /**
     * Only this map is filled in this class, through the two register methods; the boolean,
     * integer and string maps are only read here.
     */
    public final ConcurrentHashMap mVoidCallbacks;

    /**
     * Set to null by shutdown, after which every execute and register method logs and returns
     * early instead of calling out.
     */
    public IJsService jsService;
    /**
     * Not set by the constructor; here it only feeds log and statistics text.
     */
    public String packageName;

    /**
     * Volatile because shutdown clears these on the owner thread while CallbackStub reads them on
     * other threads, so a stub call after shutdown sees null and only logs.
     */
    public volatile ExceptionProcessor mExceptionProcessor;
    public volatile IMonitorCardCallback mMonitorCardCallback;
    public volatile V8DestroyCallback mV8DestroyCallback;

    /**
     * Takes no argument list, so the boolean stub methods drop the list they receive.
     */
    public interface BooleanCallback {
        boolean invoke();
    }

    public interface IntegerCallback {
        int call(List<Object> list);
    }

    public interface StringCallback {
        String call(List<Object> list);
    }

    /**
     * Throws an Error rather than an Exception, so the catch clauses for RemoteException and
     * Exception in this class do not swallow a call from the wrong thread.
     */
    public final void assertOwnerThread() {
        if (this.ownerThread != Thread.currentThread()) {
            throw new Error("not the same thread");
        }
    }

    /**
     * Key for a method registered without an object; callStatic* lookups must use this same helper
     * to match.
     */
    public static String methodKey(String methodName) {
        return LogHelper.concat("@", methodName);
    }

    /**
     * Binder-side endpoint that the remote JavaScript service calls back into; each method
     * resolves the proxy first, then dispatches to a registered callback or listener.
     */
    public static final class CallbackStub extends IJavaService.Stub {
        /**
         * Weak, so the stub does not keep the proxy reachable; once it is collected, every method
         * logs and returns a default instead of dispatching.
         */
        public final WeakReference<JsServiceProxy> proxyRef;

        public CallbackStub(JsServiceProxy proxy) {
            proxyRef = new WeakReference<>(proxy);
        }

        @Override
        public void callStaticVoidMethod(String fun, List list) throws RemoteException {
            // With the proxy gone there is nothing to dispatch to, so the call ends quietly rather
            // than throwing.
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callStaticVoidMethod is failed, proxy is null!");
                return;
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concat("callStaticVoidMethod: method=", fun, ", packageName is ").append(proxy.packageName).toString());
            // Static methods are keyed by method name alone; a callback registered with
            // registerJavaVoidMethod under an object name will not be found here.
            VoidCallback voidCallback = (VoidCallback) proxy.mVoidCallbacks.get(methodKey(fun));
            if (voidCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concat("callStaticVoidMethod: no callback for method ", fun, ", packageName is ").append(proxy.packageName).toString());
                // Unlike a collected proxy, a missing registration is raised to the caller as a
                // RemoteException.
                throw new RemoteException("no callback");
            }
            voidCallback.call(list);
        }

        @Override
        public void callVoidMethod(String jsTransmitDataObj, String fun, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callVoidMethod is failed, proxy is null!");
                return;
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concatMany("callVoidMethod: object=", jsTransmitDataObj, ", method=", fun, ", packageName is ").append(proxy.packageName).toString());
            // Object methods use the object and method names together, matching
            // registerJavaVoidMethod.
            VoidCallback voidCallback = (VoidCallback) proxy.mVoidCallbacks.get(objectMethodKey(jsTransmitDataObj, fun));
            if (voidCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concatMany("callVoidMethod: no callback for object ", jsTransmitDataObj, " and method=", fun, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            voidCallback.call(list);
        }

        @Override
        public boolean callBooleanMethod(String jsTransmitDataObj, String fun, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callBooleanMethod is failed, proxy is null!");
                return false;
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concatMany("callBooleanMethod: object=", jsTransmitDataObj, ", method=", fun, ", packageName is ").append(proxy.packageName).toString());
            BooleanCallback booleanCallback = (BooleanCallback) proxy.mBooleanCallbacks.get(objectMethodKey(jsTransmitDataObj, fun));
            if (booleanCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concatMany("callBooleanMethod: no callback for object ", jsTransmitDataObj, " and method=", fun, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            // The argument list received from the remote side is not passed on, since
            // BooleanCallback takes none.
            return booleanCallback.invoke();
        }

        @Override
        public int callIntegerMethod(String jsTransmitDataObj, String fun, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callIntegerMethod is failed, proxy is null!");
                // Default result when the proxy has been collected; the same -1 is used by
                // callStaticIntegerMethod.
                return -1;
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concatMany("callIntegerMethod: object=", jsTransmitDataObj, ", method=", fun, ", packageName is ").append(proxy.packageName).toString());
            IntegerCallback integerCallback = (IntegerCallback) proxy.mIntegerCallbacks.get(objectMethodKey(jsTransmitDataObj, fun));
            if (integerCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concatMany("callIntegerMethod: no callback for object ", jsTransmitDataObj, " and method=", fun, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            return integerCallback.call(list);
        }

        @Override
        public String callStringMethod(String jsTransmitDataObj, String fun, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callStringMethod is failed, proxy is null!");
                // Default result when the proxy has been collected, shared with
                // callStaticStringMethod.
                return "";
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concatMany("callStringMethod: object=", jsTransmitDataObj, ", method=", fun, ", packageName is ").append(proxy.packageName).toString());
            StringCallback stringCallback = (StringCallback) proxy.mStringCallbacks.get(objectMethodKey(jsTransmitDataObj, fun));
            if (stringCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concatMany("callStringMethod: no callback for object ", jsTransmitDataObj, " and method=", fun, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            return stringCallback.call(list);
        }

        @Override
        public boolean callStaticBooleanMethod(String fun, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callStaticBooleanMethod is failed, proxy is null!");
                return false;
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concat("callStaticBooleanMethod: method=", fun, ", packageName is ").append(proxy.packageName).toString());
            BooleanCallback booleanCallback = (BooleanCallback) proxy.mBooleanCallbacks.get(methodKey(fun));
            if (booleanCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concat("callStaticBooleanMethod: no callback for method ", fun, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            return booleanCallback.invoke();
        }

        @Override
        public int callStaticIntegerMethod(String fun, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callStaticIntegerMethod is failed, proxy is null!");
                return -1;
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concat("callStaticIntegerMethod: method=", fun, ", packageName is ").append(proxy.packageName).toString());
            IntegerCallback integerCallback = (IntegerCallback) proxy.mIntegerCallbacks.get(methodKey(fun));
            if (integerCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concat("callStaticIntegerMethod: no callback for method ", fun, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            return integerCallback.call(list);
        }

        @Override
        public String callStaticStringMethod(String jsTransmitDataObj, List list) throws RemoteException {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "callStaticStringMethod is failed, proxy is null!");
                return "";
            }
            CardLogger.debug("JsServiceProxy", PrivacyLogger2.concat("callStaticStringMethod: method=", jsTransmitDataObj, ", packageName is ").append(proxy.packageName).toString());
            // The first parameter is used as the method name here: it is the only name passed to
            // methodKey.
            StringCallback stringCallback = (StringCallback) proxy.mStringCallbacks.get(methodKey(jsTransmitDataObj));
            if (stringCallback == null) {
                CardLogger.error("JsServiceProxy", PrivacyLogger2.concat("callStaticStringMethod: no callback for method ", jsTransmitDataObj, ", packageName is ").append(proxy.packageName).toString());
                throw new RemoteException("no callback");
            }
            return stringCallback.call(list);
        }

        @Override
        public void processException(byte[] exceptionBytes) {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "processException is failed, proxy is null!");
                return;
            }
            Exception exception;
            // No bytes means no exception object, so the method logs nothing and returns.
            if (exceptionBytes == null || exceptionBytes.length == 0) {
                exception = null;
            } else {
                try {
                    // Anonymous subclass that limits which classes the stream may instantiate
                    // while reading the exception.
                    try (ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(exceptionBytes)) {
                        // Only what ExceptionWrapper sends resolves: the exception classes and what
                        // they carry (messages, stack traces, lists of suppressed exceptions).
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            Class<?> type = super.resolveClass(desc);
                            // For an array class the element type is checked, so a
                            // StackTraceElement[] passes when StackTraceElement is allowed.
                            Class<?> element = type.isArray() ? type.getComponentType() : type;
                            // Allowed are Throwable subclasses, StackTraceElement, String and
                            // collection classes whose names start with java.util.; for example a
                            // java.util.ArrayList passes, while a collection class from another
                            // package is rejected even though it is a Collection.
                            if (Throwable.class.isAssignableFrom(element) || element == StackTraceElement.class || element == String.class
                                    || (Collection.class.isAssignableFrom(element) && element.getName().startsWith("java.util."))) {
                                return type;
                            }
                            // InvalidClassException is an IOException, so a rejected class lands
                            // in the IOException branch below and the exception becomes null.
                            throw new InvalidClassException(desc.getName(), "not part of an exception");
                        }
                    }) {
                        // The first object in the stream is taken as the exception; nothing after
                        // it is read.
                        exception = (Exception) objectInputStream.readObject();
                    }
                } catch (IOException e) {
                    CardLogger.error("if0", "toException: IOException");
                    exception = null;
                } catch (ClassNotFoundException e) {
                    CardLogger.error("if0", "toException: ClassNotFoundException");
                    exception = null;
                }
            }
            if (exception != null) {
                CardLogger.warn("JsServiceProxy", "processException: occurs exception");
                if (proxy.mExceptionProcessor == null) {
                    CardLogger.info("JsServiceProxy", "processException exceptionProcessor is null");
                } else {
                    // The processor field is declared as the empty ExceptionProcessor interface;
                    // the cast is how its package name and processV8Exception are reached, so only
                    // a CardJsThread can serve here.
                    CardJsThread cardJsThread = (CardJsThread) proxy.mExceptionProcessor;
                    ErrorLogHelper.logAppend(new StringBuilder("processException: ").append(exception.getMessage()).append(",mPackage is "), cardJsThread.packageName, "JsThread4Card");
                    // Other exception types are logged above but not handed on.
                    if (exception instanceof V8RuntimeException) {
                        cardJsThread.processV8Exception(exception);
                    }
                }
            }
        }

        @Override
        public void v8Destroy() {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "v8Destroy is failed, proxy is null!");
                return;
            }
            // Cleared by shutdown; a destroy notice after that is logged and dropped.
            if (proxy.mV8DestroyCallback == null) {
                CardLogger.info("JsServiceProxy", "v8Destroy v8DestroyCallback is null");
                return;
            }
            InfoLogHelper.logAppendString(new StringBuilder("v8Destroy package is "), proxy.packageName, "JsServiceProxy");
            // As with the exception processor, the listener is cast to CardJsThread to reach its
            // main handler.
            Handler mainHandler = ((CardJsThread) proxy.mV8DestroyCallback).mainHandler;
            if (mainHandler != null) {
                // Posting message 9 hands the work to the handler's thread instead of doing it on
                // the thread that delivered this call.
                mainHandler.obtainMessage(9).sendToTarget();
            } else {
                CardLogger.info("JsThread4Card", "onV8Destroy mMainHandler is null");
            }
        }

        @Override
        public void processCardError(float value, int errorCode) {
            JsServiceProxy proxy = proxyRef.get();
            if (proxy == null) {
                CardLogger.error("JsServiceProxy", "processCardError is failed, proxy is null!");
                return;
            }
            // Cleared by shutdown; an error reported after that is logged and dropped.
            if (proxy.mMonitorCardCallback == null) {
                CardLogger.info("JsServiceProxy", "processCardError monitorCardCallback is null");
                return;
            }
            LogHelper.logAppend(new StringBuilder("processCardError: value=").append(value).append(", errorCode=").append(errorCode).append(", packageName is "), proxy.packageName, "JsServiceProxy");
            try {
                // The middle argument is always null from this path; the float and code are passed
                // through unchanged.
                proxy.mMonitorCardCallback.onMonitorCardError(errorCode, null, value);
            } catch (Exception exception) {
                // The field is read again here; if shutdown cleared it meanwhile, an empty string
                // is reported instead of the package name.
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEvent(proxy.mMonitorCardCallback == null ? "" : proxy.packageName, "2");
                ErrorReporter.logException(exception, new StringBuilder("IMonitorCallBack exception:"), "JsServiceProxy");
            }
        }
    }

    /**
     * Like the other outgoing calls, it checks for a missing service before the thread check, so a
     * call after shutdown from any thread only logs.
     */
    public final void executeFunction(String name, ArrayList arrayList) {
        LogHelper.logAppend(PrivacyLogger2.concat("executeFunction: name=", name, ", packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeFunction jsService is null");
        } else {
            assertOwnerThread();
            try {
                jsService.executeFunction(name, arrayList);
            } catch (RemoteException e) {
                // A remote failure is logged and swallowed, so callers get no sign that the
                // function did not run.
                ErrorLogHelper.logAppend(new StringBuilder("executeFunction: RemoteException is ").append(e.getMessage()).append(", name is ").append(name).append(", packageName is "), packageName, "JsServiceProxy");
            }
        }
    }

    public final void executeVoidFunction(String name, List<Object> list) {
        InfoLogHelper.logAppendString(PrivacyLogger2.concat("executeVoidFunction: name=", name, ", packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeVoidFunction jsService is null");
        } else {
            assertOwnerThread();
            try {
                jsService.executeVoidFunction(name, list);
            } catch (RemoteException e) {
                ErrorLogHelper.logAppend(new StringBuilder("executeVoidFunction: RemoteException is ").append(e.getMessage()).append(", name is ").append(name).append(", packageName is "), packageName, "JsServiceProxy");
            }
        }
    }

    /**
     * The only outgoing call that rethrows its RemoteException, so callers can tell that runtime
     * creation failed.
     */
    public final void executeCreateRuntimeFunction() throws RemoteException {
        InfoLogHelper.logAppendString(new StringBuilder("executeBooleanFunction, packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeCreateRuntimeFunction jsService is null");
            return;
        }
        assertOwnerThread();
        try {
            jsService.createRuntime();
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("executeCreateRuntimeFunction: RemoteException is ").append(e.getMessage()).append(", packageName is "), packageName, "JsServiceProxy");
            throw e;
        }
    }

    /**
     * Passes a null script name and line number 0; returns false both when there is no service and
     * when the remote call fails, so a false result does not tell these apart from a script that
     * returned false.
     */
    public final boolean executeBooleanScript(String script) {
        LogHelper.logAppend(PrivacyLogger2.concat("executeBooleanScript: script=", script, ", scriptName=null, lineNumber=0, packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeBooleanScript jsService is null");
            return false;
        }
        assertOwnerThread();
        try {
            return jsService.executeBooleanScript(script, null, 0);
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("executeBooleanScript: RemoteException is ").append(e.getMessage()).append(", packageName is "), packageName, "JsServiceProxy");
            return false;
        }
    }

    /**
     * Same shape as executeScript, but routed to the remote executeVoidScript; failures are logged
     * only.
     */
    public final void executeVoidScript(String script) {
        LogHelper.logAppend(new StringBuilder("executeVoidScript packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeVoidScript jsService is null");
            return;
        }
        assertOwnerThread();
        try {
            jsService.executeVoidScript(script, null, 0);
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("executeVoidScript: RemoteException is ").append(e.getMessage()).append(", packageName is "), packageName, "JsServiceProxy");
        }
    }

    public final void executeScript(String script) {
        LogHelper.logAppend(new StringBuilder("executeScript packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeScript jsService is null");
            return;
        }
        assertOwnerThread();
        try {
            jsService.executeScript(script, null, 0);
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("executeScript: RemoteException is ").append(e.getMessage()).append(", packageName is "), packageName, "JsServiceProxy");
        }
    }

    /**
     * Calls the remote boolean function named keyPressPage with the given list; false on no
     * service or a remote failure.
     */
    public final boolean executeKeyPressPage(ArrayList arrayList) {
        LogHelper.logAppend(new StringBuilder("executeBooleanFunction: name=keyPressPage, packageName is "), packageName, "JsServiceProxy");
        if (jsService == null) {
            CardLogger.info("JsServiceProxy", "executeBooleanFunction jsService is null");
            return false;
        }
        assertOwnerThread();
        try {
            return jsService.executeBooleanFunction("keyPressPage", arrayList);
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("executeBooleanFunction: RemoteException is ").append(e.getMessage()).append(", name is keyPressPage, packageName is "), packageName, "JsServiceProxy");
            return false;
        }
    }

    /**
     * Registers a Java callback for a JavaScript function with no object: the remote service is
     * told the name first, then the callback is stored under methodKey for callStaticVoidMethod to
     * find.
     */
    public final void registerJavaVoidFunction(VoidCallback callback, String jsFunctionName) {
        LogHelper.logAppend(new StringBuilder("registerJavaMethod: callback=").append(callback).append(", jsFunctionName=").append(jsFunctionName).append(", packageName is "), packageName, "JsServiceProxy");
        // One guard covers a null callback, a null or empty name and a missing service; each case
        // logs the same line and registers nothing.
        if (callback == null || TextUtils.isEmpty(jsFunctionName) || jsService == null) {
            CardLogger.info("JsServiceProxy", "registerJavaMethod JavaVoidCallback 2 jsService is null");
            return;
        }
        assertOwnerThread();
        try {
            jsService.registerStaticVoidJavaMethod(jsFunctionName);
            // Stored only after the remote call succeeds, so a RemoteException leaves the map
            // unchanged; registering the same name again replaces the earlier callback.
            mVoidCallbacks.put(methodKey(jsFunctionName), callback);
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("registerJavaMethod: RemoteException is ").append(e.getMessage()).append(", jsFunctionName=").append(jsFunctionName).append(", packageName is "), packageName, "JsServiceProxy");
        }
    }

    /**
     * Object form of registration: the callback is stored under objectMethodKey, so only
     * callVoidMethod with the same object and method names finds it.
     */
    public final void registerJavaVoidMethod(VoidCallback callback, String jsObjectName, String jsFunctionName) {
        LogHelper.logAppend(new StringBuilder("registerJavaMethod: callback=").append(callback).append(", jsObjectName=").append(jsObjectName).append(", jsFunctionName=").append(jsFunctionName).append(", packageName is "), packageName, "JsServiceProxy");
        if (callback == null || TextUtils.isEmpty(jsObjectName) || TextUtils.isEmpty(jsFunctionName) || jsService == null) {
            CardLogger.info("JsServiceProxy", "registerJavaMethod JavaVoidCallback 3 jsService is null");
            return;
        }
        assertOwnerThread();
        try {
            jsService.registerVoidJavaMethod(jsObjectName, jsFunctionName);
            mVoidCallbacks.put(objectMethodKey(jsObjectName, jsFunctionName), callback);
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("registerJavaMethod: RemoteException is ").append(e.getMessage()).append(", jsObjectName=").append(jsObjectName).append(", jsFunctionName=").append(jsFunctionName).append(", packageName is "), packageName, "JsServiceProxy");
        }
    }

    /**
     * Tears down the link; the callback maps are left as they are.
     */
    public final void shutdown() {
        CardLogger.info("JsServiceProxy", "shutdown: enter packageName is " + this.packageName);
        // Checked before anything else, so unlike the execute methods, a wrong-thread call fails
        // even when jsService is already null.
        assertOwnerThread();
        // Listeners are cleared before the remote shutdown, so stub calls that arrive during or
        // after it log and return instead of reaching the thread.
        this.mExceptionProcessor = null;
        this.mMonitorCardCallback = null;
        this.mV8DestroyCallback = null;
        try {
            if (jsService != null) {
                jsService.shutdown();
            } else {
                CardLogger.info("JsServiceProxy", "shutdown jsService is null");
            }
        } catch (RemoteException e) {
            ErrorLogHelper.logAppend(new StringBuilder("shutdown: RemoteException is ").append(e.getMessage()).append(", packageName is "), packageName, "JsServiceProxy");
        }
        // Cleared even if the remote shutdown failed, so later calls return early instead of
        // retrying a broken service.
        jsService = null;
    }

    /**
     * Must run on the thread that will make all outgoing calls, since that thread is fixed here as
     * the owner.
     */
    public JsServiceProxy(@NonNull IJsService jsService, @NonNull ExceptionProcessor exceptionProcessor,
            @NonNull IMonitorCardCallback monitorCardCallback, @NonNull V8DestroyCallback vc) {
        mVoidCallbacks = new ConcurrentHashMap();
        mBooleanCallbacks = new ConcurrentHashMap();
        mIntegerCallbacks = new ConcurrentHashMap();
        mStringCallbacks = new ConcurrentHashMap();
        ownerThread = Thread.currentThread();
        this.jsService = jsService;
        mExceptionProcessor = exceptionProcessor;
        mMonitorCardCallback = monitorCardCallback;
        mV8DestroyCallback = vc;
    }

    /**
     * Key for a method on a named JavaScript object, used for both registration and object-method
     * lookup.
     */
    public static String objectMethodKey(String objectName, String methodName) {
        return ListUtil.concatThree(objectName, "@", methodName);
    }

    /**
     * Empty marker type; CallbackStub casts the stored instance to CardJsThread to use it.
     */
    public interface ExceptionProcessor {
    }

    /**
     * Receives the argument list sent with a void call from the remote side.
     */
    public interface VoidCallback {
        void call(List<Object> list);
    }

    /**
     * Empty marker type; v8Destroy casts the stored instance to CardJsThread to reach its main
     * handler.
     */
    public interface V8DestroyCallback {
    }
}
