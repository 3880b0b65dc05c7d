// Stand-in for the QQ open SDK (not served): no QQ service.
package com.tencent.open;

/** The QQ open SDK's JS bridge. */
public class c_2 {
    /** A bridge object that JS calls reach. */
    public static class b {
    }
}
