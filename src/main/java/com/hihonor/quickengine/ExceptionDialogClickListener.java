package com.hihonor.quickengine;

import android.app.Activity;
import android.content.DialogInterface;

import org.brivirel.common.utils.ExceptionDialogBuilder;

/**
 * Every button finishes builder.activity. It is cast to Activity, so it must be one.
 */
public final class ExceptionDialogClickListener implements DialogInterface.OnClickListener {

    public final ExceptionDialogBuilder builder;

    public ExceptionDialogClickListener(ExceptionDialogBuilder exceptionDialogBuilder) {
        this.builder = exceptionDialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((Activity) this.builder.activity).finish();
    }
}
