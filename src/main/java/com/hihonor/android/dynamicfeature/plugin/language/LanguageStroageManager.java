/*
 * Keeps one process-wide manager that lays out and cleans per-version storage under the app's
 * files directory, as root/splitcompat/versionCode/ with native-libraries, dex, unverified-splits
 * and verified-splits children. Getters build paths through getDir, which creates missing
 * directories on each call, so asking for a path also makes its parent folders.
 * cleanOldVersionSplits removes every version folder but the current one, and the delete methods
 * remove single archives or library folders recursively.
 */
package com.hihonor.android.dynamicfeature.plugin.language;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.hihonor.android.dynamicfeature.plugin.language.utils.Logger;
import com.hihonor.quickengine.MiscUtils2;
import com.hihonor.quickengine.StringLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LanguageStroageManager {
    private static final String TAG = "LanguageStroageManager";

    /**
     * Set once under the class lock by getInstance; volatile so other threads see the fully built
     * object.
     */
    private static volatile LanguageStroageManager instance;

    private File mLocalFile;
    /**
     * Stays -1 when package info can't be read, so storage then goes under a folder named -1.
     */
    private long mVersionCode = -1;

    private LanguageStroageManager(Context context, String compatPrefix) {
        String path = MiscUtils2.joinThree(new StringBuilder().append(context.getFilesDir().getAbsolutePath()),
                File.separator, compatPrefix);
        mLocalFile = new File(path);

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            mVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            Logger.w(TAG, "get package info failed", exception);
        }
    }

    public static void deleteFile(File file) {
        // Children are removed first because File.delete fails on a non-empty directory; a null
        // listing is skipped and delete failures are only logged, never thrown.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    deleteFile(file2);
                }
            }
        }
        if (file.exists() && !file.delete()) {
            Logger.d(TAG, "failed to delete " + file.getAbsolutePath());
        }
    }

    /**
     * Returns an existing directory as is, or creates it with any parents; throws
     * IllegalArgumentException when a regular file sits at the path, and after a failed mkdirs
     * with a non-empty path it logs and returns null.
     */
    private static File getDir(File file) {
        if (file.exists()) {
            if (!file.isDirectory()) {
                throw new IllegalArgumentException("File input must be directory when it exists.");
            }
            return file;
        }
        if (!file.mkdirs()) {
            String absolutePath = String.valueOf(file.getAbsolutePath());
            if (!TextUtils.isEmpty(absolutePath)) {
                Logger.d(TAG, "Unable to create directory: ".concat(absolutePath));
                file = null;
            }
        }
        return file;
    }

    /**
     * Double-checked locking: only the first call's context and compatPrefix are used, and later
     * arguments are ignored.
     */
    public static LanguageStroageManager getInstance(Context context, String compatPrefix) {
        if (instance == null) {
            synchronized (LanguageStroageManager.class) {
                if (instance == null) {
                    instance = new LanguageStroageManager(context, compatPrefix);
                }
            }
        }
        return instance;
    }

    public final void cleanOldVersionSplits() {
        File splitCompatRootDir = getSplitCompatRootDir();
        if (splitCompatRootDir == null) {
            return;
        }
        String[] list = splitCompatRootDir.list();
        if (list == null) {
            return;
        }
        Logger.i(TAG, "begin clean old  VersionSplits ...");
        for (String item : list) {
            // Names are compared as text, so with version code 12 a folder named 12 survives while
            // 11 or any stray file is deleted recursively.
            if (!TextUtils.equals(item, String.valueOf(mVersionCode))) {
                Logger.d(TAG, "begin clean old  VersionSplits " + item);
                deleteFile(new File(splitCompatRootDir, item));
            }
        }
    }

    public void deleteNativeCode(File file) {
        deleteFile(file);
    }

    /**
     * The lookup creates native-libraries/str if it is missing, and the folder is then deleted
     * with all its contents.
     */
    public final void deleteSplitNativeLibraries(String str) {
        File splitNativeLibrariesDir = getSplitNativeLibrariesDir(str);
        deleteFile(splitNativeLibrariesDir);
    }

    public final void deleteVerifiedApk(String str) {
        File verifySplit = getVerifySplit(str);
        deleteFile(verifySplit);
    }

    public File getNativeLibrariesDir() {
        return getDir(new File(getVersionCodeDir(), "native-libraries"));
    }

    /**
     * Only the parent folders are created; the returned file itself is not.
     */
    public final File getNativeSoFile(String str, String oldSoName) {
        return new File(getSplitNativeLibrariesDir(str), oldSoName);
    }

    public File getSplitCompatRootDir() {
        File dir = new File(mLocalFile, "splitcompat");
        return getDir(dir);
    }

    public final File getSplitDexDir(String data) {
        return getDir(new File(getDir(new File(getVersionCodeDir(), "dex")), data));
    }

    public File getSplitNativeLibrariesDir(String str) {
        File nativLibraryDir = getNativeLibrariesDir();
        return getDir(new File(nativLibraryDir, str));
    }

    /**
     * Returns the names of subfolders only, skipping plain files; a folder that can't be listed
     * yields an empty list.
     */
    public final List<String> getSplitNativeLibrariesDirs() {
        ArrayList<String> arrayList = new ArrayList<>();
        File[] listFiles = getNativeLibrariesDir().listFiles();
        if (listFiles == null) {
            return arrayList;
        }
        for (File file : listFiles) {
            if (file.isDirectory()) {
                arrayList.add(file.getName());
            }
        }
        return arrayList;
    }

    public File getUnverifiedSplitsDir() {
        File versionCodeDir = getVersionCodeDir();
        File base = new File(versionCodeDir, "unverified-splits");
        return getDir(base);
    }

    /**
     * Example: archiveName abc maps to unverified-splits/abc.lpk under the version folder; only
     * the folders are created, not the file.
     */
    public final File getUnverifySplit(String archiveName) {
        return new File(getUnverifiedSplitsDir(), archiveName + ".lpk");
    }

    public File getVerifiedSplitsDir() {
        return getDir(new File(getVersionCodeDir(), "verified-splits"));
    }

    public final File getVerifySplit(String archiveName) {
        return new File(getVerifiedSplitsDir(), archiveName + ".lpk");
    }

    /**
     * Unlike getVerifySplit, the name is used as given with no .lpk suffix.
     */
    public final File getVerifySplitFile(String archiveDirName) {
        return new File(getVerifiedSplitsDir(), archiveDirName);
    }

    /**
     * Each call re-resolves the whole chain root/splitcompat/versionCode, creating any missing
     * level.
     */
    public File getVersionCodeDir() {
        return getDir(new File(getSplitCompatRootDir(), Long.toString(mVersionCode)));
    }
}
