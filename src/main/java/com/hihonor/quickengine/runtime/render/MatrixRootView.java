package com.hihonor.quickengine.runtime.render;

import android.content.Context;

import com.hihonor.quickengine.AppInfo2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MatrixContext;
import com.hihonor.quickengine.Utils;

import java.util.HashSet;
import java.util.Iterator;

import org.brivirel.render.RootViewEx;

public class MatrixRootView extends RootViewEx {
    private static final String TAG = "MatrixRootView";

    public MatrixRootView(Context context) {
        super(context);
    }

    /**
     * Binds the matrix service only when the context is a MatrixContext and matrixEnabled is true.
     * A null or disabled value always unbinds. Other contexts are only logged.
     */
    @Override // org.brivirel.render.RootViewEx
    public final void onAppInfoGotten() {
        Logger3.debug(TAG, "onAppInfoGotten(HybridRequest request)");
        // bgFeatures must be a HashSet here, or this cast throws ClassCastException.
        Iterator<String> it = ((HashSet<String>) this.appInfo.request.bgFeatures).iterator();
        while (it.hasNext()) {
            Utils.logDebug("bgFeature --> ", it.next(), TAG);
        }
        if (getContext() instanceof MatrixContext) {
            MatrixContext matrixContext = (MatrixContext) getContext();
            AppInfo2 appInfo = this.appInfo;
            if (appInfo != null && appInfo.matrixEnabled) {
                Logger3.info(TAG, "Invoke to bind MatrixService on MatrixRootView");
                matrixContext.bindMatrixService();
                return;
            } else {
                Logger3.info(TAG, "Invoke to unbind MatrixService on MatrixRootView");
                matrixContext.unbindMatrixService();
                return;
            }
        }
        Logger3.info(TAG, "onAppInfoGotten(HybridRequest request) | not a instanceof IMatrixContext");
    }
}
