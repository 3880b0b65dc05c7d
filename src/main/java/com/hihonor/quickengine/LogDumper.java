/*
 * Buffers log lines on a Handler thread and appends them to hourly files. Messages drive
 * LogDumperCallback: what 0 sets the cache directory, 1 queues one line and 2 forces a flush, so
 * the directory must arrive before lines are to be kept. A batch is written once 20 lines are
 * queued or on an explicit flush.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 通过 Handler 消息缓存日志，并批量写入文件
 */
public final class LogDumper {
    /**
     * Read once when the class initializes, through the proxy manager.
     */
    public static final boolean debugVersion = ProxyManager.get(MiniAppProxy.class).isDebugVersion();
    public static Handler handler;
    public static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    public static final Date logDate = new Date();

    // 日志落盘回调
    public static final class LogDumperCallback implements Handler.Callback {
        public String mCacheDir; // 日志目录 qqminigamelog 的父目录
        public final SimpleDateFormat mSdf = new SimpleDateFormat("MM_dd_HH");
        /**
         * Touched only inside handleMessage, so it depends on the handler delivering messages on
         * one thread.
         */
        public final ArrayList<String> mPendingLogs = new ArrayList<>();

        @Override
        public final boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2: {
                    writeLog(mPendingLogs);
                    // The buffer is cleared even when writeLog returns early for lack of a
                    // directory, so those lines are dropped.
                    mPendingLogs.clear();
                    break;
                }

                case 1: {
                    mPendingLogs.add((String) msg.obj);
                    // Flushes when the 20th line arrives, so at most 19 lines wait in memory
                    // between flushes.
                    if (mPendingLogs.size() >= 20) {
                        writeLog(mPendingLogs);
                        mPendingLogs.clear();
                    }
                    break;
                }

                case 0: {
                    mCacheDir = (String) msg.obj;
                    break;
                }
            }
            // Returns true for every message, including unlisted codes, so the Handler does no
            // further handling.
            return true;
        }
        public final void writeLog(ArrayList<String> logs) {
            if (TextUtils.isEmpty(mCacheDir)) {
                Log.e("LogDumperCallback", "writeLog: cacheDir is Empty");
                return;
            }
            File logDir = new File(mCacheDir, "qqminigamelog");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            // The MM_dd_HH pattern gives one file per clock hour of each day.
            String date = mSdf.format(new Date(System.currentTimeMillis()));
            File logFile = new File(logDir, LogHelper.concat3("game_", date, ".log"));
            boolean append = true;
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    Log.e("LogDumperCallback", "writeLog: create new log file failed.", e);
                }
                append = false;
            }
            BufferedOutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(logFile, append));
                for (String log : logs) {
                    // Entries are written back to back with no separator, using the platform
                    // default charset, so each string must carry its own line break.
                    outputStream.write(log.getBytes());
                }
                outputStream.flush();
            } catch (Exception e) {
                Log.e("LogDumperCallback", "writeLog failed.", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }
    }

}
