/*
 * Runnable that deals with one stored path. A plain file is deleted directly, a directory is
 * handed to Files.walkFileTree with a visitor, and an IOException is logged with the path rather
 * than thrown. The body runs between instrumentation pre and post hooks.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import qm_m.qm_a.qm_b.qm_b.qm_k.qm_f.qm_g;

@NBSInstrumented
public final class FileDeleteTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String path;

    public FileDeleteTask(FileManager fileManager, String str) {
        this.path = str;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String str = this.path;
        // A null or empty path does nothing, but the post hook still runs.
        if (!TextUtils.isEmpty(str)) {
            try {
                File file = new File(str);
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    } else {
                        Path path = file.toPath();
                        qm_g.a visitor = new qm_g.a();
                        Files.walkFileTree(path, visitor);
                        long j = visitor.a;
                        // Read after the walk has finished. Any value above 1000 logs a warning
                        // with that number, and the task otherwise goes on normally.
                        if (j > 1000) {
                            QMLog.w("FileUtils", "deleteFileV2: too many files, count=" + j);
                        }
                    }
                }
            } catch (IOException e) {
                QMLog.e("FileUtils", "deleteFileV2: error, path=" + str, e);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
