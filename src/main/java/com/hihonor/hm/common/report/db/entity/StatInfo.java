package com.hihonor.hm.common.report.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * 报表埋点实体类,用于承载报表
 */
@Keep
@Entity(tableName = "stat_info")
public class StatInfo {
    /**
     * 统计数据类型
     */
    public enum StatMethod {
        /**
         * 次数总和
         */
        COUNT,
        /**
         * 数值总和
         */
        SUM,
        /**
         * 最大值
         */
        MAX,
        /**
         * 最小值
         */
        MIN
    }

    /**
     * id
     *
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @NonNull
    public Long id;
    /**
     * 服务tag, 上报的请求数据中,用于标记服务
     *
     */
    @NonNull
    @ColumnInfo(name = "serviceTag")
    public String serviceTag;
    /**
     * 事件id, 上报的请求数据中,用于标记上报内容
     *
     */
    @NonNull
    @ColumnInfo(name = "eventId")
    public String eventId;
    /**
     * 维度, 上报的请求数据中,用于标记呈现维度
     *
     */
    @Nullable
    @ColumnInfo(name = "dimension")
    public String dimension;
    /**
     * 具体条目, 上报的请求数据中,具体条目的统计值
     *
     */
    @NonNull
    @ColumnInfo(name = "statObj")
    public String statObj;
    /**
     * 统计方式, 上报的请求数据中,用于标识数据聚合方式
     *
     */
    @NonNull
    @ColumnInfo(name = "statMethod")
    public StatMethod statMethod;
    /**
     * 统计值, 上报的请求数据中,具体统计条目的统计值
     *
     */
    @NonNull
    @ColumnInfo(name = "statValue")
    public Long statValue;

    /**
     * 日期
     *
     */
    @NonNull
    @ColumnInfo(name = "date", typeAffinity = ColumnInfo.TEXT)
    public Date date = new Date();

    /**
     * Only the tag and event id are set here. statObj, statMethod and statValue stay null and must
     * be filled before the row is stored, because those columns are non-null. id stays null so
     * Room assigns it on insert, and date is the creation time.
     */
    public StatInfo(String serviceTag, String eventId) {
        this.serviceTag = serviceTag;
        this.eventId = eventId;
    }

    /**
     * 新建一个无维度次数统计的上报实例
     *
     * @param serviceTag 服务tag
     * @param eventId    事件id
     * @param statObj    具体统计条目id
     */
    @NonNull
    public static StatInfo newCount(String serviceTag, String eventId, String statObj) {
        // Passes a null dimension. isSame only matches a null dimension against another null
        // dimension.
        return newCount(serviceTag, eventId, null, statObj);
    }

    /**
     * 新建一个无维度数值统计的上报实例
     *
     * @param serviceTag 服务tag
     * @param eventId    事件id
     * @param statObj    具体统计条目id
     * @param statValue  统计值
     */
    @NonNull
    public static StatInfo newSum(String serviceTag, String eventId, String statObj, long statValue) {
        return newSum(serviceTag, eventId, null, statObj, statValue);
    }

    /**
     * 新建一个带维度次数统计的上报实例
     *
     * @param serviceTag 服务tag
     * @param eventId    事件id
     * @param dimension  维度
     * @param statObj    具体统计条目id
     */
    @NonNull
    public static StatInfo newCount(String serviceTag, String eventId, String dimension, String statObj) {
        StatInfo info = new StatInfo(serviceTag, eventId);
        info.dimension = dimension;
        info.statObj = statObj;
        info.statMethod = StatMethod.COUNT;
        // Each count record stands for one occurrence, so its value is always 1.
        info.statValue = 1L;
        return info;
    }

    /**
     * 新建一个带维度数值统计的上报实例
     *
     * @param serviceTag 服务tag
     * @param eventId    事件id
     * @param dimension  维度
     * @param statObj    具体统计条目id
     * @param statValue  统计值
     */
    @NonNull
    public static StatInfo newSum(String serviceTag, String eventId, String dimension, String statObj, long statValue) {
        StatInfo info = new StatInfo(serviceTag, eventId);
        info.dimension = dimension;
        info.statObj = statObj;
        info.statMethod = StatMethod.SUM;
        info.statValue = statValue;
        return info;
    }

    /**
     * 获取yyyy-MM-dd格式的日期字符串
     */
    @NonNull
    public String getDateStr() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, and the day follows
        // the default time zone. A new formatter per call means no SimpleDateFormat, which is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /**
     * 判断两条上报数据是否属于同一项统计，判定标准为：
     * <ol>
     *   <li>服务Tag相同
     *   <li>事件Id相同
     *   <li>维度相同
     *   <li>统计对象statObj相同
     * </ol>
     * 日期不参与比较
     *
     * @param other 被比较的实例
     * @return {@code true}为同一项统计数据，{@code false}则属于不同项的统计数据
     */
    public boolean isSame(@NonNull StatInfo other) {
        // statMethod, statValue and date are not compared, so a COUNT and a SUM for the same item
        // count as the same statistic. Null fields compare equal through Objects.equals.
        return Objects.equals(serviceTag, other.serviceTag) && Objects.equals(eventId, other.eventId)
                && Objects.equals(dimension, other.dimension) && Objects.equals(statObj, other.statObj);
    }

}
