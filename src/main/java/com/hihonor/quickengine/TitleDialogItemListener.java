/*
 * Handles clicks on and exposures of service items in a menu bar dialog. On a click, attach gets
 * the item's launch data, obtains a NavigateResult from it, and records the result with the
 * dialog's package and service id. A failed result also shows a short toast naming the item and
 * logs the error code. On exposure, create only records the item with the same package and service
 * id.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.common.statistics.CommonStatisticsManager;
import com.hihonor.quickengine.engine.impl.HonorAppServiceProviderImpl;

import org.brivirel.component.view.MenubarDialog;
import org.brivirel.runtime.HonorAppServiceProvider;

public final class TitleDialogItemListener implements AppServiceHandler {
    public final MenubarDialog pageView;
    public final Context context;

    public TitleDialogItemListener(MenubarDialog menubarDialog, Context context) {
        this.pageView = menubarDialog;
        this.context = context;
    }

    @Override
    public final void attach(@NonNull HonorAppServiceProvider.ServiceItem serviceItem) {
        LogUtils.log("BaseTitleDialogV2", "msg item click");
        Context context = this.context;
        HonorAppServiceProviderImpl.ServiceHandle launchInfo = serviceItem.toLaunchInfo(context);
        // Statistics are recorded for every click before success is checked, so failures are
        // counted too.
        CommonStatisticsManager statisticsManager = CommonStatisticsManager.SingletonHolder.instance;
        MenubarDialog menubarDialog = this.pageView;
        String packageName = menubarDialog.appServiceProvider.getPackage();
        String serviceId = menubarDialog.appServiceProvider.getServiceId();
        String id = serviceItem.getId();
        NavigateResult navigateResult = launchInfo.getHandle();
        // The code and flag are recorded whatever the outcome; a successful result ends here
        // without a toast.
        boolean success = navigateResult.success;
        statisticsManager.recordRecentServiceItemClick(navigateResult.code, packageName, serviceId, id, success);
        if (navigateResult.success) {
            return;
        }
        Toast.makeText(context, context.getString(org.brivirel.runtime.R.string.app_item_clicked_invild, serviceItem.getName()), Toast.LENGTH_SHORT).show();
        StringLogUtils.appendAndLog(new StringBuilder("navigate fail error code is: "), navigateResult.code, "BaseTitleDialogV2");
    }

    @Override
    @NonNull
    public final EmptyMarker create(@NonNull HonorAppServiceProvider.ServiceItem serviceItem) {
        LogUtils.log("BaseTitleDialogV2", "msg item expo");
        CommonStatisticsManager statisticsManager = CommonStatisticsManager.SingletonHolder.instance;
        MenubarDialog menubarDialog = this.pageView;
        statisticsManager.recordRecentServiceItem(menubarDialog.appServiceProvider.getPackage(), menubarDialog.appServiceProvider.getServiceId(), serviceItem.getId());
        return null;
    }
}
