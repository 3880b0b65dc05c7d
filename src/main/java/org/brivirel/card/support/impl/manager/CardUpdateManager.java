/*
 * Asks a content provider whether a card package has a newer version and, if it does, starts the
 * download and reports the outcome to a MessageCallBack as a single integer status.
 * checkHasNewVersion queries the provider and then hands off to download. download races a
 * five-second timeout against the installer's result on a main-looper handler, so only the first
 * of the two reaches the callback. A successful download also asks the provider to clear the
 * card's tag. Separately, liteCards keeps a timestamp per URI that limits lite card checks to one
 * per hour.
 */
package org.brivirel.card.support.impl.manager;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.card.api.DownloadListener;
import org.brivirel.honorcard.card.remote.CardInstaller;
import org.brivirel.honorcard.common.json.CardJsonObject;
import org.brivirel.honorcard.runtime.Runtime;

public class CardUpdateManager {
    public static final String METHOD_CHECK_HAS_NEW_VERSION = "method_check_has_new_version";
    public static final String METHOD_REMOVE_CARD_TAG = "method_remove_card_tag";
    /**
     * Delay in milliseconds before the handler created in download reports a timeout.
     */
    public static final Long MESSAGE_DOWNLOAD_TIME_OUT = 5000L;

    public static final String KEY_PACKAGE_INFO = "key_package_info";
    public static final String CODE_RESULT = "resultCode";
    public static final String KEY_PACKAGE_NAME = "key_package_name";

    /**
     * Handler message codes for the timeout and result messages posted in download, followed by
     * the statuses given to the callback for success, failure and timeout.
     */
    public static final int MESSAGE_DOWNLOAD_WHAT = 3;
    public static final int MESSAGE_SUCCESS_WHAT = 4;
    public static final int MESSAGE_STATUS_SUCCESS = 5;
    public static final int MESSAGE_STATUS_FAIL = 6;
    public static final int MESSAGE_STATUS_TIME_OUT = 9;

    /**
     * Values of resultCode returned by the provider; any code other than RPK_HAS_NEW_VERSION is
     * passed straight to the callback.
     */
    public static final int RPK_HAS_NEW_VERSION = 1;
    public static final int RPK_NO_NEW_VERSION = 0;
    /**
     * These are combined in download into the version argument: 1_000_000_000 + 2 * 100_000_000 =
     * 1_200_000_000.
     */
    public static final int VER_AS_CMD_REQUEST_BASE = 1_000_000_000;
    public static final int VER_AS_CMD_COMAND_BASE = 100_000_000;
    public static final int ACT_RATE_INSTALL = 2;

    private CardUpdateManager() {
    }

    public boolean checkHasNewVersion(@NonNull String pkg, int newVer, int source,
                                      int maxAnnoatation, MessageCallBack onMessageCallBack) {
        // Same as the full overload, with isNeedTime set to false.
        return checkHasNewVersion(pkg, newVer, source, maxAnnoatation, onMessageCallBack, false);
    }

    /**
     * Returns true only when the provider reports a new version and download has been started. In
     * every other case the callback has already received a status, so onMessageCallBack must not
     * be null.
     */
    public boolean checkHasNewVersion(@NonNull String pkg, int newVer, int source,
                                      int maxAnnoatation, MessageCallBack onMessageCallBack, Boolean isNeedTime) {
        Logger3.info("Card.CardUpdateManager", "checkHasNewVersion(request, callback) "
                + " pkg=" + pkg + "  versionCode=" + newVer);
        ContentResolver contentResolver = Runtime.Holder.INSTANCE.getContext().getContentResolver();
        Bundle bundle = new Bundle();
        CardJsonObject json = new CardJsonObject();

        // A failure while filling the JSON is only logged, and the request is still sent with
        // whatever fields were added.
        try {
            json.put(pkg, "packageName");
            json.putInt(newVer, "versionCode");
            json.put(isNeedTime, "isNeedTime");
        } catch (Exception e) {
            Logger3.error("Card.CardUpdateManager", "checkHasNewVersion: occurs exception");
            Logger3.debug("Card.CardUpdateManager", e.toString());
        }

        bundle.putString(KEY_PACKAGE_INFO, json.toString());
        Bundle call = null;
        try {
            call = contentResolver.call(Uri.parse("content://com.hihonor.quickengine.provider.CommonCallProvider"),
                    METHOD_CHECK_HAS_NEW_VERSION, "", bundle);
        } catch (Exception e) {
            Logger3.error("Card.CardUpdateManager", "content provider no find: occurs exception");
        }
        // A null bundle, from a missing provider or a thrown exception, is reported as
        // MESSAGE_STATUS_FAIL. A non-null result other than 1, such as 0 for no new version, is
        // forwarded unchanged.
        if (null != call) {
            int code = call.getInt(CODE_RESULT);
            if (code == RPK_HAS_NEW_VERSION) {
                download(pkg, source, maxAnnoatation, onMessageCallBack);
                return true;
            } else {
                onMessageCallBack.onMessage(code);
            }
        } else {
            onMessageCallBack.onMessage(MESSAGE_STATUS_FAIL);
        }
        return false;
    }

    /**
     * Holds the single instance, which is created when Holder is first loaded.
     */
    public static class Holder {
        public static final CardUpdateManager instance = new CardUpdateManager();

        private Holder() {
        }
    }

    public static CardUpdateManager getInstance() {
        return Holder.instance;
    }

    /**
     * Maps a lite card URI to its last check time; removeLiteCardKey drops an entry so the next
     * check for that URI is not throttled.
     */
    public final ConcurrentHashMap<String, LiteCardUpadte> liteCards = new ConcurrentHashMap<>();

    public synchronized void checkLiteCardUpdate(String uri, int source) {

        Logger3.debug("Card.CardUpdateManager", "checkLiteCardUpdate " + uri);

        if (TextUtils.isEmpty(uri)) {
            return;
        }

        // An existing entry limits checks to one per hour (3,600,000 ms). With the last check at
        // time t, a call at t plus 30 minutes returns early, while a call at t plus 61 minutes
        // stamps the new time and proceeds.
        LiteCardUpadte card = liteCards.get(uri);
        if (card != null) {
            long interval = 1000 * 60 * 60;
            long lastCheckTime = card.lastCheckTime;

            if ((System.currentTimeMillis() - lastCheckTime) < interval) {
                Logger3.debug("Card.CardUpdateManager", "lite card check-interval-time less than default-interval-time");
                return;
            }

            card.lastCheckTime = System.currentTimeMillis();
        }

        // The first call for a URI records the current time, so any further call within the hour
        // is skipped.
        if (card == null) {
            liteCards.put(uri, new LiteCardUpadte(uri, System.currentTimeMillis()));
        }

        AppExecutors.Work.executor.execute(() -> {
            String path = Uri.parse(uri).getQueryParameter("path");
        });
    }

    /**
     * Only the check time is kept for each URI.
     */
    public class LiteCardUpadte {
        public long lastCheckTime;

        public LiteCardUpadte(String uri, long lastCheckTime) {
            this.lastCheckTime = lastCheckTime;
        }
    }

    public void download(String pkg, int downloadAnnoatation, int backgroundDownloadAnnoatation,
                         MessageCallBack onMessageCallBack) {
        // The timeout message is posted first. Whichever of it or the installer's result message H
        // handles first decides the single status the callback sees, and the other is ignored.
        Handler handler = new H(Looper.getMainLooper(), onMessageCallBack);
        handler.sendEmptyMessageDelayed(MESSAGE_DOWNLOAD_WHAT, MESSAGE_DOWNLOAD_TIME_OUT);
        CardInstaller.Holder.INSTANCE.download(pkg, VER_AS_CMD_REQUEST_BASE + ACT_RATE_INSTALL * VER_AS_CMD_COMAND_BASE,
                downloadAnnoatation, backgroundDownloadAnnoatation, new DownloadListener() {
            @Override
            public void onDownloadResult(String pkg, int status, int errorCode) {
                Logger3.info("Card.CardUpdateManager", pkg + " | download: " + status + " | errorCode: " + errorCode);
                // Status 0 means success. The tag is cleared before the result message is posted,
                // and arg1 carries the raw status for H to map.
                if (status == 0) {
                    // 下载成功后清除该卡片上的标识
                    CardUpdateManager.getInstance().removeCardTag(pkg);
                }
                handler.obtainMessage(MESSAGE_SUCCESS_WHAT, status, 0).sendToTarget();
            }
        });

    }
    public void removeCardTag(String packageName) {
        ContentResolver contentResolver = Runtime.Holder.INSTANCE.getContext().getContentResolver();

        // Any exception from the provider call is logged and swallowed, so callers get no sign of
        // failure.
        Bundle bundle = BundleFactory.create(KEY_PACKAGE_NAME, packageName);
        Bundle call = null;
        try {
            call = contentResolver.call(Uri.parse("content://com.hihonor.quickengine.provider.CommonCallProvider"),
                    METHOD_REMOVE_CARD_TAG, "", bundle);
        } catch (Exception e) {
            Logger3.error("Card.CardUpdateManager", "content provider no find: occurs exception");
        }

        if (null != call) {
            call.getInt(CODE_RESULT);
        }
    }

    public void removeLiteCardKey(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            liteCards.remove(uri);
        }
    }

    /**
     * A handler created for each download whose isSendMessage flag makes it deliver at most one
     * status to the callback, even when both the timeout and the result message arrive.
     */
    @NBSInstrumented
    public static class H extends Handler {
        MessageCallBack messageCallBack;
        Boolean isSendMessage = false;

        public H(Looper looper, MessageCallBack messageCallBack) {
            super(looper);
            this.messageCallBack = messageCallBack;
        }

        @Override
        public synchronized void handleMessage(Message msg) {
            // A timeout reports MESSAGE_STATUS_TIME_OUT. A result maps arg1 of 0 to
            // MESSAGE_STATUS_SUCCESS and anything else to MESSAGE_STATUS_FAIL; for example, status
            // 3 gives 6.
            if (msg.what == MESSAGE_DOWNLOAD_WHAT && null != messageCallBack && !isSendMessage) {
                messageCallBack.onMessage(MESSAGE_STATUS_TIME_OUT);
                isSendMessage = true;
            }
            if (msg.what == MESSAGE_SUCCESS_WHAT && null != messageCallBack && !isSendMessage) {
                messageCallBack.onMessage(msg.arg1 == 0 ? MESSAGE_STATUS_SUCCESS : MESSAGE_STATUS_FAIL);
                isSendMessage = true;
            }
        }
    }

    /**
     * Receives one integer status: either a provider result code or 5, 6 or 9 from this class.
     */
    public interface MessageCallBack {
        void onMessage(int message);
    }
}
