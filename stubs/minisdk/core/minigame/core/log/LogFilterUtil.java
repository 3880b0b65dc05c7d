// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minisdk.core.minigame.core.log;

import java.util.HashSet;
import java.util.Set;

/** Which JS API calls the game log records. */
public final class LogFilterUtil {
    private LogFilterUtil() {
    }

    public static Set<String> getLogWhiteList() {
        return new HashSet<>();
    }

    public static Set<String> getLogBlackList() {
        return new HashSet<>();
    }
}
