// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_k.qm_f.qm_y;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The engine's executors: b.a runs on the main thread, e is the worker pool. */
public final class qm_b {
    public static final qm_b b = new qm_b();
    public static final Lazy<ExecutorService> e = LazyKt.lazy(() -> Executors.newCachedThreadPool());

    public final Executor a;

    private qm_b() {
        Handler main = new Handler(Looper.getMainLooper());
        a = main::post;
    }
}
