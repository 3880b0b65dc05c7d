/*
 * Shows a dialog for picking a map app to handle a request. It lists only the map apps found to be
 * installed. When none are found, it offers an install prompt instead and reports an error to the
 * request's callback. Either way, the dialog is kept in a field shared with dismissDialog and
 * RetryChooserTask, and a retry listener stays attached to the request while the dialog is open.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.brivirel.features.R;

public final class MapAppChooser implements MapLauncher {

    public CustomDialog dialog;

    @Override
    public final void showMapChooser(
            Activity activity, RequestInfo requestInfo, ActionRequest actionRequest) {
        ArrayList arrayList = new ArrayList();
        // Each check adds the display label for one known map package, and the order of the checks
        // sets the order of the list.
        if (AppInstallChecker.isInstalled(activity, "com.baidu.BaiduMap")) {
            arrayList.add(activity.getResources().getString(R.string.baidu_map));
        }
        if (AppInstallChecker.isInstalled(activity, "com.autonavi.minimap")) {
            arrayList.add(activity.getResources().getString(R.string.a_map));
        }
        if (!TextUtils.isEmpty(null) && AppInstallChecker.isInstalled(activity, "com.tencent.map")) {
            arrayList.add(activity.getResources().getString(R.string.qq_map));
        }
        if (arrayList.size() > 0) {
            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
            dialog = new CustomDialog(activity);
            dialog.setContentView(R.layout.map_list_layout);
            // Adds a button labelled with the shared cancel string and no click listener.
            dialog.setButton(-2, R.string.features_dlg_shortcut_cancel, null);
            HwRecyclerView recyclerView =
                    (com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView)
                            dialog.findViewById(R.id.map_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            MapAppAdapter mapAppAdapter = new MapAppAdapter(activity);
            mapAppAdapter.items = Arrays.asList(strArr);
            // The click listener carries this chooser, the activity, the request info and the
            // request into each item click.
            mapAppAdapter.itemClickListener = new MapItemClickListener(this, activity, requestInfo, actionRequest);
            recyclerView.setAdapter(mapAppAdapter);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            String[] strArr2 = {activity.getResources().getString(R.string.install_baidu_map_tip)};
            dialog = new CustomDialog(activity);
            dialog.setContentView(R.layout.geolocation_install_map);
            dialog.setButton(-2, R.string.features_dlg_shortcut_cancel, null);
            ((HwTextView) dialog.findViewById(R.id.install_map_tv)).setText(strArr2[0]);
            ((LinearLayout) dialog.findViewById(R.id.install_map_layout))
                    .setOnClickListener(new InstallMapClickListener(this, activity));
            ExceptionLogger.report(1001, "no available map app.", actionRequest.callback);
            dialog.show();
        }
        if (dialog != null) {
            // Each call makes a fresh retry task. MapDismissListener removes it when this dialog
            // closes, so listeners do not pile up across retries.
            RetryChooserTask retryChooserTask = new RetryChooserTask(this, activity, requestInfo, actionRequest);
            actionRequest.listeners.addListener(retryChooserTask);
            dialog.setOnDismissListener(new MapDismissListener(actionRequest, retryChooserTask));
        }
    }

    @Override
    public final void dismissDialog() {
        // The field is cleared only when a showing dialog is dismissed; after that, a retry finds
        // no dialog and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
