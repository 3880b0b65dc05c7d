/*
 * Answers cross-process requests from card callers: onInvokeAccepted routes each Message by its
 * what code to one of three handlers. Two handlers reply through msg.replyTo with a new Message of
 * what 11, whose Bundle carries a resultCode and sometimes extra strings, and sendResult does the
 * send. The first reports whether a package's card has privacy policies. The second releases OAID
 * values only after a recommendation gate passes. The third sends no reply and stores an
 * original/replacement URL pair in the Room database. If a request is malformed or has no reply
 * target, it is logged and dropped, so the caller never gets an answer.
 */
package org.brivirel.honorcard.widgets.remote;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.hihonor.ad.oaid.HonorOaidUtils;
import com.hihonor.ad.oaid.model.OaidTransitional;
import com.hihonor.quickengine.AdLogDebug;
import com.hihonor.quickengine.CardOaidUtils;
import com.hihonor.quickengine.DatabaseHolder;
import com.hihonor.quickengine.HiBoardRecommendHelper;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.OaidResult;
import com.hihonor.quickengine.ReissueUrlInfo;
import com.hihonor.quickengine.ReissueUrlInfoDao;
import com.hihonor.quickengine.RpkInfoRepository;
import com.hihonor.quickengine.ServiceCenterRecommendHelper;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;
import com.hihonor.quickengine.common.db.RpkInfo;
import com.hihonor.quickengine.common.remote.RecommendStatus;

import java.util.List;

import org.brivirel.runtime.RemoteInvokeService;

/**
 * 二方卡片服务
 */
public class RemoteJsWidgetService extends RemoteInvokeService {

    public RemoteJsWidgetService() {
        super(true);
    }

    /**
     * Only codes 104, 105 and 148 are handled; any other code is logged and gets no reply.
     */
    @Override
    public final void onInvokeAccepted(Message msg) {
        AdLogDebug.d(new StringBuilder("onInvokeAccepted: msg.what="), msg.what, "Card.RemoteJsWidgetService");

        switch (msg.what) {
            case 104:
                doGetUserConfirmed(msg);
                break;
            case 105:
                doGetDoubleListOaid(msg);
                break;
            case 148:
                setOriginalAndNewUrlNeedReissued(msg);
                break;
            default:
                Logger3.i("Card.RemoteJsWidgetService",
                        "onInvokeAccepted: unsupported message, what=" + msg.what);
                break;
        }
    }

    /**
     * Rejected messages are logged only, and the sender receives no reply.
     */
    @Override
    public final void onInvokeRejected(Message msg) {
        Logger3.i("Card.RemoteJsWidgetService", "onInvokeRejected: msg.what=" + msg.what);
    }

    /**
     * Reply rules: 7001 when the package has no RpkInfo or an empty policy list, 8002 when the
     * privacy switcher is visible, and otherwise 8001 together with the card name and the policy
     * list as JSON. An empty package or a non-Bundle obj sends nothing.
     */
    private void doGetUserConfirmed(Message msg) {
        Logger3.e("Card.RemoteJsWidgetService", "getUserConfirmed(msg)");

        Messenger messenger = msg.replyTo;
        if (messenger == null) {
            Log.w("Card.RemoteJsWidgetService", "getUserConfirmed(msg) | messenger is null");
            return;
        }

        if (msg.obj instanceof Bundle) {
            Bundle objBundle = (Bundle) msg.obj;
            String pkg = objBundle.getString("package");

            if (TextUtils.isEmpty(pkg)) {
                Logger3.e("Card.RemoteJsWidgetService",
                        "getUserConfirmed(msg) | pkg empty!");
            } else {
                Message resultMsg = Message.obtain(null, 11);
                Bundle data = new Bundle();
                RpkInfo rpkInfo = RpkInfoRepository.getInstance().getRpkInfo(this, pkg);
                // A missing RpkInfo gives a null list, so isPrivacy is false and the 7001 branch
                // is taken.
                List<PrivacyPolicyInfo> infoList = rpkInfo != null ? rpkInfo.cardPrivacyPolicyList : null;
                boolean isPrivacy = (infoList != null) && (infoList.size() > 0);

                if (isPrivacy) {
                    boolean hasSwitcher = CardOaidUtils.isSwitcherVisible(this, pkg);

                    if (hasSwitcher) {
                        Logger3.e("Card.RemoteJsWidgetService",
                                "getUserConfirmed(msg) | pkg limit switcher exist");
                        data.putInt("resultCode", 8002);
                    } else {
                        Logger3.e("Card.RemoteJsWidgetService",
                                "getUserConfirmed(msg) | pkg limit switcher not exist");
                        data.putInt("resultCode", 8001);
                        // The reply's "package" value is the stored card name, not the pkg string
                        // the caller sent.
                        String rpkName = rpkInfo != null ? rpkInfo.cardRpkName : null;
                        String jsonString = JsonParser2.toJsonString(infoList);
                        data.putString("package", rpkName);
                        data.putString("jsonString", jsonString);
                    }
                    sendResult(messenger, resultMsg, data);
                } else {
                    Logger3.e("Card.RemoteJsWidgetService",
                            "getUserConfirmed(msg) | no privacy");
                    data.putInt("resultCode", 7001);
                    sendResult(messenger, resultMsg, data);
                }
            }
        } else {
            Logger3.e("Card.RemoteJsWidgetService",
                    "getUserConfirmed(msg) | obj not compact or null!");
        }
    }

    /**
     * setData replaces any Bundle already on msg. A RemoteException, for example when the
     * receiving process has died, is logged and swallowed, so callers cannot tell whether delivery
     * succeeded.
     */
    public final void sendResult(Messenger messenger, Message msg, Bundle data) {
        msg.setData(data);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            Logger3.i("Card.RemoteJsWidgetService", "sendResult: RemoteException");
            Logger3.debug("Card.RemoteJsWidgetService", "sendResult: " + e.toString());
        }
    }

    /**
     * The gate checks HiBoard first and consults ServiceCenter only when HiBoard is unsupported.
     * If neither is supported, the reply is 7006. A declared status of AGREE passes, any other
     * non-null status replies 7005, and a null status defers to checkRecommendation, where false
     * also replies 7005.
     */
    private void doGetDoubleListOaid(Message msg) {
        Logger3.e("Card.RemoteJsWidgetService", "getHonorOaid");
        Messenger messenger = msg.replyTo;

        if (messenger == null) {
            Log.w("Card.RemoteJsWidgetService", "getDoubleListOaid, messenger is null");
            return;
        }
        Message resultMsg = Message.obtain(null, 11);
        Bundle data = new Bundle();

        if (HiBoardRecommendHelper.isSupported(this)) {
            RecommendStatus status = HiBoardRecommendHelper.getStatus(this);
            Logger3.e("Card.RemoteJsWidgetService",
                    "getDoubleListOaid(msg) | check HiBoard Recommendation meta data | status: "
                            + status);
            // A null status means no collection policy was declared, so the client-side
            // recommendation check below decides instead.
            if (status != null) {
                if (status == RecommendStatus.AGREE) {
                    //开发者声明推荐投放广告
                } else {
                    Logger3.e(
                            "Card.RemoteJsWidgetService",
                            "getDoubleListOaid(msg) | check HiBoard Recommendation got AGREE from System.Settings");
                    data.putInt("resultCode", 7005);
                    sendResult(messenger, resultMsg, data);
                    return;
                }
            } else { //开发者声明,未定义采集策略,判断客户端声明是否推荐投放广告
                if (HiBoardRecommendHelper.checkRecommendation(this)) {
                    //客户端声明推荐投放广告
                } else {
                    Logger3.e("Card.RemoteJsWidgetService",
                            "getDoubleListOaid(msg) | check Recommendation from HiBoard");
                    data.putInt("resultCode", 7005);
                    sendResult(messenger, resultMsg, data);
                    return;
                }
            }
        } else if (ServiceCenterRecommendHelper.isSupported(this)) {
            RecommendStatus status = ServiceCenterRecommendHelper.getStatus(this);
            Logger3.e(
                    "Card.RemoteJsWidgetService",
                    "getDoubleListOaid(msg) | check ServiceCenter Recommendation meta data | status: "
                            + status);
            if (status != null) {
                if (status == RecommendStatus.AGREE) {
                    //开发者声明推荐投放广告
                } else {
                    Logger3.e(
                            "Card.RemoteJsWidgetService",
                            "getDoubleListOaid(msg) | check ServiceCenter Recommendation got AGREE from System.Settings");
                    data.putInt("resultCode", 7005);
                    sendResult(messenger, resultMsg, data);
                    return;
                }
            } else { //开发者声明,未定义采集策略,判断客户端声明是否推荐投放广告
                if (ServiceCenterRecommendHelper.checkRecommendation(this)) {
                    // 客户端声明推荐投放广告
                } else {
                    Logger3.e("Card.RemoteJsWidgetService",
                            "getDoubleListOaid(msg) | check Recommendation from ServiceCenter");
                    data.putInt("resultCode", 7005);
                    sendResult(messenger, resultMsg, data);
                    return;
                }
            }
        } else { //Unsupported Recommendation
            Logger3.e(
                    "Card.RemoteJsWidgetService",
                    "getDoubleListOaid(msg) | check Recommendation HiBoard & ServiceCenter both version un-support");
            data.putInt("resultCode", 7006);
            sendResult(messenger, resultMsg, data);
            return;
        }
        // Reached only when one of the recommendation checks above passed; every rejecting branch
        // has already replied and returned.
        Logger3.e("Card.RemoteJsWidgetService", "getDoubleListOaid(msg) | getOaid(bundle)");
        //默认到此分支，表明广告收入推荐，提供oaid
        OaidResult oaidInfo = HonorOaidUtils.getOaidResult(this, "Card.RemoteJsWidgetService");
        Logger3.debug("Card.RemoteJsWidgetService", "getOaid: " + oaidInfo.toString());
        String errorMessage = oaidInfo.getErrorMessage();
        // Failure means either no success flag or a non-null error message. A Java String switch
        // uses exact equality, so "undefined*" matches only that literal text. An unmatched
        // message, or a failure with a null message, sends a Bundle with no resultCode at all.
        if (!oaidInfo.isSuccess() || errorMessage != null) {
            if (errorMessage != null) {
                switch (errorMessage) {
                    case "err":
                        data.putInt("resultCode", 6003);
                        break;
                    case "no permission: privacy limit on":
                        data.putInt("resultCode", 6007);
                        break;
                    case "illegal arg":
                        data.putInt("resultCode", 6001);
                        break;
                    case "undefined*":
                        data.putInt("resultCode", 6002);
                        break;
                    default:
                        break;
                }
            }
        } else { //errorMsg == null && success
            // On success the reply carries 5000 plus the transitional phase value, so the caller
            // can tell which slot holds which id.
            data.putInt("resultCode", 5000);
            int phase = OaidTransitional.phase.getValue();
            Logger3.e("Card.RemoteJsWidgetService",
                    "getOaid: phase -> " + phase);

            data.putInt("oaid_transitional", phase);
            // For phases 2 and 9, "data" is getOaid() and "data2" is getOaid2(). Phase 1 swaps
            // them, with getOaid2() in "data". Any other phase sends only the code and phase, with
            // no ids.
            switch (phase) {
                case 2:
                case 9:
                {
                    String phase2_oaid_data = oaidInfo.getOaid();
                    String phase2_oaid2_data = oaidInfo.getOaid2();

                    data.putString("data", phase2_oaid_data);
                    data.putString("data2", phase2_oaid2_data);
                    break;
                }
                case 1:
                {
                    String normal_oaid_data = oaidInfo.getOaid2();
                    String limit_oaid_data = oaidInfo.getOaid();

                    data.putString("data", normal_oaid_data);
                    data.putString("data2", limit_oaid_data);
                    break;
                }
                default:
                    break;
            }
        }
        // Both the failure and success paths share this single reply, sending whatever the Bundle
        // holds at this point.
        sendResult(messenger, resultMsg, data);
    }

    /**
     * Sends no reply. The pair is stored only when both strings are non-empty; otherwise the
     * request is ignored without logging.
     */
    private void setOriginalAndNewUrlNeedReissued(Message msg) {
        if (msg.obj instanceof Bundle) {
            Bundle data = (Bundle) msg.obj;

            String original = data.getString("card_reissue_url_original");
            String replaced = data.getString("card_reissue_url_replaced");

            if (!TextUtils.isEmpty(original) && !TextUtils.isEmpty(replaced)) {
                RpkInfoRepository manager = RpkInfoRepository.getInstance();
                ReissueUrlInfo info = new ReissueUrlInfo(original, replaced);
                // Holding the RpkInfoRepository singleton serialises this write with any other code
                // that locks the same instance.
                synchronized (manager) {
                    ReissueUrlInfoDao dao =
                            (ReissueUrlInfoDao) DatabaseHolder.getDatabase(this).getReissueUrlDao();
                    RoomDatabase database = dao.database;
                    // Room rejects this call from inside a coroutine (suspending) transaction, so
                    // the write must not run in one.
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        // endTransaction in the finally block commits only if
                        // setTransactionSuccessful was reached, so a failed insert rolls back
                        // instead of leaving a partial write.
                        dao.insertionAdapter.insert(info);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
        }
    }
}
