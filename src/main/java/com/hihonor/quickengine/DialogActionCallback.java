package com.hihonor.quickengine;

import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity;

public final class DialogActionCallback implements BaseSimpleDlgActivity.b {
    public final BaseSimpleDlgActivity activity;

    public DialogActionCallback(BaseSimpleDlgActivity baseSimpleDlgActivity) {
        this.activity = baseSimpleDlgActivity;
    }

    @Override
    public final void a() {
        int i = BaseSimpleDlgActivity.b;
        BaseSimpleDlgActivity baseSimpleDlgActivity = this.activity;
        baseSimpleDlgActivity.e(11);
        baseSimpleDlgActivity.setResult(0);
        // The finished flag is set only when a exists.
        if (baseSimpleDlgActivity.a != null) {
            baseSimpleDlgActivity.a.finished = Boolean.valueOf(true);
        }
    }

    @Override
    public final void b() {
        int i = BaseSimpleDlgActivity.b;
        BaseSimpleDlgActivity baseSimpleDlgActivity = this.activity;
        baseSimpleDlgActivity.e(12);
        baseSimpleDlgActivity.setResult(-1);
        if (baseSimpleDlgActivity.a != null) {
            baseSimpleDlgActivity.a.finished = Boolean.valueOf(true);
        }
    }

    @Override
    public final void c() {
        int i = BaseSimpleDlgActivity.b;
        BaseSimpleDlgActivity baseSimpleDlgActivity = this.activity;
        baseSimpleDlgActivity.e(11);
        baseSimpleDlgActivity.setResult(0);
        if (baseSimpleDlgActivity.a != null) {
            baseSimpleDlgActivity.a.finished = Boolean.valueOf(true);
        }
    }
}
