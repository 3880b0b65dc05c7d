/*
 * Room DAO interface that declares no query methods.
 */
package com.hihonor.quickengine;

import androidx.room.Dao;

@Dao
public interface PlaceholderDao {
}
