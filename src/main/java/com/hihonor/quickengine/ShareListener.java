package com.hihonor.quickengine;

import org.brivirel.features.service.share.Platform;

/**
 * Told how a share on one platform ended.
 */
public interface ShareListener {
    void onSuccess(Platform platform);

    void onError(Platform platform, String message);
}
