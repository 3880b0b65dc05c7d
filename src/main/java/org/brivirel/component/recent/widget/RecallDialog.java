/*
 * Builds and shows a dialog that cannot be cancelled. It has confirm and cancel buttons, a message
 * built from the app name, and an icon that is redrawn with rounded corners once the icon view has
 * a size. The `dialog`, `callback` and `confirmed` fields are public so that
 * `RecallDismissHandler` can read them. That handler closes the dialog and reports `confirmed` to
 * `callback`.
 */
package org.brivirel.component.recent.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Window;

import com.hihonor.quickengine.CustomDialog;
import com.hihonor.quickengine.RecallDialogConfirmListener;
import com.hihonor.quickengine.DialogClickListener2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import org.brivirel.runtime.R;

public final class RecallDialog {
    /**
     * Log tag passed to every `Logger3` call in `show`.
     */
    public final String tag = "RecallDialog";

    /**
     * Replaced by a new instance on every `show` call. `RecallDismissHandler` dismisses whichever
     * instance is stored here at the time.
     */
    public CustomDialog dialog;
    /**
     * `RecallDismissHandler.dismiss` calls `onDismiss` on this callback and then sets it to null,
     * so each assigned callback is told about a dismissal at most once.
     */
    public RecallCallback callback;
    /**
     * Boxed flag, starting at false. It is passed unchanged to `RecallCallback.onDismiss`.
     */
    public Boolean confirmed = false;

    public interface RecallCallback {
        void onConfirm();

        void onCancel();

        void onDismiss(Boolean confirmed);
    }

    /**
     * Declares no methods. `RecallDismissHandler` implements it.
     */
    public interface DismissListener {
    }

    /**
     * The `msg` argument is only written to the log. `appName` is the only caller text that
     * reaches the screen.
     */
    public void show(Context context, Bitmap serviceCenterIcon, String appName, String msg) {
        // The string resource is a format pattern and `appName` is its single argument.
        String appMessage = context.getString(R.string.recall_appmessage, appName);
        Logger3.log(tag, "msg = " + appMessage + ",from = " + msg);
        dialog = new CustomDialog(context);

        // Both button listeners get this holder and the constant 1 when they are built.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, R.string.dialog_confirm_btn, new RecallDialogConfirmListener(this, 1));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, R.string.dialog_cancle_btn, new DialogClickListener2(this, 1));
        // The content view must be set before the `findViewById` calls below, because those views
        // are looked up in the layout inflated here.
        dialog.setContentView(R.layout.layout_mine_recall_dialog);
        HwImageView imageView = dialog.findViewById(R.id.recall_icon);
        HwTextView tv = dialog.findViewById(R.id.recall_context);
        tv.setText(appMessage);
        // With this set to false, the Back key and touches outside the dialog do not close it, so
        // only the two buttons do.
        dialog.setCancelable(false);

        // Posting defers the drawing until the view has been through layout. That lets `getWidth`
        // and `getHeight` report the real size instead of 0.
        imageView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        // A null or recycled source cannot be drawn. In that case `bitmap` stays
                        // null and `setImageBitmap(null)` leaves the view empty.
                        if (serviceCenterIcon != null && imageView != null && !serviceCenterIcon.isRecycled()) {
                            // Corner radius of 12 dp converted to pixels with the system density.
                            // For example, at density 3.0 it is 36 px.
                            float roundCorner = Resources.getSystem().getDisplayMetrics().density * 12;
                            int srcWidth = serviceCenterIcon.getWidth();
                            int srcHeight = serviceCenterIcon.getHeight();
                            int dstWidth = imageView.getWidth();
                            int dstHeight = imageView.getHeight();
                            // If the view has no size yet, the output bitmap takes the source size
                            // instead, so `createBitmap` never gets a zero dimension from the
                            // view.
                            bitmap = Bitmap.createBitmap(dstWidth > 0 ? dstWidth : srcWidth, dstHeight > 0 ? dstHeight : srcHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            BitmapShader shader = new BitmapShader(serviceCenterIcon, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                            // Scales the source so it fills the target exactly on each axis. For
                            // example, a 96x96 icon in a 144x144 view gets a scale of 1.5 on both
                            // axes. When any size is zero, no scale is applied and CLAMP stretches
                            // the edge pixels.
                            if (srcWidth > 0 && srcHeight > 0 && dstWidth > 0 && dstHeight > 0) {
                                Matrix matrix = new Matrix();
                                matrix.setScale((float) dstWidth / (1.0f * srcWidth), (float) dstHeight / (1.0f * srcHeight));
                                shader.setLocalMatrix(matrix);
                            } else {
                                Logger3.i(tag, "circleCrop source size or view size < 0");
                            }

                            paint.setShader(shader);
                            paint.setAntiAlias(true);
                            // The rectangle covers the whole output bitmap, so only the rounded
                            // corners stay transparent.
                            RectF rect = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
                            canvas.drawRoundRect(rect, roundCorner, roundCorner, paint);
                        } else {
                            Logger3.i(tag, "circleCrop source or view is null");
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                }
        );

        // `getWindow` can return null, so the animation style is only set when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.HonorBottomDialogAnimation);
        }

        // `create` runs before `show` so the dialog is fully built when it appears.
        dialog.create();
        dialog.show();
    }
}
