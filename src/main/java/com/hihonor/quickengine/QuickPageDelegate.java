/*
 * A page delegate whose lifecycle hooks do nothing. It adds one string resource to the inherited
 * parameters and reads the menu bar status from the page.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.util.HashMap;

import org.brivirel.render.Page;

public final class QuickPageDelegate extends BasePageDelegate {
    @Override
    public final void prepare() {
    }

    @Override
    public final HashMap getParams(Context context) {
        HashMap params = super.getParams(context);
        // With a null context, the inherited map is returned without wxKey, since the resource
        // cannot be read.
        if (context != null) {
            params.put("wxKey", context.getString(com.hihonor.quickengine.base.R.string.wx_sdk_appid));
        }
        return params;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getMenuBarStatus(Page page) {
        return page.getMenuBarStatus();
    }
}
