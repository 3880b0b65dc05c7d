/*
 * Reads the advertising identifier (OAID) through AdvertisingIdClient on a worker thread.
 * getOaidInfo does the lookup and turns a missing result or any exception into an unsuccessful
 * OaidInfo. getOaidResult repackages that as a SimpleOaidResult. getOaid reduces it to one string,
 * choosing the current or legacy id by device type. Both getOaidInfo and getOaid throw
 * GetOaidOnUiThreadException on the main thread, since the lookup runs on the caller's thread.
 */
package com.hihonor.ad.oaid;

import android.content.Context;
import android.os.Looper;

import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.hihonor.quickengine.EmptyOaidResult;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.OSUtils;
import com.hihonor.quickengine.OaidInfo;
import com.hihonor.quickengine.OaidResult;
import com.hihonor.quickengine.SimpleOaidResult;

/**
 * OAID获取
 */
public final class HonorOaidUtils {

    /**
     * 在主线程上获取 OAID 时抛出的异常。
     */
    public static class GetOaidOnUiThreadException extends RuntimeException {
        public GetOaidOnUiThreadException() {
            super("Can not do getOaid on ui thread!!!");
        }
    }

    /**
     * 获取 OAID 的结果对象。不能在主线程上调用。
     *
     * @param context      应用上下文。
     * @param callingClass 调用者类名。用于区分日志的不同来源。
     * @return OaidResult；context 为空时返回空结果
     */
    public static OaidResult getOaidInfo(Context context, String callingClass) {
        Logger3.info(callingClass, "HonorOaidUtils.getOaid(context): on thread -> " + Thread.currentThread());

        // A null context returns before the thread check, so this case does not throw even on the
        // main thread.
        if (context == null) {
            return EmptyOaidResult.INSTANCE;
        }

        // 不能在主线程上执行：
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Logs a warning naming the caller, then refuses to run the lookup on the UI thread.
            Logger3.warn("HonorOaidUtils", callingClass.concat(" has a invocation getOaid() on Main thread!!!"));
            throw new GetOaidOnUiThreadException();
        }

        Logger3.info(callingClass, "getHonorOaid(context)");
        boolean success = false;
        boolean isLimit = false;
        String oaid = null;

        long begin = System.currentTimeMillis();
        try {
            // Any exception from the client is caught below, leaving success false and oaid null.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A null info is also treated as failure; the elapsed time is logged only on success.
            if (advertisingIdInfo != null) {
                success = true;
                isLimit = advertisingIdInfo.isLimit;
                oaid = advertisingIdInfo.id;
                Logger3.debug(callingClass,
                        "getHonorOaid hn | id=" + advertisingIdInfo.id + ", isLimit=" + advertisingIdInfo.isLimit);
                Logger3.info(callingClass, "getHonorOaid hn | cost:"
                        + (System.currentTimeMillis() - begin));
            }
        } catch (Exception e) {
            Logger3.info(callingClass, "getAdvertisingIdInfo hn Exception: " + e.toString());
        }

        // Outcomes: info returned gives (id, true, isLimit); null info or an exception gives
        // (null, false, false).
        return new OaidInfo(oaid, success, isLimit);
    }

    /**
     * 获取 OAID 的结果对象。
     * <p>本方法在调用者所在线程里执行，请确保你的调用是在子线程中；
     * context 不为空且在主线程上调用时抛出 {@link GetOaidOnUiThreadException}。</p>
     *
     * @param context      应用上下文。
     * @param callingClass 调用者类名。
     * @return OaidResult
     */
    public static OaidResult getOaidResult(Context context, String callingClass) {
        if (context == null) {
            return EmptyOaidResult.INSTANCE;
        }
        // Success, limit flag and id are copied field by field into a SimpleOaidResult.
        OaidResult oaidResult = getOaidInfo(context, callingClass);
        boolean success = oaidResult.isSuccess();
        boolean isLimit = oaidResult.isLimit();
        String oaid = oaidResult.getOaid();
        return new SimpleOaidResult(oaid, success, isLimit);
    }

    /**
     * 本方法在调用者所在线程里执行，请确保你的调用是在子线程中。
     * <p>在主线程上调用时抛出异常 {@link GetOaidOnUiThreadException}。</p>
     *
     * @param context 应用上下文。
     * @return OAID 或空字符串
     */
    public static String getOaid(Context context) {
        final String clazz = "HonorOaidUtils";
        Logger3.debug(clazz, "getSingleOaid() | on thread -> " + Thread.currentThread());

        // 不能在主线程上执行：
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger3.warn(clazz, "Invocation getSingleOaid() on Main thread!!!");
            throw new GetOaidOnUiThreadException();
        }
        OaidResult oaidResult = getOaidInfo(context, clazz);
        if (!oaidResult.isSuccess()) {
            Logger3.debug(clazz, "getOaid() | oaid fetched fail!");
            // A failed lookup yields an empty string, never null.
            return "";
        }
        String oaidRes;
        // 新设备时使用新的 OAID
        if (OSUtils.isNewDevice()) {
            // On a new device, an empty string means the limit flag is set; otherwise the current
            // id is returned.
            if (oaidResult.isLimit()) {
                Logger3.debug(clazz, "getOaid() | [Limit] hnOaid fetched fail!");
                return "";
            }
            oaidRes = oaidResult.getOaid();
            MiscUtils3.logConcat("getOaid() | hnOaid: ", oaidRes, clazz);
            return oaidRes;
        }

        // 否则使用旧的 OAID
        if (oaidResult.isLegacyLimit()) {
            Logger3.debug(clazz, "getOaid() | [Limit] hwOaid fetched fail!");
            return "";
        }
        // On other devices the legacy limit flag and legacy id decide the result instead.
        oaidRes = oaidResult.getLegacyOaid();
        MiscUtils3.logConcat("getOaid() | hwOaid: ", oaidRes, clazz);
        return oaidRes;
    }
}
