/*
 * Container widget that ties a page area to a picture-text ad named by its adid attribute, and
 * puts the ad's video inside its own flex view, registers a click listener on it, or does both.
 * setAttribute stores adid and type, and applyAttrs picks the path once the base class has applied
 * the attribute map. Both paths look the ad up by adid in the shared PictureTextAdManager
 * singleton, so the ad must be stored there before attributes are applied. The video player is
 * kept in adVideo until destroy releases it.
 */
package org.brivirel.widgets.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.hihonor.adsdk.base.api.AdVideo;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;
import com.hihonor.quickengine.LogAppender;
import com.hihonor.quickengine.IndexedListener;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PictureTextAdManager;
import com.hihonor.quickengine.WebViewBridge;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.component.view.flexbox.PercentFlexboxLayout;
import org.brivirel.runtime.HapEngine;

@NBSInstrumented
@WidgetAnnotation(
        name = "picture-ad-click-callback-area",
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class PictureAdClickArea extends Container {
    public static final int DEFAULT_VALUE = 0;
    // Key used to look up the ad in PictureTextAdManager; an empty value stops applyAttrs before
    // any ad work.
    public String adId;
    // Player taken from the ad by addAdVideo; it stays null for click-only areas and is released
    // and cleared in destroy.
    public AdVideo adVideo = null;
    public String adType;

    public PictureAdClickArea(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int pageId,
            WebViewBridge webViewBridge,
            Map<String, Object> widgetDesc) {
        super(hapEngine, context, parent, pageId, webViewBridge, widgetDesc);
    }

    // The host intercepts touch events itself, and its yoga node becomes mNode for layout;
    // addAdVideo casts mHost back to PercentFlexboxLayout, so the two must change together.
    @Override
    public final View createViewImpl() {
        Logger3.debug("PictureAdClickArea", "  createViewImpl --- " + adId);
        PercentFlexboxLayout flexView = new PercentFlexboxLayout(mContext);
        flexView.setForceInterceptTouchEvent(true);
        flexView.setComponent(this);
        mNode = flexView.getYogaNode();
        return flexView;
    }

    // The adid and type cases store the value and still pass the attribute to the base class
    // through the call after the switch; enablevideofullscreencontainer returns true and never
    // reaches the base class.
    @Override
    public final boolean setAttribute(Object value, String attr) {
        switch (attr) {
            case "adid":
                adId = Attributes.getString(value);
                break;
            case "type":
                // When the value gives no string the type falls back to click, which sends
                // applyAttrs down the registerAdClick path.
                adType = Attributes.getString(value, "click");
                break;
            case "enablevideofullscreencontainer":
                Attributes.getBoolean(value, Boolean.FALSE);
                return true;
            default:
                return super.setAttribute(value, attr);
        }

        return super.setAttribute(value, attr);
    }

    @Override
    public final void applyAttrs(final Map<String, Object> attrs, final boolean fromApp) {
        super.applyAttrs(attrs, fromApp);
        LogAppender.appendAndLog(
                new StringBuilder("applyAttrs adid ").append(adId).append("type:"), adType, "PictureAdClickArea");
        if (TextUtils.isEmpty(adId)) {
            Logger3.error("PictureAdClickArea", "adid is empty! ");
            return;
        }
        LogAppender.appendAndLog(
                new StringBuilder("  dealType --- type:").append(adType).append(",adid:"), adId, "PictureAdClickArea");
        // Example: videoclick puts the video into the area and also registers the click; video
        // only adds the video; click, null or any other value only registers the click.
        if ("videoclick".equals(adType)) {
            addAdVideo();
            registerAdClick();
        } else if ("video".equals(adType)) {
            addAdVideo();
        } else {
            registerAdClick();
        }
    }

    // The ad, its video, the host view and the video view are checked in turn, and a null logs and
    // returns before the host's children are touched.
    public final void addAdVideo() {
        LogAppender.appendAndLog(new StringBuilder("addAdVideo  adid --- "), adId, "PictureAdClickArea");
        final PictureTextExpressAd pictureTextExpressAd =
                PictureTextAdManager.SingletonHolder.INSTANCE
                        .getPictureTextExpressAd(adId);

        if (pictureTextExpressAd == null) {
            Logger3.error(
                    "PictureAdClickArea", "get pictureTextExpressAd null!");
            return;
        }
        adVideo = pictureTextExpressAd.getAdVideo();
        if (adVideo == null) {
            Logger3.error("PictureAdClickArea", "get adVideo null!");
            return;
        }

        if (mHost == null) {
            Logger3.error("PictureAdClickArea", " mHost null!");
            return;
        }
        // Sized from the host's current width and height, which Android reports as 0 before the
        // view has been laid out.
        final AdVideoSize adVideoSize =
                new AdVideoSize(((PercentFlexboxLayout) mHost).getWidth(),
                        ((PercentFlexboxLayout) mHost).getHeight());

        View videoView = adVideo.getVideoView(adVideoSize);
        if (videoView == null) {
            Logger3.error("PictureAdClickArea", "video view is null!");
            return;
        }

        ((PercentFlexboxLayout) mHost).removeAllViews();
        // The host is emptied first, and the video view is detached from any earlier parent
        // because Android refuses to add a view that still has one.
        ViewParent parent = videoView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(videoView);
        }
        ((PercentFlexboxLayout) mHost).addView(videoView);
    }

    // The root view is read straight from the manager's rootViews map; if nothing is stored under
    // adId the call does nothing, otherwise its start-button click listener is registered on this
    // area's host view.
    public final void registerAdClick() {
        LogAppender.appendAndLog(new StringBuilder("registerAdClick  adid --- "), adId, "PictureAdClickArea");
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        final PictureTextAdManager instance =
                PictureTextAdManager.SingletonHolder.INSTANCE;
        Logger3.debug("AdManager", "getPictureTextAdRootView adid " + adId);
        final PictureTextAdRootView pictureTextAdRootView =
                (PictureTextAdRootView)
                        instance.rootViews.get(adId);
        Logger3.debug("AdManager", "getPictureTextAdRootView result " + pictureTextAdRootView);
        if (pictureTextAdRootView != null) {
            pictureTextAdRootView.registerStartButtonClickListener(
                    mHost, new IndexedListener(this, 11));
        }
    }

    @Override
    public final boolean addEvent(String event) {
        Logger3.debug("PictureAdClickArea", "addEvent event is " + event);
        // areaclick is accepted here without reaching the base class; removeEvent mirrors this.
        if ("areaclick".equals(event)) {
            return true;
        }
        return super.addEvent(event);
    }

    @Override
    public final boolean removeEvent(String event) {
        Logger3.debug("PictureAdClickArea", "removeEvent event is " + event);
        if ("areaclick".equals(event)) {
            return true;
        }
        return super.removeEvent(event);
    }

    @Override
    public final void destroy() {
        super.destroy();
        Logger3.debug("PictureAdClickArea", "destroy");
        // Clearing the field after releasing keeps a second destroy from releasing the player
        // again.
        if (adVideo != null) {
            adVideo.releasePlayer();
            adVideo = null;
        }
    }
}
