package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.common.db.RpkInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.brivirel.honorcard.widgets.ad.OaidDiv;
import org.brivirel.honorcard.widgets.ad.activity.CardOaidDialogActivity;

/**
 * Routes a click on a card component to the handler selected by caseIndex. Case 9, the oaid-div:
 * listens for the OAID result broadcast (OaidResultReceiver) and opens the consent dialog with the
 * card's privacy policies; the dialog broadcasts the outcome. A card without policies gets the
 * receiver's failure at once, and nothing listens.
 */
public final class ComponentClickListener implements View.OnClickListener {
    private static final String TAG = "OaidDiv";
    private final Object target;
    private final int caseIndex;

    public ComponentClickListener(Object target, int caseIndex) {
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (caseIndex == 9) {
            onOaidDivClick((OaidDiv) target);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private static void onOaidDivClick(OaidDiv div) {
        Context context = div.mContext;
        String pkg = div.getPackageName();
        if (context == null || TextUtils.isEmpty(pkg)) {
            Logger3.warn(TAG, "onClick: no context or package");
            return;
        }
        div.lastTime = SystemClock.elapsedRealtime();
        // The policies are read from the database, away from the main thread.
        AppExecutors.IoHolder.EXECUTOR.execute(() -> {
            RpkInfo rpkInfo = RpkInfoRepository.getInstance().getRpkInfo(context, pkg);
            if (rpkInfo == null || rpkInfo.cardPrivacyPolicyList == null || rpkInfo.cardPrivacyPolicyList.isEmpty()) {
                AppExecutors.MainThread.EXECUTOR.execute(() -> new OaidResultReceiver(div, pkg)
                        .onReceive(context, new Intent("org.brivirel.action.CARD_OAID_CLICK")));
                return;
            }
            if (div.receiver == null) {
                div.receiver = new OaidResultReceiver(div, pkg);
                ContextCompat.registerReceiver(context, div.receiver,
                        new IntentFilter("org.brivirel.action.CARD_OAID_CLICK"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            Intent intent = new Intent(context, CardOaidDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pkg", pkg);
            intent.putExtra("pkgName", rpkInfo.cardRpkName);
            intent.putExtra("privacyJson", JsonParser2.toJsonString(rpkInfo.cardPrivacyPolicyList));
            context.startActivity(intent);
        });
    }
}
