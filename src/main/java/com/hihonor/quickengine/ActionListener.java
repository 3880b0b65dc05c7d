package com.hihonor.quickengine;

/**
 * Follows one long action, such as a download, from its start to its outcome.
 */
public interface ActionListener {
    void onStart();

    void onProgress(String cacheTag, float progress);

    void onFailure();

    void onSuccess();
}
