// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minisdk.core.minigame.core.log;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Logs JS API calls of a game. */
public class ApiCallLogger {
    public Set<String> whiteList = new HashSet<>();
    public Set<String> blackList = new HashSet<>();
    private final List<String> failures = new ArrayList<>();

    public void logFail(String eventName, String message) {
        failures.add(eventName + ": " + message);
    }

    /** Logs the failed calls gathered so far and forgets them. */
    public void printFailLog() {
        for (String f : failures) {
            QMLog.w("ApiCallLogger", f);
        }
        failures.clear();
    }

    public void log(String eventName, String params) {
        if (blackList.contains(eventName) || (!whiteList.isEmpty() && !whiteList.contains(eventName))) {
            return;
        }
        QMLog.d("ApiCallLogger", eventName + " " + params);
    }
}
