package org.brivirel.honorcard.bridge;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A request to open something from a card: a page of a card package (HapRequest), another card by
 * its id (ByCardId), a card route (CardCallback), or any other URI. The Builder tells them apart
 * by the URI: "hap://card/pkg/path" names a card, "hap://app/pkg/path" or a plain path names a page
 * of a package, anything else is left to the system.
 */
public class ApplicationCallback {
    public static final String SCHEME_HAP = "hap";
    public static final String HOST_CARD = "card";
    public static final String HOST_APP = "app";

    /** The package of the card that asks. */
    public final String packageName;
    /** The URI or path that is asked for. */
    public final String url;
    /** The package that the request names explicitly, or null. */
    public final String pkg;
    /** The package that is opened: the named one, or the asking one. */
    public final String cardId;
    /** The path inside cardId's package, without leading slash; "" for the entry. */
    public final String cardKey;
    public final Map<String, String> params;
    public final Map<String, Object> nativeParams;
    public final Map<String, Long> versionInfo;
    public final String targetPackage;
    public final boolean singleTop;

    protected ApplicationCallback(Builder builder, String cardId, String cardKey) {
        this.packageName = builder.packageName;
        this.url = builder.url;
        this.pkg = builder.pkg;
        this.cardId = cardId;
        this.cardKey = cardKey;
        this.params = builder.params == null ? Collections.emptyMap() : builder.params;
        this.nativeParams = builder.nativeParams;
        this.versionInfo = builder.versionInfo;
        this.targetPackage = builder.targetPackage;
        this.singleTop = builder.singleTop;
    }

    public String getUri() {
        return url;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + packageName + " -> " + url + ")";
    }

    /**
     * A page of a package: cardId is the package and cardKey the page path.
     */
    public static class HapRequest extends ApplicationCallback {
        protected HapRequest(Builder builder, String cardId, String cardKey) {
            super(builder, cardId, cardKey);
        }

        public String getPagePath() {
            return "/" + cardKey;
        }
    }

    /**
     * A route to a card of the asking package, handed on to the card host.
     */
    public static class CardCallback extends HapRequest {
        protected CardCallback(Builder builder, String cardId, String cardKey) {
            super(builder, cardId, cardKey);
        }
    }

    /**
     * A card named by its package and key (its path in that package's card manifest).
     */
    public static class ByCardId extends CardCallback {
        protected ByCardId(Builder builder, String cardId, String cardKey) {
            super(builder, cardId, cardKey);
        }
    }

    public static final class Builder {
        public String packageName;
        public String url;
        public String pkg;
        public Map<String, String> params;
        public Map<String, String> queryParams;
        public Map<String, Object> nativeParams;
        public Map<String, Long> versionInfo;
        public String targetPackage;
        public boolean singleTop;

        public ApplicationCallback build() {
            if (queryParams != null && params == null) {
                params = queryParams;
            }
            String target = TextUtils.isEmpty(pkg) ? packageName : pkg;
            if (url == null || url.isEmpty() || url.startsWith("/")) {
                return new HapRequest(this, target, trimPath(url));
            }
            Uri uri = Uri.parse(url);
            if (SCHEME_HAP.equals(uri.getScheme())) {
                List<String> segments = uri.getPathSegments();
                String named = segments.isEmpty() ? target : segments.get(0);
                String path = segments.size() < 2 ? "" : TextUtils.join("/", segments.subList(1, segments.size()));
                if (HOST_CARD.equals(uri.getHost())) {
                    return new ByCardId(this, named, path);
                }
                return new HapRequest(this, named, path);
            }
            if (uri.getScheme() == null) {
                // a relative path of the asking package
                return new HapRequest(this, target, trimPath(url));
            }
            return new ApplicationCallback(this, target, "");
        }

        private static String trimPath(String path) {
            if (path == null) {
                return "";
            }
            int query = path.indexOf('?');
            String p = query >= 0 ? path.substring(0, query) : path;
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            return p;
        }
    }
}
