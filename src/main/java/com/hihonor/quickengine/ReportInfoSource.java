package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * Gives values that every network report of a client carries.
 */
public interface ReportInfoSource {
    HashMap getReportInfo();
}
