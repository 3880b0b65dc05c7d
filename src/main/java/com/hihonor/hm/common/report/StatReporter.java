/*
 * Collects per-day statistics for one service in a shared Room table and reports earlier days
 * through an analytics instance. Callers record entries in a StatBatch. On flush, a background
 * task merges them into today's rows through mergeStats and updateToDatabase. A QueryAndSubmitTask
 * then reads earlier days, builds one request per date with toReportEvents and sends them with
 * sendEvents. The database is a process-wide singleton; the analytics instance is looked up by
 * service tag or built in the constructor.
 */
package com.hihonor.hm.common.report;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;

import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;
import com.hihonor.hm.common.R;
import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.hihonor.quickengine.ExecutorHolder;
import com.hihonor.quickengine.LinkedParamsRequest;
import com.hihonor.quickengine.StatInfoDao;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor calls getServiceTag before subclass field initializers run, so its result must
 * not depend on subclass fields.
 */
public abstract class StatReporter {
    public final StatInfoDao statDao;
    public final HiAnalyticsInstance analyticsInstance;

    /**
     * @return 返回标签 区分不同服务
     */
    @NonNull
    public abstract String getServiceTag();

    /**
     * 合并数据
     *
     * @param existed 现存的数据
     * @param designed 新添加的数据
     */
    @NonNull
    public static ArrayList mergeStats(@NonNull List<StatInfo> existed, @NonNull ArrayList<StatInfo> designed) {
        // For each non-null new item, the first existing item that isSame with it absorbs the new
        // value in place and is returned instead. An unmatched new item is returned as is.
        // Existing items that no new item matches are left out. Example: existing SUM 5 with new 3
        // gives 8, MAX gives 5, and COUNT turns an existing 4 into 5 whatever the new value.
        ArrayList<StatInfo> merged = new ArrayList<>();
        for (StatInfo newItem : designed) {
            if (newItem == null) {
                continue;
            }
            boolean shouldAdd = true;
            for (StatInfo originItem : existed) {
                if (originItem.isSame(newItem)) {
                    Long newVal;
                    switch (newItem.statMethod) {
                        case SUM:
                            newVal = originItem.statValue + newItem.statValue;
                            break;
                        case MAX:
                            newVal = Math.max(originItem.statValue, newItem.statValue);
                            break;
                        case MIN:
                            newVal = Math.min(originItem.statValue, newItem.statValue);
                            break;
                        case COUNT:
                            newVal = originItem.statValue + 1;
                            break;
                        default:
                            // others won't merge
                            newVal = newItem.statValue;
                            break;
                    }
                    originItem.statValue = newVal;
                    merged.add(originItem);
                    shouldAdd = false;
                    break;
                }
            }
            if (shouldAdd) {
                merged.add(newItem);
            }
        }
        return merged;
    }

    /**
     * 将查询到的数据转换成可上报的LinkedParamsRequest对象
     * @param statList 原始数据
     * @return 上报对象
     */
    @NonNull
    public static List<LinkedParamsRequest> toReportEvents(@NonNull String eventId, @NonNull List<StatInfo> statList) {
        // Rows are grouped into one JSON object per getDateStr value, and each object carries its
        // own "date" key. Example for date D: count(null, "open") stored as 3 plus a 120 ms
        // duration on "/a" give
        // {"date":D,"open":3,"Duration":[{"statObj":"/a","statMethod":"SUM","statValue":120}]}.
        List<LinkedParamsRequest> ret = new ArrayList<>();
        try {
            // 按照日期对数据进行分组
            JSONObject totalData = new JSONObject();
            // 分组
            for (StatInfo statInfo : statList) {
                String date = statInfo.getDateStr();
                JSONObject group = totalData.optJSONObject(date);
                if (group == null) {
                    group = new JSONObject();
                    totalData.put(date, group);
                    group.put("date", date);
                }
                String dimension = statInfo.dimension;
                if (dimension == null) {
                    group.put(statInfo.statObj, statInfo.statValue);
                    continue;
                }
                JSONArray dimensionList = group.optJSONArray(dimension);
                if (dimensionList == null) {
                    dimensionList = new JSONArray();
                    group.put(dimension, dimensionList);
                }
                JSONObject dimensionStat = new JSONObject();
                dimensionStat.put("statObj", statInfo.statObj);
                dimensionStat.put("statMethod", statInfo.statMethod.name());
                dimensionStat.put("statValue", statInfo.statValue);
                dimensionList.put(dimensionStat);
            }

            // 转成发送对象 一天一条数据
            Iterator<String> groupIterator = totalData.keys();
            // Each date group becomes one request whose single "data" parameter holds the group's
            // JSON text.
            while (groupIterator.hasNext()) {
                String date = groupIterator.next();
                JSONObject group = totalData.optJSONObject(date);
                LinkedHashMap<String, String> data = new LinkedHashMap<>();
                data.put("data", group.toString());
                ret.add(new LinkedParamsRequest(eventId, data));
            }
            return ret;
        } catch (Exception e) {
            // Any failure while building discards every group, so the caller sends nothing.
            return Collections.emptyList();
        }
    }

    /**
     * construct
     *
     * @param context context
     */
    public StatReporter(@NonNull Context context) {
        // 这里使用单例
        if (StatDatabase.instance == null) {
            // Double-checked locking on the volatile instance builds the database once per
            // process. Every reporter therefore shares one DAO. The application context is used
            // whenever it is not null.
            synchronized (StatDatabase.class) {
                if (StatDatabase.instance == null) {
                    StatDatabase.instance = Room.databaseBuilder(
                            context.getApplicationContext() == null ? context : context.getApplicationContext(),
                            StatDatabase.class,"hm_report_stat.db")
                            // 多进程可见
                            .enableMultiInstanceInvalidation()
                            .build();
                }
            }
        }
        this.statDao = StatDatabase.instance.getStatDao();

        // If creation also returns null, analyticsInstance stays null, and sendEvents and
        // QueryAndSubmitTask then do nothing.
        HiAnalyticsInstance analytics = HiAnalyticsManager.getInstanceByTag(getServiceTag());
        if (analytics == null) {
            // 自定义采集地址
            String collectUrl = context.getString(R.string.collect_url);
            HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().setCollectURL(collectUrl).build();

            HiAnalyticsInstance instance = new HiAnalyticsInstance.Builder(context)
                    .setOperConf(config)
                    .create(getServiceTag());
            analytics = instance;
            if (instance != null) {
                instance.setAppid("your-app-id");
            }
        }
        this.analyticsInstance = analytics;
    }

    /**
     * @param linkedParamsRequestList 发送数据
     */
    public final void sendEvents(@NonNull List<LinkedParamsRequest> linkedParamsRequestList) {
        if (this.analyticsInstance != null) {
            for (LinkedParamsRequest request : linkedParamsRequestList) {
                // The request's function becomes the event id. Each parameter value is turned into
                // text with String.valueOf, so a null value is sent as "null".
                String eventID = request.function;
                LinkedHashMap<String, String> reqParams = new LinkedHashMap<>();
                final Map<String, Object> params = request.params;
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        reqParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                this.analyticsInstance.onStreamEvent(0,  eventID, reqParams);
            }
        }
    }
    /**
     * Gathers entries for one event and service tag in an unsynchronized list until flush. Because
     * it is an inner class, it reaches its reporter through getOuter.
     */
    public final class StatBatch {
        public final ArrayList<StatInfo> pending = new ArrayList<>();
        public final String eventId;
        public final String serviceTag;

        public StatBatch(String eventId, String serviceTag) {
            this.eventId = eventId;
            this.serviceTag = serviceTag;
        }

        /**
         * Durations for the same path are recorded as SUM, so they add up when merged.
         */
        public final void duration(long durationMillis, @NonNull String path) {
            StatInfo stat = new StatInfo(serviceTag, eventId);
            stat.dimension = "Duration";
            stat.statObj = path;
            stat.statMethod = StatInfo.StatMethod.SUM;
            stat.statValue = durationMillis;
            pending.add(stat);
        }

        /**
         * Each call records a COUNT of 1; merging with a stored row adds one to that row.
         */
        public final void count(@Nullable String dimension, @NonNull String name) {
            StatInfo statInfo = new StatInfo(serviceTag, eventId);
            statInfo.dimension = dimension;
            statInfo.statObj = name;
            statInfo.statMethod = StatInfo.StatMethod.COUNT;
            statInfo.statValue = 1L;
            pending.add(statInfo);
        }

        public final void flush() {
            // Two tasks are queued in order: the database write, then the query-and-submit. The
            // write reads the live pending list when it runs, because the list is neither copied
            // nor cleared here.
            ExecutorHolder.instance.executor.execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    StatBatch.this.getOuter().updateToDatabase(eventId, pending);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            ExecutorHolder.instance.executor.execute(new QueryAndSubmitTask(getOuter(), eventId));
        }
        final StatReporter getOuter() {
            return StatReporter.this;
        }
    }

    /**
     * 首先更新或者插入数据库内容
     *
     * @param eventId 事件Id
     * @param newStat 更新内容
     */
    private void updateToDatabase(@NonNull String eventId, @NonNull ArrayList<StatInfo> newStat)  {
        {
            try {
                // 先保存本次数据
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                long saveStartTime = System.currentTimeMillis();
                // Today's stored rows for the event are merged with the new ones. If there are
                // none, the new rows are inserted with equal ones folded together. Failures are
                // only logged, and the batch is then lost.
                List<StatInfo> existed = statDao.getStatsByDateAndEvent(today, eventId);
                // Each new item is passed to mergeStats as a one-item list. If it matches a row
                // already in folded, that row absorbs it in place and is returned instead, so the
                // item itself is skipped. Only an unmatched item comes back as itself and is
                // appended. Example: three count entries for "open" end up as one row of value 3.
                if (existed.isEmpty()) {
                    // Equal new rows are folded together before the first insert of the day.
                    ArrayList<StatInfo> folded = new ArrayList<>();
                    for (StatInfo item : newStat) {
                        ArrayList<StatInfo> single = new ArrayList<>();
                        single.add(item);
                        ArrayList result = mergeStats(folded, single);
                        if (result.size() == 1 && result.get(0) == item) {
                            folded.add(item);
                        }
                    }
                    statDao.insertStats(folded);
                } else {
                    // Only matched existing rows and unmatched new items are passed to
                    // insertStats; today's other rows are not.
                    statDao.insertStats(mergeStats(existed, newStat));
                }
                long saveTime = System.currentTimeMillis();
            } catch (Exception e) {
                Log.w("StatReporter", "[updateToDatabase] update database error: " + e.getMessage());
            }
        }
    }
}
