/*
 * Copies a NetworkStats.Bucket's uid and byte counts, because that bucket object is overwritten on
 * the next read; merge folds in another entry's bytes.
 */
package org.brivirel.honorcard.features.networkStats

import android.app.usage.NetworkStats

class NetworkBucket(bucket: NetworkStats.Bucket) {
    var mUid: Int
    var mRxBytes: Long
    var mTxBytes: Long

    /**
     * This entry's uid is kept and only the byte counts are added.
     */
    fun merge(bucket: NetworkBucket) {
        mTxBytes += bucket.mTxBytes
        mRxBytes += bucket.mRxBytes
    }

    override fun toString(): String {
        return "LLBucket{" +
                "mUid=" + mUid +
                ", mRxBytes=" + mRxBytes +
                ", mTxBytes=" + mTxBytes +
                '}'
    }

    init {
        mUid = bucket.uid
        mRxBytes = bucket.rxBytes
        mTxBytes = bucket.txBytes
    }
}
