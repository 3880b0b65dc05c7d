package org.brivirel.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.quickengine.RpkAppInfo;
import com.hihonor.quickengine.CacheFileLocator;

import org.brivirel.bridge.HybridManager;
import org.brivirel.bridge.HybridView;
import org.brivirel.bridge.RouteRequest;
import org.brivirel.render.RootView;
import org.brivirel.render.RootViewEx;
import org.brivirel.render.jsruntime.JsThread;

/**
 * The activity that shows one app. Its extras name the app (EXTRA_APP) and the page
 * (EXTRA_PATH, the manifest's entry page when empty); it shows the app's root view, runs the
 * app's scripts on its JS thread and hands its lifecycle to the app's features. Back goes back a
 * page first. Stand-in for the runtime's host activity: no renderer draws the pages.
 */
public class RuntimeActivity extends Activity {
    public static final String EXTRA_APP = "EXTRA_APP";
    public static final String EXTRA_PATH = "EXTRA_PATH";

    public LaunchRequest request;
    public RootView rootView;
    /** Set before onCreate when the launcher will recreate this instance (a theme change): the app runs once, in the instance that replaces it. */
    public boolean isRecreate;
    private Bundle extras;
    private HybridView hybridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        restoreExtras(intent == null ? null : intent.getExtras());
        if (!isRecreate) {
            load();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        restoreExtras(intent == null ? null : intent.getExtras());
        load();
    }

    /**
     * Reads the app and page to show from the extras.
     */
    public void restoreExtras(Bundle extras) {
        this.extras = extras;
        String pkg = extras == null ? null : extras.getString(EXTRA_APP);
        String path = extras == null ? null : extras.getString(EXTRA_PATH);
        request = TextUtils.isEmpty(pkg) ? null : new LaunchRequest(pkg, TextUtils.isEmpty(path) ? "/" : path);
    }

    public Bundle getExtras() {
        return extras;
    }

    private void load() {
        if (request == null) {
            return;
        }
        if (hybridView != null) {
            hybridView.getHybridManager().onDestroy();
        }
        if (rootView != null && rootView.jsThread != null) {
            rootView.jsThread.quitSafely();
        }
        rootView = generateRootView();
        rootView.getPageManager().setAppInfo(rootView.getAppContext().getAppInfo(false));
        if (rootView instanceof RootViewEx) {
            ((RootViewEx) rootView).setAppInfo(RpkAppInfo.parse(CacheFileLocator.getPackageDir(this, request.packageName)));
        }
        RootView shown = rootView;
        HybridManager manager = new HybridManager(this, HapEngine.getInstance(request.packageName));
        hybridView = new HybridView() {
            @Override
            public View getWebView() {
                return shown;
            }

            @Override
            public HybridManager getHybridManager() {
                return manager;
            }
        };
        rootView.jsThread = new JsThread(rootView, "JsThread-" + request.packageName);
        rootView.jsThread.getBridgeManager().attach(this, hybridView, shown, manager.getHapEngine(), rootView.jsThread);
        setContentView(rootView);
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.pkg = request.packageName;
        builder.uri = request.path;
        onBridgeAttached(builder.build());
    }

    protected RootView generateRootView() {
        return new RootView(this, request.packageName);
    }

    /**
     * Told which page the app opens with, once the app's view is in place.
     */
    public void onBridgeAttached(RouteRequest request) {
        org.brivirel.common.utils.RouterUtils.router(
                ((RootView) hybridView.getWebView()).getPageManager(), request);
    }

    public HybridView getHybridView() {
        return hybridView;
    }

    /**
     * The package of the app shown; null before one is named.
     */
    public String getPackage() {
        return request == null ? null : request.packageName;
    }

    @Override
    public void onBackPressed() {
        if (rootView != null && rootView.canGoBack()) {
            rootView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hybridView != null) {
            hybridView.getHybridManager().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hybridView != null) {
            hybridView.getHybridManager().onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hybridView != null) {
            hybridView.getHybridManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hybridView != null) {
            hybridView.getHybridManager().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hybridView != null) {
            hybridView.getHybridManager().onDestroy();
        }
        if (rootView != null && rootView.jsThread != null) {
            rootView.jsThread.quitSafely();
        }
    }

    /**
     * The app and the page that the activity was asked to show.
     */
    public static final class LaunchRequest {
        public final String packageName;
        public final String path;

        public LaunchRequest(String packageName, String path) {
            this.packageName = packageName;
            this.path = path;
        }
    }
}
