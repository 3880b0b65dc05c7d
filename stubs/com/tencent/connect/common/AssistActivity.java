// Stand-in for the QQ open SDK (not served): no QQ service.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

/** The QQ SDK's helper page; with no QQ SDK it finishes at once. */
public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
