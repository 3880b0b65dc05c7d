/*
 * Opens the system image picker as soon as it starts, then reports the choice back to whoever
 * launched it and closes. The launching intent supplies a Message whose replyTo Messenger receives
 * the answer, plus a flag that allows multiple picks. onCreate stores both, and onActivityResult
 * reads them. The reply is a Message with what 11 that carries the picked URI, the file sizes as
 * strings and the result code. The remaining lifecycle and input overrides only wrap the
 * superclass calls with instrumentation hooks.
 */
package org.brivirel.honorcard.features.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.LogTextKt;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.util.ArrayList;

@NBSInstrumented
public class MediaActivity extends Activity {
    public final String TAG = "MediaActivity";
    public static final int DEFAULT_FLAG = 0;
    /**
     * Taken from the "message" extra in onCreate; onActivityResult sends the pick result to its
     * replyTo Messenger, so it has to be set before any result arrives.
     */
    public Message replyMessage = null;
    /**
     * Set from the "card_media_allowmultiple" extra; when true, the picker may return several
     * images, and the reply adds the full intent and a size list with one entry per item.
     */
    public Boolean allowMultiple = false;


    /**
     * Returns the size in bytes as a string, or "-1" when the URI is null, cannot be opened or
     * yields no descriptor. The descriptor is opened only to read its size, and the finally block
     * closes it whether or not the read succeeded.
     */
    public final String getFileSize(Uri uri) {
        long fileSize = -1;
        ParcelFileDescriptor parcelFileDescriptor = null;
        if (uri == null) {
            return String.valueOf(fileSize);
        }
        try {
            parcelFileDescriptor = this.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                fileSize = parcelFileDescriptor.getStatSize();
            }
        } catch (Exception e) {
            // 不抛出异常,记录下日志
            BitmapLog.warn(TAG, "File not found: "+uri);
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    LogTextKt.logIoException(e, new StringBuilder("getFileSize e is "), TAG);
                }
            }
        }
        return String.valueOf(fileSize);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clear translucent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lay out behind the status bar
        int uiFlags = window.getDecorView().getSystemUiVisibility();
        // The layout flags are ORed into the current visibility, so flags already set on the decor
        // view are kept.
        uiFlags = (uiFlags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.getDecorView().setSystemUiVisibility(uiFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
        Intent intent = getIntent();

        replyMessage = intent.getParcelableExtra("message");
        allowMultiple = intent.getBooleanExtra("card_media_allowmultiple", false);
        // ACTION_PICK on the external images collection asks a picker app to return a content URI
        // for the chosen image.
        Intent selectionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (allowMultiple) {
            selectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        Intent pickIntent = selectionIntent;

        // The picker intent names no package or component, so it is wrapped in a chooser and the
        // user picks which app handles it.
        if (TextUtils.isEmpty(pickIntent.getPackage())
                && pickIntent.getComponent() == null) {
            // default chooser
            pickIntent = Intent.createChooser(pickIntent, null);
        }
        // Request code 2000; the reply to the caller is produced in onActivityResult once the
        // picker returns.
        startActivityForResult(pickIntent, 2000);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Like onStart, onStop and onRestart, this only brackets the superclass call with
     * instrumentation hooks.
     */
    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            Logger3.warn(TAG, " media onActivityResult");
            // what is 11 on both success and failure; receivers tell the two apart by the data
            // bundle, which on this path always holds resultCode.
            Message message = Message.obtain(null, 11);
            Bundle bundle = new Bundle();
            if (resultCode == RESULT_OK) {
                // On success the picked URI goes in "data" and its size in "card_media_size"; in a
                // multi-pick, intent.getData() may be null, which gives a size of "-1".
                bundle.putParcelable("data", intent.getData());
                bundle.putString("card_media_size", getFileSize(intent.getData()));

                if (allowMultiple) {
                    bundle.putParcelable("data2", intent);
                    ClipData mClipData = intent.getClipData();
                    ArrayList<String> size_list = new ArrayList<>();
                    // Sizes follow ClipData item order and null items are skipped, so picking
                    // three images yields a list of three strings such as "20480".
                    for (int i = 0; mClipData != null && i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        if (item != null) {
                            size_list.add(getFileSize(item.getUri()));
                        }
                    }
                    bundle.putStringArrayList("card_media_size_list", size_list);
                }
            }
            // resultCode is added even when the pick is cancelled, so a cancelled reply carries
            // only this value.
            bundle.putInt("resultCode", resultCode);
            message.setData(bundle);
            replyMessage.replyTo.send(message);
            // finish runs only after the send, so the activity closes once the caller has been
            // told.
            finish();
        } catch (Exception e) {
            BitmapLog.error(TAG, "takeMedia::onActivityResult: occurs exception");
            // A what-11 message without data is the caller's failure reply; the activity closes
            // either way.
            try {
                replyMessage.replyTo.send(Message.obtain(null, 11));
            } catch (Exception ignored) {
            }
            finish();
        }
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
