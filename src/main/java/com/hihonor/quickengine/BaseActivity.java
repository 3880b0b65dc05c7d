package com.hihonor.quickengine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A settings-style page: the subclass names its layout and title, then fills its data and views
 * once the layout is set.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        String title = getTitleText();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        initData();
        initView();
    }

    /** The page's layout; 0 when the subclass sets its content itself. */
    public int getLayoutResId() {
        return 0;
    }

    /** The page's title; null keeps the activity's label. */
    public String getTitleText() {
        return null;
    }

    /** The hint shown above the page's list; null when the page has none. */
    public String getTipsText() {
        return null;
    }

    public void initData() {
    }

    public void initView() {
    }
}
