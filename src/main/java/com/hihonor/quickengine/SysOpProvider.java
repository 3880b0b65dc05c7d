package com.hihonor.quickengine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import org.brivirel.honorcard.render.Page;

/**
 * What the system side offers a card's page: display scale and size, share keys, the system menu,
 * system screens to open, and the page's lifecycle hooks.
 */
public interface SysOpProvider {
    float getDensityScale(Context context);

    HashMap getShareConfig(Context context);

    void showSystemMenu();

    int getMenuBarStatus(Page page);

    int getScreenWidth(int platformVersion, Context context);

    int getScreenHeight(int platformVersion, Context context);

    void onInit();

    void onRelease();

    void onAttach();

    void onDetach();

    void onShow();

    void onHide();

    void onResume();

    void onPause();

    void onDestroy();

    ComponentName getMobileNetworkSettingsComponent();

    Intent getRecordSoundIntent();
}
