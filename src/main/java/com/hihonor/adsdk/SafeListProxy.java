package com.hihonor.adsdk;

import androidx.annotation.Keep;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.safe.list.SafeArrayList;
import com.hihonor.adsdk.common.safe.list.SafeCopyOnWriteArrayList;
import com.hihonor.adsdk.common.safe.list.SafeCopyOnWriteNotNullList;
import com.hihonor.adsdk.common.safe.list.SafeNotNullArrayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按类型创建安全列表
 * {@link SafeArrayList} {@link SafeNotNullArrayList} {@link SafeCopyOnWriteArrayList} {@link SafeCopyOnWriteNotNullList}
 */
@Keep
public class SafeListProxy {

    private static final String TAG = "SafeListProxy";

    //SafeArrayList
    private static final int VALUE_SAFE_ARRAY_LIST = 0;
    //SafeCopyOnWriteArrayList
    private static final int VALUE_SAFE_COPY_ON_WRITE_ARRAY_LIST = 1;
    //SafeNotNullArrayList
    private static final int VALUE_SAFE_NOT_NULL_ARRAY_LIST = 2;
    //SafeCopyOnWriteNotNullList
    private static final int VALUE_SAFE_COPY_ON_WRITE_NOT_NULL_LIST = 3;


    /**
     * 用于创建 CopyOnWriteArrayList的安全类型类表
     * {@link SafeCopyOnWriteArrayList} {@link SafeCopyOnWriteNotNullList}
     * 未知类型时返回 {@link SafeCopyOnWriteArrayList}
     *
     * @param safeListType 安全列表类型
     * @return CopyOnWriteArrayList
     */
    public static <E> CopyOnWriteArrayList<E> createCopyOnWriteList(int safeListType) {

        AdLogger.info(TAG, "createCopyOnWriteList safeListType : " + safeListType);

        // The array-list codes 0 and 2 fall to default here, so they give a
        // SafeCopyOnWriteArrayList instead of failing.
        switch (safeListType) {
            case VALUE_SAFE_COPY_ON_WRITE_ARRAY_LIST:
                return new SafeCopyOnWriteArrayList<E>();
            case VALUE_SAFE_COPY_ON_WRITE_NOT_NULL_LIST:
                return new SafeCopyOnWriteNotNullList<E>();
            default:
                return new SafeCopyOnWriteArrayList<E>();
        }
    }

    /**
     * 用于创建队列的列表类型类
     * {@link SafeArrayList} {@link SafeNotNullArrayList}
     * 未知类型时返回 {@link SafeArrayList}
     *
     * @param safeListType 安全列表类型
     * @return ArrayList
     */
    public static <E> ArrayList<E> createList(int safeListType) {
        AdLogger.info(TAG, "createList safeListType : " + safeListType);
        // The copy-on-write codes 1 and 3, and any unknown value such as -1, fall to
        // SafeArrayList; a bad type never throws.
        switch (safeListType) {
            case VALUE_SAFE_ARRAY_LIST:
                return new SafeArrayList<E>();
            case VALUE_SAFE_NOT_NULL_ARRAY_LIST:
                return new SafeNotNullArrayList<E>();
            default:
                return new SafeArrayList<E>();
        }
    }


    /**
     * 用于创建 CopyOnWriteArrayList的安全类型类表
     * {@link SafeCopyOnWriteArrayList} {@link SafeCopyOnWriteNotNullList}
     * 未知类型时返回 {@link SafeCopyOnWriteArrayList}
     *
     * @param safeListType 安全列表类型
     * @param c 初始元素
     * @return CopyOnWriteArrayList
     */
    public static <E> CopyOnWriteArrayList<E> createCopyOnWriteList(int safeListType, Collection<E> c) {

        // The "2" suffix in the log text tells this overload apart from the one without initial
        // elements.
        AdLogger.info(TAG, "createCopyOnWriteList2 safeListType : " + safeListType);

        // Same type mapping as the overload without initial elements; c goes straight to the list
        // constructor, so how it treats a null or empty c is up to that class.
        switch (safeListType) {
            case VALUE_SAFE_COPY_ON_WRITE_ARRAY_LIST:
                return new SafeCopyOnWriteArrayList<E>(c);
            case VALUE_SAFE_COPY_ON_WRITE_NOT_NULL_LIST:
                return new SafeCopyOnWriteNotNullList<E>(c);
            default:
                return new SafeCopyOnWriteArrayList<E>(c);
        }
    }

    /**
     * 用于创建队列的列表类型类
     * {@link SafeArrayList} {@link SafeNotNullArrayList}
     * 未知类型时返回 {@link SafeArrayList}
     *
     * @param safeListType 安全列表类型
     * @param c 初始元素
     * @return ArrayList
     */
    public static <E> ArrayList<E> createList(int safeListType, Collection<E> c) {
        AdLogger.info(TAG, "createList2 safeListType : " + safeListType);
        // Same mapping as createList(int): unknown codes give SafeArrayList, and c is passed to
        // the constructor unchanged.
        switch (safeListType) {
            case VALUE_SAFE_ARRAY_LIST:
                return new SafeArrayList<E>(c);
            case VALUE_SAFE_NOT_NULL_ARRAY_LIST:
                return new SafeNotNullArrayList<E>(c);
            default:
                return new SafeArrayList<E>(c);
        }
    }
}
