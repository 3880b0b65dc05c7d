package org.brivirel.honorcard.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One card that a card package declares in its manifest (router.widgets, keyed by path): where
 * its data comes from (a provider URI, the gateway or a cloud request), when it refreshes, whether
 * the user may edit it, and which features its JS may call.
 */
public class CardInfo {
    public final String path;
    public final String providerUri;
    public final boolean isHonorGateway;
    /** Daily refresh times as "HH:mm"; null when the card declares none. */
    public final String[] refreshTime;
    /** The period of the data refresh in seconds; 0 when the card declares none. */
    public final long refreshDuration;
    private final boolean editable;
    private final Set<String> features;
    private final CloudProviderConfig cloudProviderConfig;
    /** The app whose provider serves a lite card's data; null when the card names none. */
    public String providerPackage;
    /** The lowest version of providerPackage that may serve the card; 0 for any. */
    public int mMinProviderVersion;
    /** Whether a lite card with no cached data fetches its data before the first render. */
    public boolean isRequestSync;
    /** A lite card: its path names a JSON template (such as "card.template.json") rather than a script. */
    public boolean isLiteCard;
    /** The card's page file in its package (see getUri). */
    private String uri;

    public CardInfo(String path, String providerUri, boolean isHonorGateway, String[] refreshTime,
            long refreshDuration, boolean editable, Set<String> features, CloudProviderConfig cloudProviderConfig) {
        this.path = path;
        this.providerUri = providerUri;
        this.isHonorGateway = isHonorGateway;
        this.refreshTime = refreshTime;
        this.refreshDuration = refreshDuration;
        this.editable = editable;
        this.features = features;
        this.cloudProviderConfig = cloudProviderConfig;
    }

    /**
     * Reads a card's manifest entry; features are given as names or as objects with a name.
     */
    public static CardInfo parse(String path, JSONObject json) {
        JSONArray times = json.optJSONArray("refreshTime");
        String[] refreshTime = null;
        if (times != null) {
            refreshTime = new String[times.length()];
            for (int i = 0; i < times.length(); i++) {
                refreshTime[i] = times.optString(i);
            }
        }
        Set<String> features = new HashSet<>();
        JSONArray list = json.optJSONArray("features");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject feature = list.optJSONObject(i);
                String name = feature != null ? feature.optString("name", null) : list.optString(i, null);
                if (name != null && !name.isEmpty()) {
                    features.add(name);
                }
            }
        }
        JSONObject cloud = json.optJSONObject("cloudProviderConfig");
        CardInfo info = new CardInfo(path, json.optString("providerUri", null), json.optBoolean("isHonorGateway"),
                refreshTime, json.optLong("refreshDuration"), json.optBoolean("editable"), Collections.unmodifiableSet(features),
                cloud == null ? new CloudProviderConfig(null, null, null, null, null) : CloudProviderConfig.parse(cloud));
        info.providerPackage = json.optString("providerPackage", null);
        info.mMinProviderVersion = json.optInt("minProviderVersion");
        info.isRequestSync = json.optBoolean("isRequestSync");
        info.isLiteCard = path != null && path.endsWith(".json");
        String component = json.optString("component", null);
        String folder = json.optString("path", path);
        info.uri = info.isLiteCard || component == null ? path
                : (folder.startsWith("/") ? folder.substring(1) : folder) + "/" + component + ".js";
        return info;
    }

    /**
     * The card's page file in its package: the component's script in the folder of the manifest's
     * path ("path":"/card", "component":"index" gives "card/index.js"); a lite card's path itself
     * (its JSON template), as is the path of an entry that names no component.
     */
    public String getUri() {
        return uri;
    }

    public String getProviderUri() {
        return providerUri;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Whether the card declares the feature in its manifest.
     */
    public boolean isFeatureAvailable(String feature) {
        return feature != null && features.contains(feature);
    }

    public CloudProviderConfig getCloudProviderConfig() {
        return cloudProviderConfig;
    }

    /**
     * The request that fetches a cloud card's data: method and path on the gateway named by
     * grsKey, with its headers and body data.
     */
    public static final class CloudProviderConfig {
        public final String method;
        public final String path;
        public final String grsKey;
        public final JSONObject header;
        public final JSONObject data;

        public CloudProviderConfig(String method, String path, String grsKey, JSONObject header, JSONObject data) {
            this.method = method;
            this.path = path;
            this.grsKey = grsKey;
            this.header = header;
            this.data = data;
        }

        public static CloudProviderConfig parse(JSONObject json) {
            return new CloudProviderConfig(json.optString("method", null), json.optString("path", null),
                    json.optString("grsKey", null), json.optJSONObject("header"), json.optJSONObject("data"));
        }
    }
}
