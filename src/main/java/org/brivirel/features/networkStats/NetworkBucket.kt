/*
 * Copies tx/rx bytes and uid from a platform NetworkStats.Bucket into mutable fields so buckets
 * can be summed.
 */
package org.brivirel.features.networkStats

import android.app.usage.NetworkStats

class NetworkBucket(bucket: NetworkStats.Bucket) {
    var mTxBytes: Long = bucket.txBytes
    var mRxBytes: Long = bucket.rxBytes
    var mUid: Int = bucket.uid

    /**
     * Adds only the byte counts; this bucket's uid is kept and never compared with the other's.
     */
    fun merge(bucket: NetworkBucket) {
        mTxBytes += bucket.mTxBytes
        mRxBytes += bucket.mRxBytes
    }

    override fun toString(): String =
        "LLBucket{mUid=$mUid, mRxBytes=$mRxBytes, mTxBytes=$mTxBytes}"
}
