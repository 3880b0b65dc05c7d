// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package cooperation.vip.pb;

/** The ad report messages of the SDK's ad channel. */
public final class TianShuAccess {
    private TianShuAccess() {
    }

    public static class AdItem {
        public String traceinfo;
        public int iAdId;
    }
}
