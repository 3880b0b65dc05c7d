package org.brivirel.honorcard.bridge;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.hihonor.quickengine.FeatureInvokeReportManager;
import com.hihonor.quickengine.BridgeState;
import com.hihonor.quickengine.ExtensionFactory;
import com.hihonor.quickengine.MetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brivirel.honorcard.render.jsruntime.ipc.V8Thread;

/**
 * The extension manager of a V8 thread of the JS service: runs the card's actions that the
 * metadata marks as V8-supported in the service process, and answers through the V8 thread.
 */
public class ExtensionManager extends ExtensionManagerBase {
    private static final String TAG = "ExtensionManagerV8";

    public final V8Thread v8Thread;

    public ExtensionManager(V8Thread v8Thread, Context context) {
        this.v8Thread = v8Thread;
        this.owner = v8Thread;
        // the card's features, as the card metadata names them (the app runtime's are other classes)
        final BridgeManager features = new BridgeManager(context, null) {
            @Override
            public void registerModules(String module) {
            }
        };
        features.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        this.extensionFactory = new ExtensionFactory(context.getClassLoader(), 0) {
            @Override
            public MetaData findMetaData(String name) {
                return null;
            }

            @Override
            protected Object newExtension(String name) {
                return features.getExtension(name);
            }
        };
        this.invokeReporter = new FeatureInvokeReportManager(context);
    }

    /**
     * Sends the answer in the execJSBatch form of a callback: [instanceId, [{action: 2, args:
     * [jsCallback, [result]]}]].
     */
    @Override
    public void callback(String jsCallback, int instanceId, Response response) {
        List<Object> args = new ArrayList<>();
        args.add(jsCallback);
        args.add(Collections.singletonList(toResult(response)));
        Map<String, Object> action = new HashMap<>();
        action.put("action", 2);
        action.put("args", args);
        List<Object> batch = new ArrayList<>();
        batch.add(instanceId);
        batch.add(Collections.singletonList(action));
        try {
            v8Thread.executeFunction("execJSBatch", batch);
        } catch (RemoteException e) {
            Log.e(TAG, "callback failed: " + e.getMessage());
        }
    }
}
