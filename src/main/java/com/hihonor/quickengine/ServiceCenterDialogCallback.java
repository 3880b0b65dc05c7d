/*
 * Reacts to the three outcomes of a recall dialog for a HonorAppServiceProvider and records each
 * one as a service-button click on the CommonStatisticsManager singleton. Confirm reports SUCCESS
 * or FAIL depending on whether the service key is installed. Cancel, and a dismiss with a false
 * flag, report CANCEL with visibility false. Confirm and cancel also mark the menubar's dialog
 * state as handled.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.quickengine.common.statistics.CommonStatisticsManager;
import com.hihonor.quickengine.common.statistics.ICommonStatisticsManager;

import org.brivirel.component.recent.widget.RecallDialog;
import org.brivirel.component.view.MenubarView;
import org.brivirel.runtime.HonorAppServiceProvider;

public final class ServiceCenterDialogCallback implements RecallDialog.RecallCallback {
    public final MenubarView menubarView;
    public final HonorAppServiceProvider provider;
    public final Context context;
    public final String serviceKey;

    public ServiceCenterDialogCallback(MenubarView menubarView, HonorAppServiceProvider provider, Context context, String serviceKey) {
        this.menubarView = menubarView;
        this.provider = provider;
        this.context = context;
        this.serviceKey = serviceKey;
    }

    @Override
    public final void onDismiss(Boolean bool) {
        EngineLog.e("TitlebarView", "msg onDialogUserDismiss");
        // A true flag only logs; just a false flag is recorded, as CANCEL with visibility false.
        if (!bool.booleanValue()) {
            CommonStatisticsManager commonStatisticsManager = CommonStatisticsManager.SingletonHolder.instance;
            HonorAppServiceProvider honorAppServiceProvider = this.provider;
            commonStatisticsManager.recordHonorServiceButtonClick(honorAppServiceProvider.getPackage(), honorAppServiceProvider.getServiceId(), ICommonStatisticsManager.ServiceCenterCallbackState.CANCEL, false);
        }
    }

    @Override
    public final void onConfirm() {
        EngineLog.e("TitlebarView", "msg onDialogSureClick");
        HonorAppServiceProvider honorAppServiceProvider = this.provider;
        boolean isInstalled = honorAppServiceProvider.isInstalled(this.serviceKey);
        // Visibility is queried only for an installed service, so an uninstalled one always
        // reports visible as false.
        boolean isVisible = false;
        if (isInstalled) {
            isVisible = honorAppServiceProvider.isVisible(this.context);
        }
        // Set before the statistics call; onCancel sets the same flag, while onDismiss leaves it
        // untouched.
        this.menubarView.dialogState.handled = Boolean.TRUE;
        // For example, installed but not visible gives SUCCESS with false, and not installed gives
        // FAIL with false.
        ICommonStatisticsManager.ServiceCenterCallbackState serviceCenterCallbackState = isInstalled ? ICommonStatisticsManager.ServiceCenterCallbackState.SUCCESS : ICommonStatisticsManager.ServiceCenterCallbackState.FAIL;
        CommonStatisticsManager commonStatisticsManager = CommonStatisticsManager.SingletonHolder.instance;
        commonStatisticsManager.recordHonorServiceButtonClick(honorAppServiceProvider.getPackage(), honorAppServiceProvider.getServiceId(), serviceCenterCallbackState, isVisible);
    }

    @Override
    public final void onCancel() {
        EngineLog.e("TitlebarView", "msg onDialogCancleClick");
        // Unlike onDismiss, cancel records CANCEL unconditionally.
        this.menubarView.dialogState.handled = Boolean.TRUE;
        CommonStatisticsManager commonStatisticsManager = CommonStatisticsManager.SingletonHolder.instance;
        HonorAppServiceProvider honorAppServiceProvider = this.provider;
        commonStatisticsManager.recordHonorServiceButtonClick(honorAppServiceProvider.getPackage(), honorAppServiceProvider.getServiceId(), ICommonStatisticsManager.ServiceCenterCallbackState.CANCEL, false);
    }
}
