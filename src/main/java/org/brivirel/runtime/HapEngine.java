package org.brivirel.runtime;

import android.content.Context;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.HapApplicationContext;
import com.hihonor.quickengine.LocalResourceManager;
import com.hihonor.quickengine.ResourceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One engine per app package: the package, how it runs (as an app, a card or a card inset into
 * another view) and the design width that its lengths are written in.
 */
public class HapEngine {
    /**
     * The width in design px that fills the screen when the manifest gives none.
     */
    public static final int DEFAULT_DESIGN_WIDTH = 750;

    private static final Map<String, HapEngine> ENGINES = new ConcurrentHashMap<>();

    public enum Mode {
        APP,
        CARD,
        INSET
    }

    private final String pkg;
    private volatile Mode mode = Mode.APP;
    private volatile int designWidth = DEFAULT_DESIGN_WIDTH;
    private volatile int versionCode;
    private volatile HapApplicationContext applicationContext;
    private volatile ResourceManager resourceManager;

    protected HapEngine(String pkg) {
        this.pkg = pkg;
    }

    public static HapEngine getInstance(String pkg) {
        return ENGINES.computeIfAbsent(pkg, HapEngine::new);
    }

    public String getPackage() {
        return pkg;
    }

    public Context getContext() {
        return Runtime.getInstance().getContext();
    }

    /** The context of this package: its directories and app info. */
    public HapApplicationContext getApplicationContext() {
        if (applicationContext == null) {
            applicationContext = new HapApplicationContext(getContext(), pkg);
        }
        return applicationContext;
    }

    /** The minPlatformVersion of the package's manifest; 1 when it gives none or is not installed. */
    public int getMinPlatformVersion() {
        ManifestAppInfo appInfo = getApplicationContext().getAppInfo(false);
        return appInfo == null ? 1 : appInfo.minPlatformVersion;
    }

    /** The files of the installed package, resolved into uris. */
    public ResourceManager getResourceManager() {
        if (resourceManager == null) {
            resourceManager = new LocalResourceManager(getContext(), pkg);
        }
        return resourceManager;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isCardMode() {
        return mode == Mode.CARD;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    /**
     * A width that is not positive keeps the default.
     */
    public void setDesignWidth(int designWidth) {
        this.designWidth = designWidth > 0 ? designWidth : DEFAULT_DESIGN_WIDTH;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
