/*
 * Bridges a Kotlin two-argument callback to a MiniCmdCallback, packing the privacy agreement into
 * a Bundle and passing the success flag alongside it.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrivacyAgreementCmdCallback implements Function2<Boolean,UserPrivacyAgreement, Unit> {
    public final MiniCmdCallback cb2;
    public PrivacyAgreementCmdCallback(MiniCmdCallback cb2) {
        this.cb2 = cb2;
    }
    @Override
    public Unit invoke(Boolean apiInvoke,UserPrivacyAgreement userPrivacyAgreement) {
        // With no callback the result is silently dropped.
        if (cb2 != null) {
            Bundle agreementBundle = new Bundle();
            agreementBundle.putParcelable("key_mini_game_user_privacy_agreement", userPrivacyAgreement);
            try { // 跨进程回调
                // A RemoteException from the other process is logged rather than rethrown.
                cb2.onCmdResult(apiInvoke, agreementBundle);
            } catch (RemoteException e) {
                QMLog.e("MiniGameCmdProxyImpl", "onReceiveQueryUserPrivacyCmd callback throw:", e);
            }
        }
        return null;
    }
}
