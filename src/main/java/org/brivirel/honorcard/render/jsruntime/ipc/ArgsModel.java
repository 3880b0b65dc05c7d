/*
 * Models a module/method/args call and tells whether it is a click statistics event. checkClick
 * scans the args only when the method is statistics, parses each argument's string form as a
 * TypedArg, and stops at the first one whose type is click.
 */
package org.brivirel.honorcard.render.jsruntime.ipc;

import androidx.annotation.Keep;

import com.google.gson.JsonSyntaxException;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.Logger3;

import java.util.List;

@Keep
public class ArgsModel {

    private static final String TAG = "ArgsModel";

    private String module;
    private String method;
    private List<Object> args;

    private static final String METHOD_OF_CLICK = "statistics";
    private static final String TYPE_OF_CLICK = "click";

    /**
     * Positions in the array returned by checkClick.
     */
    public static final int INDEX_IS_CLICK = 0;
    public static final int INDEX_HAS_LISTENER = 1;

    @Keep
    public static class TypedArg {
        private String type;
        private String ref;
        private List<Object> listeners;

        @Override
        public String toString() {
            return "TypedArg{" +
                    "type='" + type + '\'' +
                    ", ref='" + ref + '\'' +
                    ", listeners=" + listeners +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ArgsModel{" +
                "module='" + module + '\'' +
                ", method='" + method + '\'' +
                ", args=" + args +
                '}';
    }

    /**
     * Returns {isClick, hasListener}, both false unless a click argument is found; for an argument
     * {"type":"click","listeners":["a"]} it returns {true, true}, and with an empty listeners list
     * {true, false}.
     */
    public boolean[] checkClick() {
        long startTime = System.currentTimeMillis();
        boolean[] ret = new boolean[]{false, false};
        if (!METHOD_OF_CLICK.equals(method)) {
            Logger3.d(TAG, "checkType: method not statistics");
            return ret;
        }

        if (args == null || args.isEmpty()) {
            Logger3.d(TAG, "checkType: empty");
            return ret;
        }
        for (Object arg :
                args) {
            Logger3.v(TAG, "checkType--> arg: " + arg);
            String argJson = arg.toString();
            // An argument whose text does not parse as a TypedArg is logged and skipped, so the
            // arguments after it are still checked.
            try {
                TypedArg typedArg = JsonParser2.fromJson(TypedArg.class, argJson);
                if (typedArg != null && TYPE_OF_CLICK.equals(typedArg.type)) {
                    ret[INDEX_IS_CLICK] = true;
                    ret[INDEX_HAS_LISTENER] =
                            typedArg.listeners != null && !typedArg.listeners.isEmpty();
                    Logger3.d(TAG, "isClick | has listeners: " + ret[INDEX_HAS_LISTENER]);
                    long costMillis = System.currentTimeMillis() - startTime;
                    Logger3.v(TAG, "isClick | cost: " + costMillis);
                    return ret;
                }
            } catch (JsonSyntaxException e) {
                Logger3.i(TAG, "jsonString To TypedArg.class exception");
            }
        }
        // Reached when no argument has type click, so both flags stay false.
        long costMillis = System.currentTimeMillis() - startTime;
        Logger3.v(TAG, "notClick | cost: " + costMillis);
        return ret;
    }
}
