/*
 * Dialog click listener that ignores which button was pressed: it sends a bookshelf_enter /
 * toast_enter click report for the plugin's mini app, then calls enterBookshelf on that same
 * plugin.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public final class BookshelfToastClickListener implements DialogInterface.OnClickListener {
    public final BookshelfPlugin dialog;

    public BookshelfToastClickListener(BookshelfPlugin plugin) {
        dialog = plugin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookshelfPlugin owner = dialog;
        MiniAppInfo miniAppInfo = owner.mMiniAppContext.getMiniAppInfo();
        // When the context has no MiniAppInfo, the report type falls back to the string "0".
        MiniAppReporter.report(miniAppInfo, miniAppInfo != null ? "" + miniAppInfo.getReportType() : "0", "bookshelf_enter", "toast_enter", "click");
        owner.enterBookshelf();
    }
}
