/*
 * Appends text records to per-package files under baseDir and copies images from the engine's
 * resource folder into a per-package LocalImage folder. baseDir is shared state set by
 * recordFile(Context), so that call must come before the writing methods, which build their paths
 * from it. Both writers return early when external storage is not mounted or when pkg is more than
 * one path segment. They also compare canonical paths to keep every source and target inside its
 * expected directory.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardOpenOption

/**
 * the util that write log into file
 */
object ProcessFileUtil {

    /**
     * Shared by both writers; JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    var baseDir: String = ""

    private const val TAG = "ProcessFileUtil"

    /**
     * Accepts only a single path segment, so "a/b", "." and ".." are rejected while "com.app"
     * passes.
     */
    private fun isPlainName(name: String): Boolean {
        return name != "." && name != ".." && !name.contains('/') && !name.contains(File.separatorChar)
    }

    /**
     * Canonical paths resolve ".." and symlinks first. The added separator stops prefix tricks:
     * with base /x/a, the target /x/ab/f fails because "/x/ab/f" does not start with "/x/a/", and
     * base itself also fails.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        return target.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Points baseDir at the app's external files folder, with a trailing separator, for the
     * records written later; false when there is no context or no such folder.
     */
    @JvmStatic
    fun recordFile(context: Context?): Boolean {
        val dir = context?.getExternalFilesDir(null) ?: return false
        baseDir = dir.absolutePath + File.separator
        return true
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun containsRecord(filePath: String, content: String): Boolean {
        Log.i(TAG, "checkRepetitiveData, content: $content")
        if (!File(filePath).exists()) {
            Log.w(TAG, "checkRepetitiveData, file not exists")
            return false
        }
        // Matching is by whole line, so content matches only when it equals a full stored line.
        val localText =  File(filePath).readLines()
        Log.i(TAG, "localText: $localText")
        if (localText.contains(content)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun copyLocalImage(pkg: String, content: String){
        Log.i(TAG, "copyLocalImg, pkg: $pkg, content: $content")
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "recordFile failed, !MEDIA_MOUNTED")
            return
        }
        if (!isPlainName(pkg)) {
            Log.w(TAG, "copyLocalImg failed, invalid pkg")
            return
        }
        val imgDirPath = MiscUtils2.joinThree(StringBuilder().append(baseDir).append(pkg), File.separator, "LocalImage")
        val parent = File(imgDirPath)
        if (!parent.exists()) {
            // 创建父目录
            val resultMkdir = parent.mkdirs()
            Log.i(TAG, "make dir result: $resultMkdir")
        }

        val resourceDir = "data/data/com.hihonor.quickengine/app_resource/"
        val localImgPath = LogHelper.concat(
            resourceDir,
            pkg,
            content,
        )
        Logger3.d(TAG, "localImgPath: $localImgPath")
        // The copy keeps only the last segment of content, e.g. "img/a.png" gives "a.png".
        val targetImgPath = imgDirPath + File.separator + content.split("/").last()
        Logger3.d(TAG, "targetImgPath: $targetImgPath")
        // Checks both ends, so a content value using ".." cannot read outside resourceDir/pkg or
        // write outside LocalImage.
        if (!isInside(File(resourceDir, pkg), File(localImgPath)) || !isInside(parent, File(targetImgPath))) {
            Log.w(TAG, "copyLocalImg failed, path out of directory")
            return
        }
        // 重复数据检测
        Log.i(TAG, "checkRepetitiveImg, path: $targetImgPath")
        // An existing target is left untouched, so a copy never overwrites a file.
        if (File(targetImgPath).exists()) {
            Logger3.i(TAG, "this image is already exists")
            return
        }

        // use closes both streams even when copying throws.
        FileInputStream(localImgPath).use { fis ->
            FileOutputStream(targetImgPath).use { fos ->
                val input = fis.buffered()
                val output = fos.buffered()
                input.copyTo(output)
                // Flushing pushes the buffered bytes to the file before the streams close.
                output.flush()
                input.close()
                output.close()
            }
        }
    }

    /**
     * Locks on the object so two threads cannot interleave the duplicate check and the append for
     * the same file.
     */
    @Synchronized
    fun recordFile(
        pkg: String,
        name: String,
        content: String,
    ) {
        Log.i(TAG, "recordFile, pkg: $pkg, fileName: $name, content: $content")
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "recordFile failed, !MEDIA_MOUNTED")
            return
        }

        // With baseDir "/ext/files/", pkg "p" and name "log.txt", this gives
        // "/ext/files/p/log.txt". name may hold subfolders, but isInside keeps the path under
        // baseDir plus pkg.
        val completePath = baseDir + pkg + File.separator + name
        Logger3.d(TAG, "completePath: $completePath")
        if (!isPlainName(pkg) || !isInside(File(baseDir + pkg), File(completePath))) {
            Log.w(TAG, "recordFile failed, path out of directory")
            return
        }

        // 重复数据检测
        if (containsRecord(completePath, content)) {
            Log.e(TAG, "repeat data")
            return
        }

        // 创建父目录
        val file = File(completePath)
        val parent = file.parentFile
        if (parent == null) {
            Log.w(TAG, "parent file is null")
            return
        }

        Logger3.d(TAG, "parentPath: ${parent.path}")
        if (!parent.exists() || !parent.isDirectory) {
            // 创建父目录
            val resultMkdir = parent.mkdirs()
            Log.i(TAG, "make dir result: $resultMkdir")
            // If the folders cannot be made, the file cannot be created, so the method stops.
            if (!resultMkdir) {
                return
            }
        }

        if (!file.exists()) {
            val resultCreate = file.createNewFile()
            Log.i(TAG, "create file result: $resultCreate")
        }

        val path = Paths.get(completePath)
        val lineContent = "$content\n"
        // APPEND without CREATE fails on a missing file, which is why the file is created first.
        // The trailing newline keeps each record on its own line for containsRecord.
        Files.write(path, lineContent.toByteArray(), StandardOpenOption.APPEND)
        Log.i(TAG, "write finish")
    }
}
