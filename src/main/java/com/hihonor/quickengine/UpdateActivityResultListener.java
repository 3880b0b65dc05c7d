/*
 * Handles activity results for request code 1000 only. It unregisters itself from the updater,
 * then reports code 0 for RESULT_OK (-1) or 100 for any other result through the request's
 * callback, if there is one. Exceptions are logged and swallowed.
 */
package com.hihonor.quickengine;

import android.content.Intent;

import java.util.Optional;

public final class UpdateActivityResultListener extends ActivityResultListener {

  public final Updater updater;
  public final ActionRequest dialogHolder;

  public UpdateActivityResultListener(Updater updater, final ActionRequest dialogHolder) {
    super();
    this.updater = updater;
    this.dialogHolder = dialogHolder;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    try {
      Logger3.e("HonorUpdater2", "requestCode:" + requestCode + "  resultCode: " + resultCode);
      if (requestCode == 1000) {
        updater.unregisterResultListener(this);
        JsonResult jsonResult = new JsonResult();
        final ActionRequest dialogHolder = this.dialogHolder;
        if (resultCode == -1) {
          jsonResult.setResult(0, "userOperation");
          // Optional.ofNullable skips the consumer when there is no callback, so the listener
          // still unregisters without reporting.
          Optional.ofNullable(dialogHolder.callback).ifPresent(new CallbackConsumer(jsonResult, 0));
        } else {
          jsonResult.setResult(100, "userOperation");
          Optional.ofNullable(dialogHolder.callback).ifPresent(new CallbackConsumer(jsonResult, 0));
        }
      }
    } catch (Exception e) {
      Logger3.d("HonorUpdater2", "onActivityResult: occurs Exception", e);
    }
  }
}
