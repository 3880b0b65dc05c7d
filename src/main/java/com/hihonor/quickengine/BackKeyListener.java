package com.hihonor.quickengine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;

import qm_m.qm_a.qm_b.qm_b.qm_z.qm_i;

public final class BackKeyListener implements View.OnKeyListener {
    public final InputEventHandler inputEventHandler;
    public final RequestEvent requestEvent;
    public final qm_i callback;
    public final Context context;
    public final EditText input;

    public BackKeyListener(Context mContext, EditText mInput, RequestEvent requestEvent, InputEventHandler inputEventHandler, qm_i callBack) {
        this.inputEventHandler = inputEventHandler;
        this.requestEvent = requestEvent;
        this.callback = callBack;
        this.context = mContext;
        this.input = mInput;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Keys other than back return false, so they still reach the view's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The back key goes to handleBackKey once, on key-up, with the values captured at construction.
        // Returning true consumes both key-down and key-up, so the view does not process it again.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        InputEventHandler.handleBackKey(context, input, requestEvent, inputEventHandler, callback);
        return true;
    }
}
