// Stand-in for the QQ open SDK (not served): one queued report record; no QQ service receives it.
package com.tencent.open.b;

import java.io.Serializable;
import java.util.HashMap;

/** One report record: its fields by name. */
public class c implements Serializable {
    public final HashMap<String, String> a = new HashMap<>();

    @Override
    public String toString() {
        return "BaseData{" + a + "}";
    }
}
