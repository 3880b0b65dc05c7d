/*
 * Resolves host names to DnsData, either through LocalDnsResolver or through an ordered list of
 * DnsProvider instances optionally limited by a host whitelist, and reports each success or
 * failure to registered listeners on a shared executor. Whenever ttl is positive, each returned
 * record is rebuilt with that ttl in place of its own. It also hands out one ReentrantLock per
 * host and can reorder the cached IPs of a host so chosen ones come first.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.httpdns.sa.EventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class DnsManager {
    /**
     * Used by resolveBatch; single-host resolve calls the static LocalDnsResolver.resolveHost
     * instead.
     */
    public final LocalDnsResolver dnsCache = new LocalDnsResolver();
    /**
     * Read and rewritten by preferIpsFirst; the no-argument constructor supplies a DnsDao.
     */
    public final DnsCache cacheStore;

    public volatile boolean ready = false;
    /**
     * Zero or negative leaves each record's own ttl as returned.
     */
    public volatile long ttl;
    public volatile List<String> hostList;
    /**
     * While null, reportEvent drops every event.
     */
    public volatile List<DnsEventListener> eventListeners;
    public volatile ArrayList<DnsProvider> dnsServices;
    public final HashSet<String> hostSet = new HashSet<>(8);
    /**
     * Filled lazily by getHostLock; nothing here removes entries, so each host keeps its lock.
     */
    public final ConcurrentHashMap<String, ReentrantLock> hostLocks = new ConcurrentHashMap<>(8);

    public DnsManager() {
        this(new DnsDao());
    }

    public DnsManager(DnsCache cacheStore) {
        this.cacheStore = cacheStore;
    }

    @Nullable
    public final DnsData resolve(String host) {
        DnsData resolved = LocalDnsResolver.resolveHost(host);
        if (resolved == null) {
            reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.create(1, host));
        } else {
            if (ttl > 0L) {
                // The override is applied by rebuilding: toBuilder, setTtl, then a new DnsData
                // from the builder.
                DnsData.Builder retDataBuilder = resolved.toBuilder();
                retDataBuilder.setTtl(ttl);
                resolved = new DnsData(retDataBuilder);
            }
            reportEvent(EventType.DNS_SERVICE_SUCCESS, resolved);
        }
        return resolved;
    }

    @Nullable
    public final DnsData resolveWithServices(String host, ArrayList<DnsProvider> services, @Nullable List<String> whitelist) {
        boolean whitelistCheck = whitelist == null || whitelist.isEmpty() || whitelist.contains(host);
        if (!whitelistCheck) {
            ErrorLogger2.error("DnsManager", "The host: " + host + " is not on whitelist.");
            return null;
        }
        if (services == null) {
            return null;
        }
        DnsData result = null;
        // Providers are tried in list order; the first non-null answer ends the loop, and each
        // provider returning null gets its own failure event carrying its priority. An empty list
        // or all failures leave result null.
        for (DnsProvider service : services) {
            result = service.lookup(host);
            if (result != null) {
                if (ttl > 0L) {
                    DnsData.Builder retDataBuilder = result.toBuilder();
                    retDataBuilder.setTtl(ttl);
                    result = new DnsData(retDataBuilder);
                }
                reportEvent(EventType.DNS_SERVICE_SUCCESS, result);
                break;
            } else {
                reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.create(service.getPriority(), host));
            }
        }
        return result;
    }

    @NonNull
    public final ArrayList<DnsData> resolveBatch(List<String> hosts) {
        // Only entries with IPs are returned; the rest are reported as failures. The list may
        // be shorter than hosts but is never null.
        List<DnsData> dataList = dnsCache.resolveHosts(hosts);
        // Presized to the cached count, the largest the result can reach.
        ArrayList<DnsData> retDataList = new ArrayList<>(dataList.size());
        if (dataList.size() > 0) {
            for (DnsData host : dataList) {
                if (host.hasIps()) {
                    if (ttl > 0L) {
                        DnsData.Builder retDataBuilder = host.toBuilder();
                        retDataBuilder.setTtl(ttl);
                        host = new DnsData(retDataBuilder);
                    }
                    reportEvent(EventType.DNS_SERVICE_SUCCESS, host);
                    retDataList.add(host);
                } else {
                    reportEvent(EventType.DNS_SERVICE_FAILURE, host);
                }
            }
        }
        return retDataList;
    }

    @Nullable
    public final ArrayList<DnsData> resolveBatchWithServices(@Nullable ArrayList<DnsProvider> services, @Nullable List<String> whitelist, @NonNull List<String> hosts) {
        List<DnsData> dataList;
        ArrayList<DnsData> retDataList = null;
        // Null services returns null before any filtering or event, whereas resolveBatch always
        // returns a list.
        if (services == null) {
            return null;
        }
        List<String> validHosts;
        if (hosts == null) {
            validHosts = null;
        } else {
            // Filtering works on copies so the caller's list is untouched. Example: hosts [a, b,
            // c] with whitelist [a, c] gives valid [a, c] and logs [b]. Unlike
            // resolveWithServices, an empty whitelist here removes every host.
            validHosts = new ArrayList<>(hosts);
            List<String> invalidHosts = new ArrayList<>(hosts);
            if (whitelist != null) {
                validHosts.retainAll(whitelist);
                invalidHosts.removeAll(whitelist);
                if (invalidHosts.size() > 0) {
                    ErrorLogger2.error("DnsManager", "Found host is not on whitelist, such as: " + invalidHosts);
                }
            }
        }
        // With no valid hosts, no provider is asked, no event is sent and null is returned.
        if (validHosts != null && validHosts.size() != 0) {
            // A provider counts as answering once its list is non-empty, even if no entry has
            // IPs. Later providers are then skipped. An empty list reports one failure per host.
            for (DnsProvider service : services) {
                dataList = service.resolve(validHosts);
                if (dataList.size() <= 0) {
                    for (String host : validHosts) {
                        reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.create(service.getPriority(), host));
                    }
                } else {
                    // A fresh list per answering provider; failed earlier providers contribute
                    // nothing to it.
                    retDataList = new ArrayList<>(dataList.size());
                    for (DnsData listItem : dataList) {
                        if (listItem.hasIps()) {
                            DnsData itemWithTtl = listItem;
                            if (ttl > 0L) {
                                DnsData.Builder retDataBuilder = listItem.toBuilder();
                                retDataBuilder.setTtl(ttl);
                                itemWithTtl = new DnsData(retDataBuilder);
                            }
                            retDataList.add(itemWithTtl);
                            reportEvent(EventType.DNS_SERVICE_SUCCESS, itemWithTtl);
                        } else {
                            reportEvent(EventType.DNS_SERVICE_FAILURE, listItem);
                        }
                    }
                    break;
                }
            }
        }
        // Null means no services, no valid hosts, or every provider returned an empty list; a
        // non-empty answer whose entries all lack IPs yields an empty list instead.
        return retDataList;
    }

    /**
     * Synchronized so the get-then-put is atomic: two threads asking for the same new host still
     * receive the same lock.
     */
    public final synchronized ReentrantLock getHostLock(String host) {
        ReentrantLock lock = hostLocks.get(host);
        if (lock == null) {
            ErrorLogger2.debug("DnsManager", "The host: " + host + " lock is null, create new one.");
            lock = new ReentrantLock();
            hostLocks.put(host, lock);
        }
        return lock;
    }

    /**
     * Returns false when the host is not cached or rewriting fails, true once the reordered record
     * is stored.
     */
    public final boolean preferIpsFirst(@NonNull String host, @NonNull ArrayList<String> priorityIps) {
        DnsCache dnsCache = cacheStore;
        DnsData data = dnsCache.lookupDnsData(host);
        if (data == null) {
            String msg = "Cache is not host:'" + host + "', ignore operation.";
            ErrorLogger2.logger.log(4, "DnsManager", msg, null);
            return false;
        }
        try {
            List<String> ips = data.ips;
            // LinkedHashSet keeps insertion order and drops duplicates, so priority IPs lead and
            // cached ones follow once. Example: cached [a, b, c], priority [c] gives [c, a, b].
            Set<String> ipSet = new LinkedHashSet<>();
            ipSet.addAll(priorityIps);
            if (ips != null && !ips.isEmpty()) {
                ipSet.addAll(ips);
            }
            DnsData.Builder refreshedBuilder = data.toBuilder();
            refreshedBuilder.ips = new ArrayList<>(ipSet);
            // The store receives a rebuilt record rather than the one it returned.
            dnsCache.cacheDnsData(Collections.singletonList(new DnsData(refreshedBuilder)));
            ErrorLogger2.debug("DnsManager", "Dns cache refresh success. Special ips move to first.");
            return true;
        } catch (Exception e) {
            ErrorLogger2.error("DnsManager", "PreferIpsFirst error, so return false. cause is: " + e.getMessage());
            return false;
        }
    }

    public final void reportEvent(@NonNull EventType type, @NonNull DnsData data) {
        if (eventListeners == null) {
            return;
        }
        // Notification is queued as a task on the shared EventReporter executor rather than run
        // inline; the listener list is captured at submission.
        EventReporter.Holder.INSTANCE.executor.submit(DnsEventDispatcher.create(type, data, eventListeners, null));
    }
}
