/*
 * An Activity built directly around a live host activity rather than launched by the system: the
 * host becomes its base context, resources and assets come from a wrapped application context, and
 * the theme comes from a themed context made once in the constructor. Window, window manager,
 * activity starts and finishing or destroyed state are forwarded to the host. Layout inflation
 * uses a cached inflater bound to the themed context, so inflated views take that theme.
 */
package org.brivirel.card.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.quickengine.DeviceInfo;
import com.hihonor.quickengine.EngineContextWrapper;
import com.hihonor.quickengine.LogUtil;
import org.brivirel.honorcard.render.RootView;

public class DummyActivity extends Activity {
    private final Context appContext;
    private final Activity hostActivity;
    private Context themeContext;
    private LayoutInflater layoutInflater;

    public DummyActivity(Activity activity) {
        hostActivity = activity;
        // Must run before any getBaseContext call, since getSystemService reads the base context.
        attachBaseContext(activity);
        appContext = EngineContextWrapper.wrap(activity.getApplicationContext());
        LogUtil.log("DummyActivity", "" + DeviceInfo.INSTANCE.getVersion());
        DeviceInfo.INSTANCE.getVersion();
        themeContext = CardView.getThemeContext(activity, androidhnext.R.style.Theme_Magic);
    }

    @Override
    public Resources getResources() {
        return appContext.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return appContext.getAssets();
    }

    // Card classes are loaded by the engine's class loader, not the host's.
    @Override
    public ClassLoader getClassLoader() {
        return RootView.class.getClassLoader();
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (layoutInflater == null) {
                // Created on the first inflater request and cached; cloneInContext makes inflation
                // resolve attributes against themeContext instead of the host's theme.
                layoutInflater = LayoutInflater.from(getBaseContext()).cloneInContext(themeContext);
            }
            return layoutInflater;
        }
        // Every other service comes from the host base context.
        return getBaseContext().getSystemService(name);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        hostActivity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public WindowManager getWindowManager() {
        // Asks the host for the service rather than this object's own window state.
        return (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public Window getWindow() {
        return hostActivity.getWindow();
    }

    @Override
    public boolean isFinishing() {
        return hostActivity.isFinishing();
    }

    @Override
    public boolean isDestroyed() {
        return hostActivity.isDestroyed();
    }

    @Override
    public Resources.Theme getTheme() {
        return themeContext.getTheme();
    }
}
