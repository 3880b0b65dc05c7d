package org.brivirel.widgets.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.widget.AutoScaleSizeRelativeLayout;
import com.hihonor.quickengine.ComponentGestureHost;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import org.brivirel.component.Component;

/**
 * The line of an ad that names what it offers: the developer (or brand) and the version of the
 * advertised app. It shows beside ClickEssentialView, which holds the ad's links.
 */
public class TextEssentialView extends AutoScaleSizeRelativeLayout implements ComponentGestureHost {
    public Component component;
    public PictureTextExpressAd ad;
    public final HwTextView essentialText;

    public TextEssentialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        essentialText = new HwTextView(context);
        addView(essentialText);
    }

    @Override
    public Component getComponent() {
        return this.component;
    }

    @Override
    public void setComponent(Component component) {
        this.component = component;
    }

    /** Shows the essentials of the ad: "developer  version", leaving out what the ad lacks. */
    public void setPictureTextExpressAd(PictureTextExpressAd ad) {
        this.ad = ad;
        if (ad == null) {
            essentialText.setText("");
            return;
        }
        String owner = TextUtils.isEmpty(ad.getDeveloperName()) ? ad.getBrand() : ad.getDeveloperName();
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(owner)) {
            text.append(owner);
        }
        if (!TextUtils.isEmpty(ad.getAppVersion())) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(ad.getAppVersion());
        }
        essentialText.setText(text);
    }

    public void setTextColor(int color) {
        essentialText.setTextColor(color);
    }
}
