package com.hihonor.quickengine;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves host names through the system resolver. Results are of type 1 (local); a host that
 * can't be resolved gives null, or an entry without IPs in a batch.
 */
public final class LocalDnsResolver {
    public static final int TYPE_LOCAL = 1;

    public static DnsData resolveHost(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            List<String> ips = new ArrayList<>(addresses.length);
            for (InetAddress address : addresses) {
                ips.add(address.getHostAddress());
            }
            DnsData.Builder builder = new DnsData.Builder(host);
            builder.type = TYPE_LOCAL;
            builder.ips = ips;
            builder.source = "local";
            builder.createTime = System.currentTimeMillis();
            return builder.build();
        } catch (UnknownHostException | SecurityException e) {
            ErrorLogger2.error("LocalDnsResolver", "resolve " + host + " failed: " + e.getMessage());
            return null;
        }
    }

    /** One entry per host, in the order of hosts; unresolved hosts come back without IPs. */
    public List<DnsData> resolveHosts(List<String> hosts) {
        List<DnsData> result = new ArrayList<>(hosts == null ? 0 : hosts.size());
        if (hosts != null) {
            for (String host : hosts) {
                DnsData data = resolveHost(host);
                result.add(data != null ? data : DnsData.create(TYPE_LOCAL, host));
            }
        }
        return result;
    }
}
