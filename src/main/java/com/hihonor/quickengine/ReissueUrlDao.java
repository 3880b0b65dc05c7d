package com.hihonor.quickengine;

import java.util.List;

/**
 * Access to the ReissueUrlInfo table.
 */
public interface ReissueUrlDao {
    List<ReissueUrlInfo> queryAll();
}
