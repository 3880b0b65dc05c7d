/*
 * Records in the background which app id is active for this launcher slot. It does this by
 * updating a content provider row at the "active" URI, whose _id is LauncherActivity.sLaunchIndex.
 * The trace opened in doInBackground is closed in onPostExecute under the same package and key.
 * The task's result is true only when the provider reports at least one updated row.
 */
package org.brivirel;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.hihonor.quickengine.AnalyticsReporter;
import com.hihonor.quickengine.BaseTask;
import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.UriHelper;

public final class ActiveAppTask extends BaseTask<Boolean> {
    final LauncherActivity launcher;
    final String pkg;

    public ActiveAppTask(LauncherActivity launcherActivity, String pkg) {
        this.launcher = launcherActivity;
        this.pkg = pkg;
    }

    @Override // com.hihonor.quickengine.BaseTask
    public Boolean doInBackground() {
        AnalyticsReporter.instance.startTrace(this.pkg, "LauncherActivity#activeApp");
        Context context = this.launcher.getApplicationContext();
        // The static launch index picks which provider row is updated.
        int i = LauncherActivity.sLaunchIndex;
        String appId = this.launcher.getActiveAppId();
        Uri uri = UriHelper.buildUri(context, "active");
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Integer.valueOf(i));
        contentValues.put("appId", appId);
        // The -1 remains if update throws, so a failed call yields false just like zero updated
        // rows.
        int updateCount = -1;
        try {
            updateCount = context.getContentResolver().update(uri, contentValues, null, null);
        } catch (Exception e) {
            // The exception is logged and swallowed, so a provider error never escapes the task.
            BitmapLog.error("Launcher", "failed to update by uri.");
        }
        return updateCount > 0;
    }

    @Override // com.hihonor.quickengine.BaseTask
    public void onPostExecute(Boolean bool) {
        AnalyticsReporter.instance.endTrace(this.pkg, "LauncherActivity#activeApp");
        // The result is unboxed but otherwise unused; only the trace end has an effect here.
        bool.booleanValue();
    }
}
