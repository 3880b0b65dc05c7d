/*
 * Works out whether the device shows a special top theme and loads another package's drawables to
 * match it. isTheTopTheme asks ResourcesEx for the theme type, where 1 counts, or else compares
 * the cached theme title against two fixed titles. The title comes from description.xml under the
 * current user's theme folder. setAvoidTopTheme turns the whole check off. tryTheTopThemeRes uses
 * the answer to force a night uiMode before it loads the package's resources by reflection.
 */
package com.hihonor.quickengine.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.android.content.res.ResourcesEx;
import com.hihonor.quickengine.Logger3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Keep
public class HonorThemeUtils {

    private static final String TAG = "HonorThemeUtils";

    private static final String DATA_FILE = "/data/themes/";

    private static final String TITLE_FILE = "/description.xml";

    private static final String PD_TITLE_MAGIC_6 = "PORSCHE DESIGN HONOR Magic6 RSR";

    private static final String PD_TITLE_MAGIC_7 = "PORSCHE DESIGN HONOR Magic7 RSR";

    /**
     * When true, isTheTopTheme returns false without asking ResourcesEx or reading the title.
     */
    private static boolean sAvoidTopTheme = false;

    /**
     * An empty value means not yet known. Because isPdTheme rereads whenever it is empty, a
     * missing file or missing title causes a file read on every check.
     */
    private static volatile String mCurrentTheme = "";

    /**
     * 读取当前主题标题并缓存
     */
    public static void readTheme() {
        mCurrentTheme = readThemeTitleXml();
    }

    @Keep
    public static void setAvoidTopTheme(boolean avoid) {
        sAvoidTopTheme = avoid;
    }

    /**
     * Support is judged only by whether the call throws. Throwable is caught so that a missing
     * class or method also gives false.
     */
    public static boolean checkTheTopThemeApiSupport() {
        try {
            ResourcesEx.getThemeType();
            Logger3.e(TAG, "TheTopThemeApiSupport supported.");
            return true;
        }  catch (Throwable th) {
            Logger3.i(TAG, "TheTopThemeApiSupport unsupported!!! | error: " + th.toString());
            return false;
        }
    }


    public static Drawable tryTheTopThemeRes(@NonNull Context context, String pkgName, int resId)
            throws NoSuchMethodException, PackageManager.NameNotFoundException, InvocationTargetException, IllegalAccessException {
        PackageManager packageManager = context.getPackageManager();
        Class<?>[] clazzs = new Class<?>[]{ApplicationInfo.class, Configuration.class};
        // The method is looked up on the runtime PackageManager class itself, so any reflection
        // failure, or an uninstalled pkgName, is thrown to the caller.
        Method method = packageManager.getClass().getDeclaredMethod("getResourcesForApplication",clazzs);
        Configuration config = context.getResources().getConfiguration();
        if (!isDarkMode(config) && isTheTopTheme()) {
            // Copied first so the context's own Configuration stays untouched, and a configuration
            // that is already dark is passed through as is.
            config = modifyToDarkUiMode(new Configuration(config));
        }
        Resources res = (Resources) method.invoke(packageManager, packageManager.getApplicationInfo(pkgName, 0), config);
        return res.getDrawable(resId, null);
    }

    public static boolean isDarkMode(Configuration configuration) {
        if (configuration == null) {
            return false;
        }
        // uiMode 0x21 masks to 0x20, which is UI_MODE_NIGHT_YES, so the result is true, while 0x11
        // masks to 0x10 and gives false.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    //不管亮色还是黑暗模式，都设为暗色的uiMode (保留 UI_MODE_TYPE 位, 设置 UI_MODE_NIGHT_YES)
    public static Configuration modifyToDarkUiMode(Configuration config) {
        if (config == null) {
            return null;
        }
        // Changes the given object in place and returns it. For example 0x11 becomes 0x01 | 0x20 =
        // 0x21.
        config.uiMode = (config.uiMode & 0x0f) | 0x20;
        return config;
    }

    /**
     * Gets the current user id via reflection
     *
     * @return the current user id, 0 if it cannot be read
     */
    private static int getCurrentUser() {
        int result = 0;
        try {
            // Hidden Method , use Reflect
            Method method = ActivityManager.class.getMethod("getCurrentUser");
            if (method != null) {
                // The hidden method is static, so it is invoked with a null target, and any listed
                // failure leaves the result at user 0.
                result = (Integer) method.invoke(null);
            }
        } catch (NoSuchMethodException e) {
            Logger3.e(TAG, "No such Method err");
        } catch (IllegalAccessException e) {
            Logger3.e(TAG, "illegal param err,");
        } catch (InvocationTargetException e) {
            Logger3.e(TAG, "invocation err,");
        }
        return result;
    }

    public static String getTitleConfigFilePath() {
        // User 10 gives /data/themes/10/description.xml.
        return DATA_FILE + getCurrentUser() + TITLE_FILE;
    }


    /**
     * Returns null when the file is missing, the text of the first title element when one is
     * found, and "" when the HwTheme end tag comes first, when the document ends, or when parsing
     * fails.
     */
    public static String readThemeTitleXml() {
        long startTime = System.currentTimeMillis();
        String themeTitle = null;
        Logger3.e(TAG, "readThemeTitleXml");
        File file = new File(getTitleConfigFilePath());
        if (!file.exists()) {
            Logger3.e(TAG, "Config file not exists.");
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            if (parser != null) {
                parser.setInput(inputStream, null);
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    String elementName = parser.getName();
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            if ("HwTheme".equals(elementName)) {
                                Logger3.e(TAG, "parse() --> start HwTheme");
                            } else if (elementName.equals("title")) {
                                // Returning here still runs the finally block, which closes the
                                // stream and logs the time taken.
                                themeTitle = parser.nextText();
                                Logger3.e(TAG, "current theme title = " + themeTitle);
                                return themeTitle;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("HwTheme".equals(elementName)) {
                                Logger3.e(TAG, "parse() --> end HwTheme");
                                return "";
                            }
                            break;
                    }
                    event = parser.next();
                }
            }
        } catch (FileNotFoundException e) {
            Logger3.e(TAG, "FileNotFoundException");
        } catch (XmlPullParserException e) {
            Logger3.e(TAG, "XmlPullParserException");
        } catch (IOException e) {
            Logger3.e(TAG, "IOException");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger3.e(TAG, "close input stream makes IOException");
                }
            }
            // 未读到 title 时 themeTitle 为 null, 此时返回空串
            if (themeTitle == null) {
                Logger3.d(TAG, "currentThemeTitle empty | cost: " + (System.currentTimeMillis() - startTime));
            } else {
                Logger3.d(TAG, "currentThemeTitle | cost: " + (System.currentTimeMillis() - startTime));
            }
        }
        // Reached after an exception, after END_DOCUMENT with no title, or when no parser was
        // created.
        return "";
    }

    /**
     * Type 0 counts as the system theme, and if the call fails the method assumes the system
     * theme.
     */
    public static boolean isSystemTheme() {
        try {
            int themeType = ResourcesEx.getThemeType();
            return themeType == 0;
        } catch (Throwable error) {
            Logger3.d(TAG, "isSystemTheme() error: " + error.toString());
            return true;
        }
    }

    public static boolean isTheTopTheme() {
        if (sAvoidTopTheme) {
            Logger3.e(TAG, "isTheTopTheme() avoid topTheme check!!!");
            return false;
        }
        try {
            int themeType = ResourcesEx.getThemeType();
            // isPdTheme runs only when the type is not 1 and getThemeType did not throw, because
            // any Throwable gives false.
            return themeType == 1 || isPdTheme();
        } catch (Throwable th) {
            return false;
        }
    }
    /**
     * Fills the cache lazily on the calling thread, so the first check can do file IO.
     */
    private static boolean isPdTheme() {
        if (TextUtils.isEmpty(mCurrentTheme)) {
            mCurrentTheme = readThemeTitleXml();
        }
        return PD_TITLE_MAGIC_6.equals(mCurrentTheme) || PD_TITLE_MAGIC_7.equals(mCurrentTheme);
    }

}
