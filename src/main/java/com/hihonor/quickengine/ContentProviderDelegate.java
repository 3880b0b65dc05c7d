/*
 * Contract for one delegate of a SQLite-backed content provider. The delegate creates and upgrades
 * its own tables, says through matches which URI match codes it accepts, and serves insert, query,
 * update and delete for them. Each data operation receives the match code, so one delegate can
 * tell apart several URIs it owns.
 */
package com.hihonor.quickengine;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public interface ContentProviderDelegate {
    /**
     * 获取代理名称
     */
     String getName();

     void getType();

    /**
     * 创建与该代理相关的资源引用
     */
     void onCreate(SQLiteDatabase db);

    /**
     * 更新当前版本资源
     */
     void onUpgrade(SQLiteDatabase db, int version);

    /**
     * 检查uri匹配码是否可以被该代理处理
     */
     boolean matches(int uriCode);

    /**
     * 插入数据
     */
     Uri insert(int uriCode, ContentValues values);

    /**
     * 查询数据
     */
     Cursor query(int uriCode, Uri uri,
                         String[] projection, String selection,
                         String[] selectionArgs, String sortOrder);

    /**
     * 更新资源信息
     */
     int update(int uriCode, ContentValues values,
                      String selection,
                      String[] selectionArgs);

    /**
     * 删除表中的记录
     */
     int delete(int uriCode, Uri uri, String selection,
                      String[] selectionArgs);
}
