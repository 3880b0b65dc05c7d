package com.hihonor.quickengine

import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Downloads the files that the mini-game engine asks for (scripts, packages) to a local file.
 */
object GameDownloader {
    /** Whether the url's content was saved to the file. */
    fun download(url: String, target: File): Boolean {
        return try {
            target.parentFile?.mkdirs()
            URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: IOException) {
            GameLog.getInstance().e("GameDownloader", "download failed: $url", e)
            false
        }
    }
}
