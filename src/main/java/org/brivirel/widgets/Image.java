/*
 * Turns the src attribute into a Uri and keeps it in two forms. It is set on the ImageView host
 * once there is one. It is also wrapped as an ImageSpan over a one-character string, which a text
 * parent draws inline. Setting src before the view exists only stores the Uri, and createViewImpl
 * applies it when the view is built. Other attributes go to the superclass.
 */
package org.brivirel.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import com.hihonor.quickengine.SpannableChild;
import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;

/**
 * The image widget: shows the image of its src attribute; inside a text it is drawn inline through
 * its imageSpan.
 */
@WidgetAnnotation(
        name = Image.WIDGET_NAME,
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class Image extends Component implements SpannableChild {
    public static final String WIDGET_NAME = "image";
    public static final String ATTR_SRC = "src";

    // Null when src is empty or resolveUri gives no uri; imageSpan is then null too.
    public Uri source;
    public SpannableString imageSpan;

    public Image(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int id,
            WebViewBridge callback,
            Map<String, Object> data) {
        super(hapEngine, context, parent, id, callback, data);
    }

    @Override
    public boolean setAttribute(Object attribute, String key) {
        switch (key) {
            case ATTR_SRC:
                String src = Attributes.getString(attribute);
                source = TextUtils.isEmpty(src) ? null : mCallback.resolveUri(src);
                if (source == null) {
                    imageSpan = null;
                } else {
                    // One placeholder character carries the image inside the parent's text.
                    imageSpan = new SpannableString(" ");
                    // The span covers indexes 0 to 1, exactly the placeholder character, and does
                    // not grow over text inserted at either edge.
                    imageSpan.setSpan(new ImageSpan(mContext, source), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Before createViewImpl has run, mHost is not an ImageView, so only the stored
                // fields change; a null source clears the image shown.
                if (mHost instanceof ImageView) {
                    ((ImageView) mHost).setImageURI(source);
                }
                // Called both when the source is set and when it is cleared, after the span has
                // been rebuilt.
                markDirtyUpward();
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    @Override
    protected View createViewImpl() {
        ImageView imageView = new ImageView(mContext);
        // Applies a src that was set before the view existed.
        if (source != null) {
            imageView.setImageURI(source);
        }
        return imageView;
    }
}
