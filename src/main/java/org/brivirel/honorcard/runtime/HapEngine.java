package org.brivirel.honorcard.runtime;

import android.content.Context;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.HapApplicationContext2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One engine per card package: the package, how it is shown (a JS card, a lite JSON card or a
 * card inset into another view), the design width that its lengths are written in, and the
 * application context that reads its installed files.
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
        LITE,
        INSET
    }

    private final String pkg;
    public volatile Mode mode = Mode.CARD;
    private volatile int designWidth = DEFAULT_DESIGN_WIDTH;
    private volatile HapApplicationContext2 applicationContext;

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

    public HapApplicationContext2 getApplicationContext() {
        HapApplicationContext2 appContext = applicationContext;
        if (appContext == null) {
            synchronized (this) {
                appContext = applicationContext;
                if (appContext == null) {
                    appContext = new HapApplicationContext2(getContext(), pkg);
                    applicationContext = appContext;
                }
            }
        }
        return appContext;
    }

    /**
     * The version code of the installed card; 0 while nothing is installed.
     */
    public int getVersionCode() {
        ManifestAppInfo appInfo = getApplicationContext().getAppInfo(true);
        return appInfo == null ? 0 : appInfo.versionCode;
    }

    /**
     * The lowest platform version that the installed card asks for; 0 while nothing is installed.
     */
    public int getMinPlatformVersion() {
        ManifestAppInfo appInfo = getApplicationContext().getAppInfo(true);
        return appInfo == null ? 0 : appInfo.minPlatformVersion;
    }
}
