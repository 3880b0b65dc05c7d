// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_w;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import com.tencent.qqmini.sdk.runtime.BaseRuntimeLoader;

/** A step of loading a runtime: a() runs it; it ends with l() (done) or b(code, message) (failed). */
public abstract class a {
    public final Context context;
    public final BaseRuntimeLoader o;
    public final Handler c = new Handler(Looper.getMainLooper());
    public ArrayList<Object> h = new ArrayList<>();
    public int state;
    public int retCode;
    public String message;

    public a(Context context, BaseRuntimeLoader loader) {
        this.context = context;
        this.o = loader;
    }

    public abstract void a();

    public void b(int code, String msg) {
        state = -1;
        retCode = code;
        message = msg;
    }

    public void l() {
        state = 1;
    }
}
