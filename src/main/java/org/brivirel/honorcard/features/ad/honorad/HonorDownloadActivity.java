/*
 * A short-lived activity that reads an integer option from its launching intent, opens one of
 * three download-install pages through DownloadInstallClient, and then finishes itself inside
 * onCreate. Option 1 rebuilds a task from a Bundle carried in a Message extra. Option 2 converts a
 * parcelable request into a task. Option 3 passes a channel and a package name straight through.
 * The other overrides report lifecycle, touch and key events to NBS instrumentation around the
 * normal framework call.
 */
package org.brivirel.honorcard.features.ad.honorad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.dlinstall.DownloadInstallClient;
import com.hihonor.dlinstall.DownloadInstallTask;
import com.hihonor.quickengine.HonorDownloadManager;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.brivirel.honorcard.features.ad.bean.HonorOpenDetailDownloadReq;

@NBSInstrumented
public class HonorDownloadActivity extends Activity {
    /**
     * Default for the extra_option extra, used when the extra is absent; it matches no branch, so
     * the activity just finishes.
     */
    public static final int OPTION_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each exit from onCreate calls activityCreateEndIns, which is why the early returns
        // repeat it before returning.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            Logger3.e("HonorDownloadActivity", "intent == null");
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        int option = intent.getIntExtra("extra_option", OPTION_NONE);
        StringLogUtils.logValue("option = ", option, "HonorDownloadActivity");
        DownloadInstallTask downloadInstallTask;
        if (option == 1) {
            // A failure anywhere in this block is caught and logged, and the activity still
            // finishes below; examples are a missing Message, an obj that is not a Bundle, or a
            // builder error.
            try {
                Message honorMessage = intent.getParcelableExtra("extra_message");
                Object objBundle = honorMessage.obj;
                Bundle bundleHonor = (Bundle) objBundle;
                String honor_package_name = bundleHonor.getString("honor_package_name");
                // The page type falls back to 1 when the bundle has no such key.
                int honorOpenPageType = bundleHonor.getInt("honor_open_page_type", 1);
                String honor_package_version = bundleHonor.getString("honor_package_rpk_version");
                // A null result casts fine; a value of another Serializable type throws
                // ClassCastException, which the catch handles.
                HonorReportListBean reportListBean = (HonorReportListBean) bundleHonor.getSerializable("reportUrlList_bean");
                downloadInstallTask = HonorDownloadManager.createDownloadTaskBuilder(getApplicationContext(), honor_package_version, honor_package_name, reportListBean).build();
                Logger3.log("HonorDownloadActivity", "openDetail createDownloadInstallTask-- success " + honor_package_name + ",return \uff1a" + downloadInstallTask);
                DownloadInstallClient.openDetailPage(this, downloadInstallTask, honorOpenPageType);

            } catch (Exception e) {
                Logger3.log("HonorDownloadActivity", "openDetail createDownloadInstallTask-- fail " + e.getMessage());
            }
        } else if (option == 2) {
            HonorOpenDetailDownloadReq honorOpenDetailDownloadReq = intent.getParcelableExtra("card_honor_open_detail_download");

            // A missing request ends the activity here, with the same finish and end-hook pair as
            // the normal exit.
            if (honorOpenDetailDownloadReq == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            Context applicationContext = getApplicationContext();
            Logger3.log("HonorDownLoadManager", "createDownloadInstallTask-- : " + honorOpenDetailDownloadReq);
            String packageName = honorOpenDetailDownloadReq.getPackageName();
            downloadInstallTask = honorOpenDetailDownloadReq.toDownloadInstallTask(applicationContext);
            Logger3.log("HonorDownLoadManager", "createDownloadInstallTask-- success " + packageName + ",return \uff1a" + downloadInstallTask);
            DownloadInstallClient.openDispatchDetailPage(this, downloadInstallTask);
        } else if (option == 3) {
            // The channel falls back to -1 when the extra is absent, and getStringExtra yields
            // null for a missing package name.
            DownloadInstallClient.openTrafficDownloadPage(this, intent.getIntExtra("honor_package_channel", -1), intent.getStringExtra("honor_package_name"));
        }
        // Once an intent is present, every option value, including unknown ones and a failed
        // option 1, ends up finished here or earlier, so the activity acts only as a launcher.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touch events are reported before normal dispatch; the handled result comes from the
        // framework.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
