package org.brivirel.honorcard.render.jsruntime;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.GlobalContextHolder;
import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.runtime.RuntimeActivity;

/**
 * Process-wide singleton, reached through InstanceHolder.INSTANCE.
 */
public final class JsThreadFactory {
    private static final String TAG = "JsThreadFactory";
    private static final int MSG_PRELOAD_THREAD_FOR_APP = 1;

    public final PreloadHandler mainHandler = new PreloadHandler(Looper.getMainLooper());
    public final Object threadLock = new Object();
    public AppJsThread appThread;
    public boolean preloadEnabled;

    public int mode;

    private JsThreadFactory() {
    }

    /**
     * The holder class is initialized on first access, so the instance is created lazily and
     * exactly once.
     */
    public static final class InstanceHolder {
        public static final JsThreadFactory INSTANCE = new JsThreadFactory();

        private InstanceHolder() {
        }
    }

    @NBSInstrumented
    public final class PreloadHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;
        public PreloadHandler(Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect() ;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Only preload messages are handled, and their obj must be a Context.
            if (msg.what == MSG_PRELOAD_THREAD_FOR_APP) {
                Context context = (Context) msg.obj;
                doPreloadThread4App(context);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Prepares the app thread of this process (its script context) ahead of the first page, on the
     * main looper; the first app frontend takes it.
     */
    public void init() {
        mainHandler.obtainMessage(MSG_PRELOAD_THREAD_FOR_APP, GlobalContextHolder.appContext).sendToTarget();
    }

    /**
     * True when the context is the app runtime's own screen (RuntimeActivity and the launcher
     * activities that extend it), where an app runs; a card is shown inside a host's activity or
     * view and gets a card thread.
     */
    public static boolean isAppContext(Context context) {
        return context instanceof RuntimeActivity;
    }

    /**
     * True when nothing in the engine package answers the JSSERVICE action.
     */
    public static boolean isJsServiceMissing(Context c) {
        String quickEnginePkg = HostInfo.HostInfoConfig.provider.getPackageName();
        Intent intent = new Intent();
        intent.setPackage(quickEnginePkg);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(quickEnginePkg + ".action.JSSERVICE");
        return c.getPackageManager().resolveService(intent, 0 /* flags */) == null;
    }

    private void doPreloadThread4App(Context context) {
        Logger3.d(TAG, "doPreloadThread4App: enter");
        // The lock keeps at most one AppJsThread even if preloads race. Later calls keep the
        // existing thread.
        synchronized (threadLock) {
            if (appThread == null) {
                Logger3.d(TAG, "createThread4App");
                // The application context is preferred so the thread does not keep an Activity
                // alive. It falls back to the given context if that is null.
                Context c = context.getApplicationContext();
                if (c == null) {
                    c = context;
                }
                appThread = new AppJsThread(c);
            }
        }
    }
}
