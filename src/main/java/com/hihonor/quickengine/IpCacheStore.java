package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of resolved DNS records, one per host. Records are kept in memory and, once
 * open() has been given a context, also in the "ip_cache_store" preferences so they outlive the
 * process.
 */
public final class IpCacheStore {
    public static final IpCacheStore instance = new IpCacheStore();

    private final Map<String, DnsData> records = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    public static IpCacheStore getInstance() {
        return instance;
    }

    /** Loads the records saved earlier; later writes are saved too. */
    public synchronized void open(Context context) {
        if (prefs != null || context == null) {
            return;
        }
        prefs = context.getSharedPreferences("ip_cache_store", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                DnsData.Builder builder = new DnsData.Builder(entry.getKey());
                builder.type = json.optInt("type");
                builder.ttl = json.optLong("ttl", 60L);
                builder.fromCache = true;
                builder.source = json.optString("source");
                builder.createTime = json.optLong("createTime");
                JSONArray ips = json.optJSONArray("ips");
                builder.ips = new ArrayList<>();
                for (int i = 0; ips != null && i < ips.length(); i++) {
                    builder.ips.add(ips.getString(i));
                }
                records.putIfAbsent(entry.getKey(), builder.build());
            } catch (JSONException e) {
                prefs.edit().remove(entry.getKey()).apply();
            }
        }
    }

    public void insertOrUpdate(DnsData data) {
        if (data == null) {
            return;
        }
        records.put(data.host, data);
        save(data);
    }

    /** Returns the records of the given hosts that are stored, in the order of hosts. */
    public List<DnsData> queryAll(List<String> hosts) {
        List<DnsData> result = new ArrayList<>();
        for (String host : hosts) {
            DnsData data = host == null ? null : records.get(host);
            if (data != null) {
                result.add(data);
            }
        }
        return result;
    }

    /** Replaces the IP list of a stored host, for example with the list ordered by an IP race. */
    public void update(String host, List<String> ips) {
        DnsData data = host == null ? null : records.get(host);
        if (data != null) {
            DnsData.Builder builder = data.toBuilder();
            builder.ips = new ArrayList<>(ips);
            insertOrUpdate(builder.build());
        }
    }

    private void save(DnsData data) {
        SharedPreferences store = prefs;
        if (store == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", data.type);
            json.put("ttl", data.ttl);
            json.put("source", data.source);
            json.put("createTime", data.createTime);
            json.put("ips", new JSONArray(data.ips == null ? new ArrayList<String>() : data.ips));
            store.edit().putString(data.host, json.toString()).apply();
        } catch (JSONException e) {
            store.edit().remove(data.host).apply();
        }
    }
}
