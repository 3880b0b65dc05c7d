/*
 * Declares list-based writes and date-and-event queries over StatInfo rows; every method is
 * declared to throw Exception, so each call site must catch or pass on the failure.
 */
package com.hihonor.quickengine;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the stat_info table of the statistics reporter.
 */
public interface StatInfoDao {
    void saveStats(List<StatInfo> statInfos) throws Exception;

    ArrayList<StatInfo> getStatsByDateAndEvent(String date, String event) throws Exception;

    ArrayList<StatInfo> getStatsExcludingDate(String date, String event) throws Exception;

    void insertStats(ArrayList<StatInfo> statInfoList) throws Exception;
}
