/*
 * Client side of the card platform's account service, built on AbsRemoteManager, whose bind intent
 * targets the platform's ".action.card.ACCOUNT" action. Three Handler classes decode reply
 * messages by their what code into listener calls: 1001 and 1005 for authorization, 1002 for the
 * developer token, and 1003 and 1004 for login state. These codes and keys match the Bundles that
 * the result-sender classes build. resendMessage posts a synthetic 200 "send remote message
 * failed" reply to a given handler, so listeners get errors through the same path. One instance
 * lives in InstanceHolder and owns a worker HandlerThread.
 */
package org.brivirel.honorcard.service.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

public final class CardAccount extends AbsRemoteManager {

    /**
     * Started in the constructor, so its looper is ready as soon as the singleton exists.
     */
    public final HandlerThread handlerThread;

    private CardAccount() {
        this.handlerThread = new HandlerThread("CardAccountWorkerThread");
        this.handlerThread.start();
    }

    @Override
    public final String getRemoteName() {
        return "CardAccount";
    }

    @Override
    public final void resendMessage(int what, Handler handler) {
        StringLogUtils.logInt("handleExceptionMessage what is ", what, "CardAccount");
        // Request codes map to reply codes: 3 gives 1004, 1 gives 1001 and 2 gives 1002, each with
        // code 200. Any other value posts nothing, and the listener behind the handler then gets
        // no answer.
        if (3 == what) {
            Message messageN = new Message();
            Bundle messageData = new Bundle();
            messageData.putInt("key_is_login_error_code", 200);
            messageData.putString("key_is_login_error_message", "send remote message failed");
            messageN.setData(messageData);
            messageN.what = 1004;
            handler.sendMessage(messageN);
        } else if (1 == what) {
            Message messageN = new Message();
            Bundle messageData = new Bundle();
            messageData.putInt("key_authorization_result_code", 200);
            messageData.putString("key_authorization_result_str", "send remote message failed");
            messageN.setData(messageData);
            messageN.what = 1001;
            handler.sendMessage(messageN);
        } else if (2 == what) {
            Message messageN = new Message();
            Bundle messageData = new Bundle();
            messageData.putInt("key_developer_token_result_code", 200);
            messageData.putString("key_developer_token_result_str", "send remote message failed");
            messageN.setData(messageData);
            messageN.what = 1002;
            handler.sendMessage(messageN);
        }
    }

    @Override
    public final Intent getBindIntent() {
        // Package and action both derive from the inherited platform value; for platform "p" the
        // action is "p.action.card.ACCOUNT".
        String cardPlatform = this.platform;
        Intent bindIntent = new Intent();
        bindIntent.setPackage(cardPlatform);
        bindIntent.addCategory(Intent.CATEGORY_DEFAULT);
        bindIntent.setAction(cardPlatform + ".action.card.ACCOUNT");
        return bindIntent;
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * so the constructor and its thread start run a single time.
     */
    public static final class InstanceHolder {

        public static final CardAccount instance = new CardAccount();

        private InstanceHolder() {
        }
    }

    public static final class IsLoginHandler extends Handler {

        private final IsLoginListener isLoginListener;

        public IsLoginHandler(Looper looper, IsLoginListener isLoginListener) {
            super(looper);
            this.isLoginListener = isLoginListener;
        }

        @Override
        public void handleMessage(Message message) {
            // A message without the key reads as false, so a bare 1003 reports not logged in.
            if (message.what == 1003) {
                boolean isLogin = message.getData()
                        .getBoolean("key_is_login_result");
                FlagLogger.logBoolean("IsLoginHandler::handleMessage: isLogin=", isLogin, "CardAccount");
                if (isLoginListener != null) {
                    isLoginListener.onResult(isLogin);
                }
            } else if (message.what == 1004) {
                Bundle messageData = message.getData();
                // A missing code reads as 0 and a missing message as null; resendMessage always
                // fills both with 200 and its text.
                int errorCode = messageData.getInt("key_is_login_error_code");
                String errorMsg = messageData.getString("key_is_login_error_message");
                Logger3.info("CardAccount", "IsLoginHandler::handleMessage: errorCode="
                        + errorCode + ", errorMessage=" + errorMsg);
                if (isLoginListener != null) {
                    isLoginListener.onError(errorCode, errorMsg);
                }
            }
        }
    }

    public static final class AuthorizationHandler extends Handler {

        private final AuthorizationListener authorizationListener;

        public AuthorizationHandler(Looper looper,
                AuthorizationListener authorizationListener) {
            super(looper);
            this.authorizationListener = authorizationListener;
        }

        @Override
        public void handleMessage(Message message) {
            // Other what values are ignored, and with a null listener a 1001 or 1005 message is
            // consumed without effect.
            if (message.what == 1001) {
                Bundle messageData = message.getData();
                int resultCode = messageData.getInt("key_authorization_result_code");
                String resultStr = messageData.getString("key_authorization_result_str");
                StringLogUtils.logInt("AuthorizationHandler::handleMessage: resultCode=",
                        resultCode, "CardAccount");
                if (authorizationListener != null) {
                    authorizationListener.onAuthorizationResult(resultCode, resultStr);
                }
            } else if (message.what == 1005) {
                if (authorizationListener != null) {
                    authorizationListener.onStartAuthorization();
                }
            }
        }
    }

    public static final class DeveloperTokenHandler extends Handler {

        private final DeveloperTokenListener developerTokenListener;

        public DeveloperTokenHandler(Looper looper, DeveloperTokenListener developerTokenListener) {
            super(looper);
            this.developerTokenListener = developerTokenListener;
        }

        @Override
        public void handleMessage(Message message) {
            // Only 1002 is handled here; a missing code reads as 0, which listeners treat as
            // success.
            if (message.what == 1002) {
                Bundle messageData = message.getData();
                int resultCode = messageData
                        .getInt("key_developer_token_result_code");
                String resultStr = messageData.getString("key_developer_token_result_str");
                StringLogUtils.logInt("DeveloperTokenHandler::handleMessage: resultCode=",
                        resultCode, "CardAccount");
                if (developerTokenListener != null) {
                    developerTokenListener.onDeveloperTokenResult(resultCode, resultStr);
                }
            }
        }
    }

    /**
     * Result codes used by the account helpers: 0 with an authorization code, 200 with an error
     * text, or 201 with "user denied".
     */
    public interface AuthorizationListener {

        void onAuthorizationResult(int resultCode, String resultStr);

        void onStartAuthorization();
    }

    public interface DeveloperTokenListener {

        void onDeveloperTokenResult(int resultCode, String resultStr);
    }

    /**
     * onResult reports the login state and onError reports a failure with a code, such as 200 from
     * resendMessage.
     */
    public interface IsLoginListener {

        void onResult(boolean isLogin);

        void onError(int errorCode, String errorMsg);
    }
}
