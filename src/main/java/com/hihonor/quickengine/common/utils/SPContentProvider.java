/*
 * Gives other processes read and write access to SharedPrefsHelper values. Reads go through
 * getType, which takes the key from the URI path, and writes go through insert, which takes it
 * from ContentValues. query, delete and update do nothing. Any exception in getType or insert is
 * logged and turned into a null result.
 */
package com.hihonor.quickengine.common.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.SharedPrefsHelper;
import com.hihonor.quickengine.MiscUtils3;

public class SPContentProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    Logger3.e("SPContentProvider", "onCreate");
    return true;
  }

  @Nullable
  @Override
  public Cursor query(
      @NonNull Uri uri,
      @Nullable String[] projection,
      @Nullable String selection,
      @Nullable String[] selectionArgs,
      @Nullable String sortOrder) {
    // Always null, so reads must use getType.
    return null;
  }

  @Nullable
  @Override
  public String getType(@NonNull Uri uri) {
    try {
      Logger3.e("SPContentProvider", "getType");
      // For the path "/long/key/5" the split gives "", "long", "key" and "5". The leading slash
      // leaves index 0 empty, which is why the type starts at index 1.
      String[] split = uri.getPath().split("/");
      Logger3.d("SPContentProvider", "getType:" + uri.getPath());
      if (split == null || split.length <= 2) {
        return null;
      }
      String type = split[1];
      String name = split[2];
      // 路径中没有默认值时使用 -1
      Object value = split.length > 3 ? split[3] : null;
      if (value == null) {
        value = (long) -1;
      }
      // The stored value comes back as the MIME-type string, which is how this provider returns
      // reads.
      return SharedPrefsHelper.getValue(getContext(), name, type, value);
    } catch (Exception e) {
      MiscUtils3.logWarnException(e, new StringBuilder("getType: occurs exception"), "SPContentProvider");
      return null;
    }
  }

  @Nullable
  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    try {
      Logger3.e("SPContentProvider", "insert");
      // A null values argument throws here and is caught, giving null.
      String name = values.getAsString("name");
      String type = values.getAsString("type");
      Object value = values.get("value");
      // Nothing is written unless name and type are non-empty and value is non-null.
      if (value == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
        return null;
      }
      SharedPrefsHelper.putValue(getContext(), name, type, value);
      // Returns null on success too, so callers cannot tell whether the write happened.
      return null;
    } catch (Exception e) {
      MiscUtils3.logWarnException(e, new StringBuilder("insert: occurs exception"), "SPContentProvider");
      return null;
    }
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    // Reports zero rows and changes nothing.
    return 0;
  }

  @Override
  public int update(
      @NonNull Uri uri,
      @Nullable ContentValues values,
      @Nullable String selection,
      @Nullable String[] selectionArgs) {
    // Reports zero rows, so writes must go through insert.
    return 0;
  }
}
