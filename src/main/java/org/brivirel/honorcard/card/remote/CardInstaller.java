package org.brivirel.honorcard.card.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.InstallFlagFiles;
import com.hihonor.quickengine.Logger3;

import org.brivirel.card.api.DownloadListener;
import org.brivirel.card.api.InstallListener;
import org.brivirel.honorcard.runtime.Runtime;

/**
 * Asks the card platform's install service to install or download a card package (request 2),
 * from the process that shows the card. Results come back to an InstallHandler on the main
 * thread; when the service can't be reached the request is answered as failed.
 */
public final class CardInstaller extends AbsRemoteManager {
    private static final String TAG = "CardInstaller";
    /** The request that installs or downloads a package. */
    public static final int MSG_INSTALL = 2;
    /** The answer to MSG_INSTALL: its data holds package, resultCode, errorCode, errorMessage. */
    public static final int MSG_INSTALL_RESULT = 12;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int ERROR_SERVICE_UNAVAILABLE = 1700;

    /** Told how one install request ended. */
    public interface ResultCallback {
        void onResult(String pkg, int resultCode, int errorCode, String errorMessage);
    }

    /** Hands the answer of one request to its callback. */
    public static final class InstallHandler extends Handler {
        private final String packageName;
        private final ResultCallback callback;

        public InstallHandler(String packageName, ResultCallback callback, Looper looper) {
            super(looper);
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_INSTALL_RESULT) {
                return;
            }
            Bundle data = msg.getData();
            String pkg = data.getString("package", packageName);
            int resultCode = data.getInt("resultCode", RESULT_FAILURE);
            int errorCode = data.getInt("errorCode", ERROR_SERVICE_UNAVAILABLE);
            String errorMessage = data.getString("errorMessage");
            Logger3.info(TAG, "install result: pkg=" + pkg + ", resultCode=" + resultCode + ", errorCode=" + errorCode);
            callback.onResult(pkg, resultCode, errorCode, errorMessage);
        }

        /** Answers the request as failed because the install service could not be reached. */
        void fail() {
            Message msg = obtainMessage(MSG_INSTALL_RESULT);
            Bundle data = new Bundle();
            data.putString("package", packageName);
            data.putInt("resultCode", RESULT_FAILURE);
            data.putInt("errorCode", ERROR_SERVICE_UNAVAILABLE);
            data.putString("errorMessage", "install service unavailable");
            msg.setData(data);
            sendMessage(msg);
        }
    }

    public static final class Holder {
        public static final CardInstaller INSTANCE = new CardInstaller();

        private Holder() {
        }
    }

    private CardInstaller() {
    }

    @Override
    public String getRemoteName() {
        return "CardInstaller";
    }

    /** The platform's install service, bound by its action as the platform's other card services. */
    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setPackage(platform);
        intent.setAction(platform + ".action.card.INSTALL");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /** Binding is retried on the timer and, when it gives up, the request is answered as failed. */
    @Override
    public boolean needsBindTimeout() {
        return false;
    }

    @Override
    public void resendMessage(int what, Handler resultHandler) {
        Logger3.error(TAG, "request " + what + " could not be sent");
        if (resultHandler instanceof InstallHandler) {
            ((InstallHandler) resultHandler).fail();
        }
    }

    /**
     * Installs the given version of a package. installFlag and source go to the service as they
     * are given. A failed install drops the package's install flag, so no read waits for its files.
     */
    public void installVersion(String pkg, int versionCode, int installFlag, int source, InstallListener listener) {
        InstallHandler handler = new InstallHandler(pkg,
                (resultPkg, resultCode, errorCode, errorMessage) -> {
                    if (resultCode != RESULT_SUCCESS) {
                        InstallFlagFiles.getInstallFlagFile(Runtime.Holder.INSTANCE.getContext(), pkg).delete();
                    }
                    if (listener != null) {
                        listener.onInstallResult(resultPkg, resultCode, errorCode, errorMessage);
                    }
                }, Looper.getMainLooper());
        sendRequest(MSG_INSTALL, buildRequest(pkg, versionCode, installFlag, source), new Messenger(handler), handler);
    }

    /**
     * Downloads a package for a later install. versionCode may carry a command for the service, as
     * CardUpdateManager builds it.
     */
    public void download(String pkg, int versionCode, int downloadFlag, int backgroundFlag, DownloadListener listener) {
        InstallHandler handler = new InstallHandler(pkg,
                (resultPkg, resultCode, errorCode, errorMessage) -> {
                    if (listener != null) {
                        listener.onDownloadResult(resultPkg, resultCode, errorCode);
                    }
                }, Looper.getMainLooper());
        Bundle request = buildRequest(pkg, versionCode, downloadFlag, backgroundFlag);
        request.putBoolean("downloadOnly", true);
        sendRequest(MSG_INSTALL, request, new Messenger(handler), handler);
    }

    private Bundle buildRequest(String pkg, int versionCode, int flag, int source) {
        Bundle bundle = new Bundle();
        bundle.putString("package", pkg);
        bundle.putInt("versionCode", versionCode);
        bundle.putInt("flag", flag);
        bundle.putInt("source", source);
        bundle.putString("calling_package", context.getPackageName());
        return bundle;
    }
}
