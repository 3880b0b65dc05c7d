/*
 * Checked exception for cache failures that acts as soon as it is constructed. It normalizes its
 * error code, logs a summary line and reports an install failure to HostRuntimeStatistics. Both
 * constructors follow the same order: clamp the code, store the message, build a log line with
 * package, version and host, then report. Creating one therefore has logging and reporting side
 * effects even if it is never thrown.
 */
package org.brivirel.honorcard.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.quickengine.ErrorCodeUtils;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PathBuilder;

public class CacheException extends Exception {

    private int mCacheErrorCode;
    private String mCacheErrorMsg;

    public CacheException(int errorCode, String errorMsg, String pkg, int versionCode, String source) {
        super(errorMsg);
        // A negative code such as -7 is stored as 1001; zero and positive codes pass through
        // unchanged.
        this.mCacheErrorCode = errorCode < 0 ? 1001 : errorCode;
        this.mCacheErrorMsg = errorMsg;
        StringBuilder builder = new StringBuilder("CacheException code is ");
        builder.append(this.mCacheErrorCode);
        builder.append(", msg is ");
        PathBuilder.appendAll(builder, this.mCacheErrorMsg, ", pkg is ", pkg, ", version is ");
        Logger3.info("Card.CacheException", builder.append(versionCode).append(", host is ").append(source).toString());
        // The report uses the clamped code, so a caller that passed -7 is reported, and built into
        // the error message, as 1001.
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportCardInstallFail(this.mCacheErrorCode, versionCode, ErrorCodeUtils.buildErrorMessage(this.mCacheErrorCode, errorMsg), pkg, source);
    }

    public CacheException(int errorCode, String errorMsg, Throwable cause, String pkg, int versionCode, String source) {
        super(errorMsg, cause);
        this.mCacheErrorCode = errorCode < 0 ? 1001 : errorCode;
        this.mCacheErrorMsg = errorMsg;
        StringBuilder sb = new StringBuilder("CacheException code is ");
        sb.append(this.mCacheErrorCode);
        sb.append(", msg is ");
        sb.append(this.mCacheErrorMsg);
        sb.append(", cause is ");
        sb.append(cause.getMessage());
        sb.append(", pkg is ");
        FlagLogger.appendParts(sb, pkg, ", version is ", versionCode, ", host is ");
        HelperUtilsKt.logAppendString(sb, source, "Card.CacheException");
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportCardInstallFail(this.mCacheErrorCode, versionCode, ErrorCodeUtils.buildErrorMessage(this.mCacheErrorCode, errorMsg), pkg, source);
    }

    public int getErrorCode() {
        return this.mCacheErrorCode;
    }

    @Override
    @Nullable
    public String getMessage() {
        // When the stored message is null or empty, this falls back to Throwable's message; both
        // came from the same errorMsg argument, so the fallback returns that value too.
        if (!TextUtils.isEmpty(this.mCacheErrorMsg)) {
            return this.mCacheErrorMsg;
        }
        return super.getMessage();
    }
}
