package org.brivirel.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PathBuilder;
import com.hihonor.quickengine.AnalyticsReporter;
import com.hihonor.quickengine.ErrorCodeUtils;
import com.hihonor.quickengine.AdLogDebug;

/**
 * Describes a cache exception.
 */
public class CacheException extends Exception {
    private int mCacheErrorCode;
    private String mCacheErrorMsg;

    /**
     * Constructor of cache exception
     *
     * @param code    The error code of cache exception
     * @param msg     The error msg of cache exception
     * @param pkg     The name of package
     * @param version The version of rpk
     */
    public CacheException(int code, String msg, String pkg, int version) {
        super(msg);
        // Negative codes become 1001 so logs and reports never carry a negative code; zero and
        // positive codes pass through unchanged.
        mCacheErrorCode = code < 0 ? 1001 : code;
        mCacheErrorMsg = msg;
        StringBuilder builder = new StringBuilder("CacheException code is ");
        builder.append(mCacheErrorCode);
        builder.append(", msg is ");
        PathBuilder.append(builder, mCacheErrorMsg, ", pkg is ", pkg, ", version is ");
        AdLogDebug.d(builder, version, "CacheException");

        // Reporting runs in the constructor, so every instance is reported even if it is never
        // thrown; it is skipped when no reporter instance exists.
        AnalyticsReporter reporter = AnalyticsReporter.instance;
        if (reporter != null) {
            reporter.reportCacheError(mCacheErrorCode, version, ErrorCodeUtils.buildErrorMessage(mCacheErrorCode, msg), pkg);
        }
    }

    /**
     * Constructor of cache exception
     *
     * @param code    The error code of cache exception
     * @param msg     The error msg of cache exception
     * @param cause   The cause of the cache exception
     * @param pkg     The name of package
     * @param version The version of rpk
     */
    public CacheException(int code, String msg, Throwable cause, String pkg, int version) {
        super(msg, cause);
        mCacheErrorCode = code < 0 ? 1001 : code;
        mCacheErrorMsg = msg;
        StringBuilder builder = new StringBuilder("CacheException code is ");
        builder.append(mCacheErrorCode);
        builder.append(", msg is ");
        builder.append(mCacheErrorMsg);
        builder.append(", cause is ");
        // The cause must not be null, since its message is read while building the log line.
        builder.append(cause.getMessage());
        builder.append(", pkg is ");
        builder.append(pkg);
        builder.append(", version is ");
        builder.append(version);
        Logger3.e("CacheException", builder.toString());

        AnalyticsReporter reporter = AnalyticsReporter.instance;
        if (reporter != null) {
            reporter.reportCacheError(mCacheErrorCode, version, ErrorCodeUtils.buildErrorMessage(mCacheErrorCode, msg), pkg);
        }
    }

    /**
     * Gets the error code of cache exception.
     *
     * @return error code
     */
    public int getErrorCode() {
        return mCacheErrorCode;
    }

    /**
     * Gets the error msg of cache exception.
     *
     * @return error msg
     */
    @Nullable
    @Override
    public String getMessage() {
        // A null or empty msg falls back to the superclass message, which was set from the same
        // msg.
        if (!TextUtils.isEmpty(mCacheErrorMsg)) {
            return mCacheErrorMsg;
        } else {
            return super.getMessage();
        }
    }
}
