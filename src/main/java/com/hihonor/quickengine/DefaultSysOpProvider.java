/*
 * Default system-operation provider that supplies fixed or display-derived values and leaves the
 * lifecycle hooks empty. Screen width and height share one rule: from platform version 1063, or in
 * the new display mode, the display metrics are returned as they are; below that, landscape mode
 * swaps them. Share settings are a fresh map of mostly empty strings.
 */
package com.hihonor.quickengine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import java.util.HashMap;

import org.brivirel.honorcard.common.utils.DisplayUtil;
import org.brivirel.honorcard.render.Page;

public class DefaultSysOpProvider implements SysOpProvider{

    @Override
    public float getDensityScale(Context context) {
        return 1.0f;
    }

    @Override
    public final HashMap getShareConfig(Context context) {
        // Every key except targetUrl maps to an empty string; targetUrl comes from a string
        // resource, or is empty when context is null.
        HashMap<String,String> hashMap = StringMapUtils.pairsToMap("qqKey","","wxKey","");
        hashMap.put("sinaKey","");
        hashMap.put("targetUrl",context != null ? context.getString(com.hihonor.quickengine.base.R.string.union_share_url) : "");
        hashMap.put("appSign","");
        hashMap.put("package","");
        return hashMap;
    }

    @Override
    public final void showSystemMenu() {
        Logger3.i("Card.DefaultSysOpProvider","showSystemMenu no support");
    }

    @Override
    public final int getMenuBarStatus(Page page) {
        // Delegates to the page, so page must not be null.
        return page.getMenuBarStatus();
    }

    @Override
    public final int getScreenWidth(int platformVersion, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Either condition alone is enough to skip the orientation check and report the raw width.
        if(platformVersion >= 1063 || DeviceModeUtil.isNewDisplayMode()) {
            return displayMetrics.widthPixels;
        }
        // Below version 1063 the orientation decides which dimension is the width
        boolean landscape = DisplayUtil.isLandscapeMode(context);
        // Example: metrics 1080x2340, version 1062, old display mode, landscape gives width 2340;
        // portrait gives 1080.
        return landscape ? displayMetrics.heightPixels : displayMetrics.widthPixels;
    }

    /**
     * The lifecycle hooks through onDestroy do nothing here.
     */
    @Override
    public final void onInit() {

    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void onAttach() {

    }

    @Override
    public final int getScreenHeight(int platformVersion, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if(platformVersion >= 1063 || DeviceModeUtil.isNewDisplayMode()) {
            return displayMetrics.heightPixels;
        }
        // Below version 1063 the orientation decides which dimension is the height
        boolean landscape = DisplayUtil.isLandscapeMode(context);
        // Mirrors getScreenWidth, so the same landscape example gives height 1080.
        return landscape ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }

    @Override
    public final void onDetach() {

    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final ComponentName getMobileNetworkSettingsComponent() {
        // Names the settings activity as a fixed package and class pair; nothing here checks that
        // it exists.
        return new ComponentName("com.android.phone","com.android.phone.MobileNetworkSettings");
    }

    @Override
    public final Intent getRecordSoundIntent() {
        // Intent action string for recording sound; no component or extras are set.
        return new Intent("android.provider.MediaStore.RECORD_SOUND");
    }


}
