/*
 * Holds the GRS routes of one client as a mutable list of GrsRule values, each pairing a url
 * prefix with the GrsBaseInfo for its lookup and, optionally, a service name and key; getRules
 * gives readers a list that is never null.
 */
package com.hihonor.quickengine;

import com.hihonor.framework.network.grs.GrsBaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The GRS routes of a client: each rule maps a url prefix to the address that GRS resolves for
 * its service and key.
 */
public final class GrsConfig {
    public ArrayList<GrsRule> urls;

    public ArrayList<GrsRule> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<GrsRule> urls) {
        this.urls = urls;
    }

    /**
     * When urls was never set this returns an empty immutable list, so callers can loop without a
     * null check but must not add to the result.
     */
    public List<GrsRule> getRules() {
        return urls == null ? Collections.emptyList() : urls;
    }

    public static final class GrsRule {
        public final String urlPrefix;
        public final GrsBaseInfo grsBaseInfo;
        public final String serviceName;
        public final String key;

        /**
         * The two-argument form leaves serviceName and key null.
         */
        public GrsRule(String urlPrefix, GrsBaseInfo grsBaseInfo) {
            this(urlPrefix, grsBaseInfo, null, null);
        }

        public GrsRule(String urlPrefix, GrsBaseInfo grsBaseInfo, String serviceName, String key) {
            this.urlPrefix = urlPrefix;
            this.grsBaseInfo = grsBaseInfo;
            this.serviceName = serviceName;
            this.key = key;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public GrsBaseInfo getGrsBaseInfo() {
            return grsBaseInfo;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getKey() {
            return key;
        }
    }
}
