/*
 * Extends Share to choose a ShareApi for each platform and to report the requesting app's name,
 * read from its app info.
 */
package org.brivirel.features.service.share.adapter;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ShareApi;
import com.hihonor.quickengine.ShareApiFactory;
import com.hihonor.quickengine.ShareDialog;
import com.hihonor.quickengine.ShareRequest;

import org.brivirel.bridge.annotation.InheritedAnnotation;
import org.brivirel.features.service.share.Platform;
import org.brivirel.features.service.share.Share;

@InheritedAnnotation
public class ShareAdapter extends Share {
    @Override
    public final ShareApi createShareApi(Activity activity, ShareRequest request, Platform platform) {
        // Only WEIBO gets a ShareDialog; QQ, WEIXIN, WEIXIN_CIRCLE, SYSTEM and a null platform all
        // go to ShareApiFactory.
        if (platform == Platform.WEIBO) {
            return new ShareDialog(activity, request, platform);
        } else {
            return ShareApiFactory.create(activity, request, platform);
        }
    }

    @Override
    public final String getAppName(ActionRequest request) {
        return request.applicationContext.getAppInfo(false).getName();
    }
}
