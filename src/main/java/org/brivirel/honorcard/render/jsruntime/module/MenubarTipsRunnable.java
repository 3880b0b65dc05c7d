/*
 * Shows a tips bubble next to a page's menubar when run, typically posted by a page module with
 * the display and call parameters it captured. It first checks that the display has a menubar
 * view, decor layout, page, non-zero title height and parameters, and that the menubar has not
 * been moved. It then stores the tip text and the auto-hide value on the display, refreshes the
 * tips view, and asks the display to show it at a position derived from screen density. Any path
 * that does not end in a successful show logs an error.
 */
package org.brivirel.honorcard.render.jsruntime.module;

import android.view.View;

import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.PageDisplay;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class MenubarTipsRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final PageModule this$0;
    final PageDisplay display;
    final JSONObject realParams;

    public MenubarTipsRunnable(PageModule module, PageDisplay display, JSONObject realParams) {
        this.this$0 = module;
        this.display = display;
        this.realParams = realParams;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PageDisplay display = this.display;
        JSONObject realParams = this.realParams;
        String str = "Display";
        boolean shown = false;
        // Each value is read only when the previous one exists, falling back to null or 0, so the
        // single check below covers every missing piece.
        View decorLayout = display.menubarView != null ? display.decorLayout : null;
        Page page = decorLayout != null ? display.page : null;
        int titleHeight = page != null ? display.titleHeight : 0;
        if (display.menubarView == null || decorLayout == null || page == null || titleHeight == 0 || realParams == null) {
            LogUtil.i(str,
                    "showMenubaTips mMenubarView or mDecorLayout or mPage or mTitleHeight or datas is invalid.");
        } else if (display.menubarMoved) {
            LogUtil.i(str, "showMenubaTips move menubar,  menubar tips no show.");
        } else {
            // The content stays empty if the key is absent or cannot be read as a string, and the
            // tips are still shown.
            String content = "";
            if (realParams.has("content")) {
                try {
                    content = realParams.getString("content");
                } catch (JSONException e) {
                    Utils.logException(e, new StringBuilder("showMenubaTips KEY_MENUBAR_TIPS_CONTENT error : "), str);
                }
            }
            display.menubarTipsContent = content;
            display.menubarTipsAutoHideTime = 10000;
            display.updateMenubarTipsView();

            // The int cast truncates, so at density 2.0 this gives 52 and 156 pixels, and a title
            // height of 112 puts the offset at 56 minus 26, which is 30.
            int dp2px = (int) (decorLayout.getResources().getDisplayMetrics().density * 26.0f);
            int dp2px2 = (int) (decorLayout.getResources().getDisplayMetrics().density * 78.0f);
            // With a title bar the tips are centered vertically within it, otherwise a fixed 8dp offset is used.
            int left = page.hasTitleBar() ? (titleHeight / 2) - (dp2px / 2)
                    : (int) (decorLayout.getResources().getDisplayMetrics().density * 8.0f);

            shown = display.showMenubarTips(display.menubarView, dp2px2, dp2px, left, true);
        }

        // Reached false after a failed check, a moved menubar, or a refused show.
        if (!shown) {
            LogUtil.error("PageModule", " invokeInner ERROR setMenuBarTips.");
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
