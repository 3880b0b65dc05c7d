/*
 * Holds one DNS lookup result for a host: its record type, IP list, TTL in seconds, source, cache
 * flag and creation time in milliseconds. Instances are immutable and are built through Builder,
 * either from scratch, via create for an empty result, or via toBuilder to copy and adjust an
 * existing one. needsUpdate checks the current clock against the creation time plus fractions of
 * the TTL, and equality and hashing rely only on the host.
 */
package com.hihonor.hm.httpdns.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * dns数据，包含ip列表、ip过期时间、是否来自cache、dns报文类型等数据
 */
public final class DnsData implements Cloneable {

    /**
     * 缓存的状态
     * OK: 缓存正常，尚未达到TTL的75%
     * NEED_UPDATE: 缓存正常，但已经达到TTL的75%，需要更新
     * EXPIRE: 过期，需要更新
     */
    public enum DnsStatus {
        /**
         * 缓存状态正常，无需更新
         */
        OK(0),
        /**
         * 缓存状态正常，但需要更新
         */
        NEED_UPDATE(1),
        /**
         * 缓存过期
         */
        EXPIRE(2);

        /**
         * Numeric code for each status: 0 for OK, 1 for NEED_UPDATE and 2 for EXPIRE.
         */
        private final int stateValue;

        DnsStatus(int stateValue) {
            this.stateValue = stateValue;
        }

        public int getStateValue() {
            return stateValue;
        }
    }

    /**
     * 域名
     */
    @NonNull
    public final String host;

    /**
     * dns报文类型
     */
    public final int type;

    /**
     * a记录的ip列表
     */
    public final List<String> ips;

    /**
     * TTL(单位：s)
     */
    public final long ttl;

    /**
     * ip是否来自cache
     */
    public final boolean fromCache;

    /**
     * dns解析来源
     */
    public final String source;

    /**
     * dns解析结果创建时间
     */
    public final long createTime;

    public DnsData(Builder builder) {
        this.host = builder.host;
        this.type = builder.type;
        // The list reference is taken as is, so the result and the builder share the same list.
        this.ips = builder.ips;
        this.ttl = builder.ttl;
        this.fromCache = builder.fromCache;
        this.source = builder.source;
        this.createTime = builder.createTime;
    }

    @NonNull
    public static DnsData create(int type, String host) {
        // createTime stays 0 and ips stays null here, so the result has no IPs and needsUpdate
        // reports it as expired.
        Builder builder = new DnsData.Builder(host);
        builder.type = type;
        builder.fromCache = false;
        return builder.build();
    }

    public boolean needsUpdate() {
        // 75% of the TTL, in milliseconds
        long needsUpdateTime = createTime + ttl * 750;
        long now = System.currentTimeMillis();
        long expireTime = createTime + ttl * 1000;
        // Example: ttl 60 gives a refresh point at createTime+45000 ms and expiry at
        // createTime+60000 ms; only the OK case before the refresh point yields false.
        DnsStatus status = expireTime > now ? (needsUpdateTime <= now ? DnsStatus.NEED_UPDATE : DnsStatus.OK)
                : DnsStatus.EXPIRE;
        return status == DnsStatus.NEED_UPDATE || status == DnsStatus.EXPIRE;
    }

    public boolean hasIps() {
        return ips != null && ips.size() > 0;
    }

    @NonNull
    public Builder toBuilder() {
        Builder builder = new Builder(host);
        builder.type = type;
        builder.ips = ips;
        // Goes through setTtl, so the copy's TTL is raised to at least 60 seconds.
        builder.setTtl(ttl);
        builder.fromCache = fromCache;
        builder.source = source;
        builder.createTime = createTime;
        return builder;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        DnsData dnsData;
        try {
            dnsData = (DnsData) super.clone();
        } catch (CloneNotSupportedException e) {
            dnsData = this;
        }
        return dnsData;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (DnsData.class != o.getClass())) {
            return false;
        }
        DnsData dnsData = (DnsData) o;
        // Only the host is compared, so results for the same host with different types or IPs
        // count as equal; hashCode matches this.
        return host.equals(dnsData.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host);
    }

    public static final class Builder {
        public final String host;
        public List<String> ips;
        public int type;
        public long ttl;
        public boolean fromCache;
        public String source;
        public long createTime;

        public Builder(String host) {
            this.host = host;
            this.type = 0;
            // Default TTL is 60 seconds
            this.ttl = 60L;
        }

        @NonNull
        public DnsData build() {
            return new DnsData(this);
        }

        public void setTtl(long ttl) {
            // Values below 60 seconds are clamped to 60, e.g. setTtl(10) stores 60 while
            // setTtl(300) keeps 300.
            this.ttl = Math.max(60L, ttl);
        }
    }

}
