/*
 * Sends SDK log calls to up to two places. When LogDumper.debugVersion is set and
 * LogDumper.handler exists, calls at level 4 or above are formatted into one line (time,
 * pid-thread id, level letter, tag, message, optional stack trace) and posted to that handler as
 * message what=1. Separately, levels 3, 4 and 5 go to Android's Log as info, warning and error.
 * isColorLevel reports true unconditionally.
 */
package com.hihonor.quickengine;

import android.os.Message;
import android.util.Log;

import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.proxy.LogProxy;

import java.util.Date;

@ProxyService(proxy = LogProxy.class)
public final class HostLogProxy extends LogProxy {
    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.LogProxy
    public final boolean isColorLevel() {
        return true;
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.LogProxy
    public final void log(int level, String tag, String msg, Throwable th) {
        if (LogDumper.debugVersion && level >= 4 && LogDumper.handler != null) {
            Date date = LogDumper.logDate;
            String time;
            // LogDumper.logDate is one shared Date that is reset and then formatted, so the lock
            // keeps another thread from changing it between those two steps.
            synchronized (date) {
                date.setTime(System.currentTimeMillis());
                time = LogDumper.logTimeFormat.format(date);
            }
            StringBuilder sb = FlagLogger.newBuilder(time, " ");
            sb.append(android.os.Process.myPid());
            sb.append("-");
            sb.append(Thread.currentThread().getId());
            sb.append(" ");
            // Letters follow the level number: 2 V, 3 D, 4 I, 5 W, 6 E; any other value, such as
            // 7, gives U.
            sb.append(level != 2 ? level != 3 ? level != 4 ? level != 5 ? level != 6 ? "U" : "E" : "W" : "I" : "D" : "V");
            sb.append(" ");
            sb.append(tag);
            sb.append(" ");
            sb.append(msg);
            String line = sb.toString();
            // With a throwable, its stack trace follows the line after a newline; either way a
            // trailing newline ends the entry.
            String text = MiscUtils2.concat(th != null ? FlagLogger.newBuilder(line, "\n").append(Log.getStackTraceString(th)).toString() : line, "\n");
            // Message.obtain takes a pooled Message rather than allocating a new one each call.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = text;
            LogDumper.handler.sendMessage(message);
        }
        // Logcat mapping is 3 to Log.i, 4 to Log.w, 5 to Log.e; level 2 skips this whole block and
        // writes nothing to logcat.
        if (level != 2) {
            if (level != 3) {
                if (level != 4) {
                    if (level == 5) {
                        if (th == null) {
                            Log.e(tag, msg);
                            return;
                        } else {
                            Log.e(tag, msg, th);
                            return;
                        }
                    }
                    // Levels other than 2 through 5 end here without a logcat call.
                    return;
                }
                if (th == null) {
                    Log.w(tag, msg);
                    return;
                } else {
                    Log.w(tag, msg, th);
                    return;
                }
            }
            if (th == null) {
                Log.i(tag, msg);
                return;
            } else {
                Log.i(tag, msg, th);
                return;
            }
        }
    }
}
