/*
 * Builds a semicolon-separated cookie string from the login and account data held by MiniAppProxy.
 * The single static method reads values from MiniAppProxy, ChannelProxy and QUAUtil and formats
 * each as name=value. It joins them in a fixed order: the optional pay-auth fields, then the
 * optional client-info fields, then login_type, login_appid, login_sig, login_uin and uin.
 * ext_info comes last and has no trailing semicolon.
 */
package com.hihonor.quickengine;

import android.net.Uri;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.utils.DebugUtil;
import com.tencent.qqmini.sdk.utils.QUAUtil;

import java.util.Map;

import org.json.JSONObject;

public final class CookieUtil {
    /**
     * Returns null inside the QQ app. withPayAuth adds openid, openkey and accesstoken; withClientInfo adds platform,
     * qua, app_name and deviceinfo.
     */
    public static String buildCookie(boolean withPayAuth, boolean withClientInfo) {
        String loginSigText;
        MiniAppProxy miniAppProxy = (MiniAppProxy) ProxyManager.get(MiniAppProxy.class);
        boolean isQQApp = QUAUtil.isQQApp();
        String extInfoJson = null;
        // When QUAUtil.isQQApp is true no cookie is built. The proxy has already been looked up,
        // but none of its getters have been called.
        if (isQQApp) {
            return null;
        }
        int loginType = miniAppProxy.getLoginType();
        String payOpenId = miniAppProxy.getPayOpenId();
        String openSdkAppId = miniAppProxy.getOpenSdkAppId();
        byte[] loginSig = miniAppProxy.getLoginSig();
        String account = miniAppProxy.getAccount();
        String loginTypePart = MiscUtils2.concatInt("login_type=", loginType);
        String loginAppIdPart = LogHelper.concat("login_appid=", openSdkAppId);
        // A missing login signature becomes an empty value, giving "login_sig=" rather than
        // "login_sig=null". The bytes are decoded with the platform default charset.
        if (loginSig == null) {
            loginSigText = "";
        } else {
            loginSigText = new String(loginSig);
        }
        String loginSigPart = "login_sig=".concat(loginSigText);
        String loginUinPart = LogHelper.concat("login_uin=", account);
        String uinPart = LogHelper.concat("uin=", payOpenId);
        StringBuilder sb = new StringBuilder("ext_info=");
        // The proxy is looked up again here. The ext info map is written as a JSON object, and a
        // null map or a serialization failure leaves ext_info empty.
        Map<String, String> extInfo = ((MiniAppProxy) ProxyManager.get(MiniAppProxy.class)).getExtInfo();
        if (extInfo != null) {
            try {
                extInfoJson = new JSONObject(extInfo).toString();
            } catch (Exception e) {
                QMLog.e("CookiesUtil", "wrapExtInfo: failed.", e);
            }
        }
        if (extInfoJson == null) {
            extInfoJson = "";
        }
        sb.append(extInfoJson);
        String extInfoPart = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        if (withPayAuth) {
            String payOpenKey = miniAppProxy.getPayOpenKey();
            String payAccessToken = miniAppProxy.getPayAccessToken();
            String openIdPart = LogHelper.concat("openid=", payOpenId);
            String openKeyPart = LogHelper.concat("openkey=", payOpenKey);
            // Plain string concatenation writes a null access token as the text "null".
            String accessTokenPart = "accesstoken=" + payAccessToken;
            sb2.append(openIdPart);
            sb2.append(";");
            PathBuilder.appendAll(sb2, openKeyPart, ";", accessTokenPart, ";");
        }
        if (withClientInfo) {
            String platformPart = "platform=" + miniAppProxy.getPlatformId();
            // Only the app name is percent-encoded. Platform, qua and deviceinfo are inserted
            // exactly as returned.
            String appNamePart = "app_name=" + Uri.encode(miniAppProxy.getAppName(), "UTF-8");
            String quaPart = "qua=" + QUAUtil.getQUA();
            String deviceInfoPart = "deviceinfo=" + ((ChannelProxy) ProxyManager.get(ChannelProxy.class)).getDeviceInfo();
            sb2.append(platformPart);
            sb2.append(";");
            PathBuilder.appendAll(sb2, quaPart, ";", appNamePart, ";");
            sb2.append(deviceInfoPart);
            sb2.append(";");
        }
        // The login fields always follow the optional groups. For example, with withPayAuth false
        // and withClientInfo true the result reads
        // platform=..;qua=..;app_name=..;deviceinfo=..;login_type=..;login_appid=..;login_sig=..;login_uin=..;uin=..;ext_info={..}.
        PathBuilder.appendAll(sb2, loginTypePart, ";", loginAppIdPart, ";");
        PathBuilder.appendAll(sb2, loginSigPart, ";", loginUinPart, ";");
        sb2.append(uinPart);
        sb2.append(";");
        // ext_info is appended without a trailing separator, so the result ends in "}" or in
        // "ext_info=", never in a semicolon.
        sb2.append(extInfoPart);
        if (DebugUtil.isDebugVersion()) {
            QMLog.w("CookiesUtil", "setCookieIfNeed: cookie=" + sb2.toString());
        }
        return sb2.toString();
    }
}
