/*
 * Adapts a subpackage download result to the game engine's subpackage listener. It wraps success
 * or failure in a Result for onComplete and forwards progress as byte counts.
 */
package com.hihonor.quickengine

import com.tencent.mobileqq.triton.filesystem.GamePackage
import com.tencent.mobileqq.triton.filesystem.ScriptPackage
import com.tencent.mobileqq.triton.script.ScriptFile
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import java.io.File

class SubpackageDownloadCallback(
    val subpackageName: String,
    val listener: GamePackage.SubpackageListener,
) : SubpackageDownloader.Callback {

    override fun onDownloadComplete(
        type: Int,
        pkgFile: ApkgInfo?,
        reason: String?,
        info: SubpackageDownloader.DownloadRecord?,
    ) {

        val result = runCatching {

            // Throws whenever type is nonzero. A null pkgFile with type zero still
            // yields a package, and its getScript throws NullPointerException.
            if (type != 0) {

                throw RuntimeException("download failed $reason")
            }

            object : ScriptPackage() {

                /**
                 * Resolves apkgFolderPath/rootPath. When that path is an existing directory, the
                 * script name is looked up inside it. Otherwise the path itself is returned
                 * whatever name is asked for, and the code cache file sits next to it with .cc
                 * appended.
                 */
                override fun getScript(name: String): ScriptFile {

                    val apkg: ApkgInfo = pkgFile ?: throw NullPointerException()

                    val apkgFolderPath = apkg.getApkgFolderPath()

                    val rootPath = apkg.getRootPath(subpackageName)

                    var file = File(apkgFolderPath, rootPath)

                    if (file.exists() && file.isDirectory) {

                        file = File(file, name)
                    }

                    GameLog.getInstance().info("subpackage", "getScript name:$subpackageName, pkgFile:${file.absolutePath}")

                    return ScriptFile.Path(subpackageName, file, File("${file.absolutePath}.cc"))
                }
            }
        }

        listener.onComplete(result)
    }

    override fun onDownloadProgress(info: MiniAppInfo?, progress: Float, totalSize: Long) {

        // progress is treated as a fraction of totalSize, so 0.25 of 4000 bytes reports 1000 bytes
        // done. The total is passed first.
        listener.onProgress(totalSize, (progress * totalSize).toLong())
    }
}
