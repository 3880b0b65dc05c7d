/*
 * Shows a captured exception's stack trace on its own screen and lets the user copy it or close
 * the screen. The static launcher turns the exception into a string extra and starts this activity
 * within the current package. onCreate reads that extra back into a text view and into the shared
 * click listener used for the copy action. Each lifecycle and input override wraps its super call
 * in instrumentation hooks.
 */
package org.brivirel.runtime;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import android.util.Log;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ExceptionActivity extends AppCompatActivity {

    /**
     * The trace is turned into text here, so only a plain string travels in the intent, while the
     * explicit class and package pin the target to this activity inside the same app.
     */
    public static void startErrorActivity(Context context, Exception exception) {
        Intent intent = new Intent(context, ExceptionActivity.class);
        intent.setAction("org.brivirel.action.VIEW_ERROR");
        intent.putExtra("stackTrace", Log.getStackTraceString(exception));
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The default action bar is hidden because the layout's own app bar title view shows the
        // screen label instead.
        getSupportActionBar().hide();
        setContentView(R.layout.exception_activity);
        HwTextView titleTextView = findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_title);
        titleTextView.setText(getText(R.string.exception_activity_label));
        // A missing extra gives null here, and that same value is what the copy button later puts
        // on the clipboard.
        String stackTrace = getIntent().getStringExtra("stackTrace");
        HwTextView jsExceptionTextView = findViewById(R.id.jsExceptionView);
        jsExceptionTextView.setText(stackTrace);
        // One listener serves both buttons and branches on the clicked view's id; the captured
        // stackTrace is effectively final, so the anonymous class can read it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                int id = view.getId();
                if (id == R.id.btnCopy) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The clip label is left empty; only the trace text is copied.
                    ClipData clip = ClipData.newPlainText("", stackTrace);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(ExceptionActivity.this, R.string.toast_error_detail_copied, Toast.LENGTH_SHORT)
                            .show();
                } else if (id == R.id.btnClose) {
                    finish();
                }
                // The exit hook runs after either branch and for any other id, so every enter call
                // is paired with an exit.
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        findViewById(R.id.btnCopy).setOnClickListener(listener);
        findViewById(R.id.btnClose).setOnClickListener(listener);
        // The end hook follows all view setup so the recorded creation span covers it.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // Unlike the other lifecycle overrides, stop uses a single hook before the super call
        // rather than a begin and end pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
