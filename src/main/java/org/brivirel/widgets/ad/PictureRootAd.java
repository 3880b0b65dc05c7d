/*
 * Backs the "picture-ad-root" tag with a native picture-and-text ad view that is inflated from a
 * layout holding a close flag, a text essential view and a click essential view. Setting the
 * "adid" attribute looks up a loaded ad in the shared PictureTextAdManager singleton, registers
 * the root view there under that id, binds the ad to the views and wraps the ad's listener so
 * impressions are reported to the page as an "adshow" event. Style attributes move those three
 * overlays by replacing their RelativeLayout alignment rules and margins. On destroy the root view
 * is unregistered and the ad's earlier listener is put back.
 */
package org.brivirel.widgets.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.widget.AutoScaleSizeRelativeLayout;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;
import com.hihonor.quickengine.AdListenerWrapper;
import com.hihonor.quickengine.AdActivityStateListener;
import com.hihonor.quickengine.PictureTextAdManager;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.DislikeClickListener;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.WebViewBridge;
import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.FontChecker;
import com.hihonor.quickengine.ComponentGestureHost;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.common.utils.ColorUtil;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.R;
import org.brivirel.widgets.view.ClickEssentialView;
import org.brivirel.widgets.view.TextEssentialView;

/**
 * picture text ad root component. <code> <picture-ad-root adid="xxx"></picture-ad-root> </code>
 */
@WidgetAnnotation(methods = {
    "animate",
    "getBoundingClientRect",
    "toTempFilePath",
    "focus"
}, name = "picture-ad-root")
public class PictureRootAd extends Container {
    private static final String TAG = "PictureRootAd";

    private static final String ALIGN_TOP_START = "top_start";
    private static final String ALIGN_TOP_END = "top_end";
    private static final String ALIGN_BOTTOM_START = "bottom_start";
    private static final String ALIGN_BOTTOM_END = "bottom_end";

    public static final int PROMOTION_PURPOSE_INTERACTIVE = 0;

    // Created in createViewImpl, so every attribute handler below needs createView to have run
    // first.
    public PictureTextAdRootView pictureTextAdRootView;
    public AdFlagCloseView closeFlagView;
    public TextEssentialView textEssentialView;
    public ClickEssentialView clickEssentialView;
    // Key shared with PictureTextAdManager for both the registered root view and the loaded ad; it
    // stays null until the "adid" attribute arrives.
    public String adId;
    // Listener the ad had before this component wrapped it; destroy hands it back to the ad.
    public AdListener adListener = null;

    public PictureRootAd(
        HapEngine hapEngine,
        Context context,
        Container parent,
        int depth,
        WebViewBridge webViewBridge,
        Map<String, Object> stats) {
        super(hapEngine, context, parent, depth, webViewBridge, stats);
    }

    @Override
    public final void destroy() {
        // Runs the base teardown first, then undoes what the "adid" handler registered in the
        // shared manager.
        super.destroy();
        Logger3.debug(TAG, "destroy");

        PictureTextAdManager adManager = PictureTextAdManager.Holder.INSTANCE;
        Logger3.debug("AdManager", "removePictureTextAdRootView adid " + adId);
        adManager.rootViews.remove(adId);
        BaseExpressAd baseAd = adManager.getPictureTextExpressAd(adId);
        // Only an AdImpressionListener wrapper is replaced, so a listener installed by other code
        // after the wrap is left alone.
        if (baseAd != null && baseAd.getAdListener() instanceof AdImpressionListener) {
            baseAd.setAdListener(adListener);
        }
    }

    @Override
    public final View createViewImpl() {
        // Inflated with no parent, so the root's own layout params are left for the container to
        // assign when it attaches the view.
        pictureTextAdRootView =
            (PictureTextAdRootView)
                LayoutInflater.from(mContext)
                    .inflate(R.layout.picture_ad_root, null);
        AdFlagCloseView closeView =
            pictureTextAdRootView.findViewById(R.id.ad_close_view);
        // The close view is handed to the root view and also kept as a field so the close_flag
        // attributes and the dislike listener can reach it.
        pictureTextAdRootView.setAdCloseView(closeView);
        closeFlagView = closeView;
        // Default placements before any attribute arrives: close flag at top-end, click flag at
        // bottom-start; the text flag keeps whatever the layout gives it.
        applyAlignRule(closeFlagView, ALIGN_TOP_END);
        textEssentialView =
            pictureTextAdRootView.findViewById(R.id.text_essential_view);
        // Both essential views get a back reference to this component, the same way added children
        // are told about their host.
        textEssentialView.setComponent(this);
        clickEssentialView =
            pictureTextAdRootView.findViewById(R.id.click_essential_view);
        clickEssentialView.setComponent(this);
        applyAlignRule(clickEssentialView, ALIGN_BOTTOM_START);
        return pictureTextAdRootView;
    }

    @Override
    public final void addChildView(View child, int index) {
        Logger3.debug(TAG, "addView-------" + child + "----" + index);
        // Children go straight into the ad root view at the index the framework asks for,
        // alongside the three overlay views.
        pictureTextAdRootView.addView(child, index);
        // Gesture-hosting children are told their host view so their own touch handling can find
        // the ad root.
        if (child instanceof ComponentGestureHost) {
            ((ComponentGestureHost) child).getComponent().onHostViewAttached(pictureTextAdRootView);
        }
    }

    @Override
    public final boolean setAttribute(Object value, String key) {
        Context context = mContext;
        switch (key) {
            // Handled keys return true and stop here, while unknown keys fall to the base class;
            // the two color keys instead break out and also end up in the base class call at the
            // bottom.
            case "click_essential_flag_color": {
                String color = Attributes.getString(value);
                Logger3.debug(TAG, "CLICK_ESSENTIAL_FLAG_COLOR : " + color);
                if (TextUtils.isEmpty(color)) {
                    break;
                }
                // The layout's text_essential_color is passed to ColorUtil along with the parsed
                // string, presumably as the fallback when the string can't be used.
                clickEssentialView.setTextColor(
                    ColorUtil.getColor(
                        context.getColor(R.color.text_essential_color), color));
            }
            break;
            case "click_essential_flag_margin_vertical": {
                // A vertical margin sets top and bottom to the same value and keeps left and
                // right, so a value of 12 gives top 12 and bottom 12.
                int marginVerSize = Attributes.getInt(mHapEngine, value);
                FontChecker.logValue("click_flag_margin_vertica : ", marginVerSize, TAG);
                RelativeLayout.LayoutParams clickEssentialParams =
                    (RelativeLayout.LayoutParams) clickEssentialView.getLayoutParams();
                clickEssentialParams.setMargins(
                    clickEssentialParams.leftMargin,
                        marginVerSize,
                    clickEssentialParams.rightMargin,
                        marginVerSize);
                // Any change to the click flag re-runs the text-flag adjustment, since the two
                // flags may share a corner.
                adjustTextEssentialPosition();
            }
            return true;
            case "click_essential_flag_gravity": {
                String alignType = Attributes.getString(value);
                Logger3.debug(TAG, "click_flag_gravity : " + alignType);
                // An empty gravity leaves the click flag where it is, unlike the text flag, which
                // resets to bottom-start.
                if (TextUtils.isEmpty(alignType)) {
                    return true;
                }
                applyAlignRule(clickEssentialView, alignType);
                adjustTextEssentialPosition();
            }
            return true;
            case "click_essential_flag_margin_horizental": {
                // A horizontal margin sets left and right to the same value and keeps top and
                // bottom from the current params.
                int marginHorSize = Attributes.getInt(mHapEngine, value);
                FontChecker.logValue("click_flag_margin_horizental : ", marginHorSize, TAG);
                RelativeLayout.LayoutParams clickEssentialParams =
                    (RelativeLayout.LayoutParams) clickEssentialView.getLayoutParams();
                clickEssentialParams.setMargins(
                        marginHorSize,
                    clickEssentialParams.topMargin,
                        marginHorSize,
                    clickEssentialParams.bottomMargin);
                adjustTextEssentialPosition();
            }
            return true;
            case "close_flag_gravity": {
                String alignType = Attributes.getString(value);
                MiscUtils3.logValue("close_flag_gravity : ", alignType, TAG);
                // Unknown gravity names clear the close flag's parent-alignment rules and add
                // none; see applyAlignRule.
                applyAlignRule(closeFlagView, alignType);
            }
            return true;
            case "close_flag_margin_horizental": {
                int marginHorSize = Attributes.getInt(mHapEngine, value);
                FontChecker.logValue("close_flag_margin_horizental : ", marginHorSize, TAG);
                RelativeLayout.LayoutParams closeViewParams =
                    (RelativeLayout.LayoutParams) closeFlagView.getLayoutParams();
                // The close flag's margins are not followed by adjustTextEssentialPosition,
                // because that method only reads the text flag's params.
                closeViewParams.setMargins(
                        marginHorSize,
                    closeViewParams.topMargin,
                        marginHorSize,
                    closeViewParams.bottomMargin);
            }
            return true;
            case "close_flag_margin_vertical": {
                int marginVerSize = Attributes.getInt(mHapEngine, value);
                FontChecker.logValue("close_flag_margin_horizental : ", marginVerSize, TAG);
                RelativeLayout.LayoutParams closeViewParams =
                    (RelativeLayout.LayoutParams) closeFlagView.getLayoutParams();
                closeViewParams.setMargins(
                    closeViewParams.leftMargin,
                        marginVerSize,
                    closeViewParams.rightMargin,
                        marginVerSize);
            }
            return true;
            case "text_essential_flag_color": {
                String color = Attributes.getString(value);
                Logger3.debug(TAG, "TEXT_ESSENTIAL_FLAG_COLOR : " + color);
                if (TextUtils.isEmpty(color)) {
                    break;
                }
                textEssentialView.setTextColor(
                    ColorUtil.getColor(
                        context.getColor(R.color.text_essential_color), color));
            }
            break;
            case "text_essential_flag_margin_vertical": {
                int marginVerSize = Attributes.getInt(mHapEngine, value);
                FontChecker.logValue("text_flag_margin_vertica : ", marginVerSize, TAG);
                RelativeLayout.LayoutParams textEssentialParams =
                    (RelativeLayout.LayoutParams) textEssentialView.getLayoutParams();
                textEssentialParams.setMargins(
                    textEssentialParams.leftMargin,
                        marginVerSize,
                    textEssentialParams.rightMargin,
                        marginVerSize);
                adjustTextEssentialPosition();
            }
            return true;
            case "text_essential_flag_gravity": {
                String alignType = Attributes.getString(value);
                Logger3.debug(TAG, "text_flag_gravity : " + alignType);
                if (TextUtils.isEmpty(alignType)) {
                    // Empty text gravity puts the text flag back at bottom-start and skips the
                    // position adjustment.
                    applyAlignRule(textEssentialView, ALIGN_BOTTOM_START);
                    return true;
                }
                applyAlignRule(textEssentialView, alignType);
                adjustTextEssentialPosition();
            }
            return true;
            case "text_essential_flag_margin_horizental": {
                int marginHorSize = Attributes.getInt(mHapEngine, value);
                FontChecker.logValue("text_flag_margin_horizental : ", marginHorSize, TAG);

                RelativeLayout.LayoutParams textEssentialParams =
                    (RelativeLayout.LayoutParams) textEssentialView.getLayoutParams();
                textEssentialParams.setMargins(
                        marginHorSize,
                    textEssentialParams.topMargin,
                        marginHorSize,
                    textEssentialParams.bottomMargin);
                adjustTextEssentialPosition();
            }
            return true;
            case "adid": {
                adId = Attributes.getString(value);
                // The component keeps the raw string even when empty, and it is stored as the
                // registry key before the emptiness check below.
                LogHelper.appendAndLog(new StringBuilder("adid  "), adId, TAG);

                // Hidden until a loaded ad is found; if the lookup fails the root stays invisible.
                pictureTextAdRootView.setVisibility(View.INVISIBLE);
                PictureTextAdManager adManager = PictureTextAdManager.Holder.INSTANCE;
                Logger3.debug("AdManager", "putPictureTextAdRootView adid " + adId);
                // Putting the same id again replaces the earlier root view for that id.
                adManager.rootViews.put(adId, pictureTextAdRootView);
                // the activity state listener is registered only once per manager
                if (!adManager.activityStateListenerRegistered) {
                    adManager.activityStateListenerRegistered = true;
                    Logger3.debug("AdManager", "registerActivityStateListener");
                    AdActivityStateListener stateListener = new AdActivityStateListener(adManager);
                    mCallback.addActivityStateListener(stateListener);
                }
                if (!TextUtils.isEmpty(adId)) {
                    PictureTextExpressAd adView = adManager.getPictureTextExpressAd(adId);
                    if (adView != null) {
                        pictureTextAdRootView.setVisibility(View.VISIBLE);
                        // Only promotion purpose 0 shows the text and click essential views and
                        // gives them the ad; any other value hides both with GONE so they take no
                        // space.
                        int promotionPurpose = adView.getPromotionPurpose();
                        if (promotionPurpose == PROMOTION_PURPOSE_INTERACTIVE) {
                            textEssentialView.setPictureTextExpressAd(adView);
                            clickEssentialView.setPictureTextExpressAd(adView);
                            textEssentialView.setVisibility(View.VISIBLE);
                            clickEssentialView.setVisibility(View.VISIBLE);
                        } else {
                            textEssentialView.setVisibility(View.GONE);
                            clickEssentialView.setVisibility(View.GONE);
                        }
                        Logger3.debug(TAG, "pictureTextExpressAd " + adView);
                        pictureTextAdRootView.setAd(adView);
                        // Dislike clicks on the close flag go through this listener, which is why
                        // addEvent and removeEvent accept "dislike" without passing it to the base
                        // class.
                        closeFlagView.setDislikeItemClickListener(new DislikeClickListener(this, adView));
                        AdListener current = adView.getAdListener();
                        // Wraps only when the current listener is not already this component's
                        // wrapper, so setting the same adid twice doesn't stack wrappers or
                        // overwrite the saved original with the wrapper.
                        if (!(current instanceof AdImpressionListener)
                            || ((AdImpressionListener) current).owner() != this) {
                            adListener = current;
                            adView.setAdListener(new AdImpressionListener(adListener));
                        }
                    } else {
                        Logger3.error(TAG, "pictureTextExpressAd is null!");
                    }
                }
            }
            return true;
            case "enablevideofullscreencontainer": {
                Attributes.getBoolean(value, Boolean.FALSE);
            }
            return true;
            default:
                return super.setAttribute(value, key);
        }
        // Reached only by the color keys after their break, including when the color string was
        // empty.
        return super.setAttribute(value, key);
    }

    @Override
    public final boolean addEvent(String event) {
        Logger3.debug(TAG, "addEvent event is " + event);
        // "dislike" is reported as handled and never registered with the base class; the close
        // flag's listener delivers it instead.
        if ("dislike".equals(event)) {
            return true;
        }
        return super.addEvent(event);
    }

    @Override
    public final boolean removeEvent(String event) {
        Logger3.debug(TAG, "removeEvent event is " + event);
        if ("dislike".equals(event)) {
            return true;
        }
        return super.removeEvent(event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return super.onTouch(view, event);
    }

    // Static so it can position any of the three overlays; a null view or a view without layout
    // params is left unchanged.
    public static void applyAlignRule(AutoScaleSizeRelativeLayout targetView, String alignType) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        if (params == null) {
            return;
        }
        // All four parent-alignment rules are cleared first so an old corner can't mix with the
        // new one; top_end after bottom_start ends as TOP plus END only.
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        switch (alignType) {
            case ALIGN_BOTTOM_START:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case ALIGN_BOTTOM_END:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            case ALIGN_TOP_END:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            case ALIGN_TOP_START:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            // An unrecognised name leaves the view with no parent-alignment rules, so
            // RelativeLayout places it at the top-start corner.
            default:
                break;
        }
        // Setting the params again makes the view pick up the changed rules on its next layout.
        targetView.setLayoutParams(params);
    }

    public final void adjustTextEssentialPosition() {
        // Acts only when the text flag is VISIBLE; GONE or INVISIBLE flags keep their rules.
        if (textEssentialView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams messageParams =
                (RelativeLayout.LayoutParams) textEssentialView.getLayoutParams();
            if (messageParams == null) {
                return;
            }
            // Dropping any ABOVE rule leaves the text flag placed only by its parent-alignment
            // rules and margins, so it doesn't stay tied to a sibling after the layout changes.
            messageParams.removeRule(RelativeLayout.ABOVE);
        }
    }

    // Inner class, so each wrapper is bound to the component that created it and reads that
    // component's adId at impression time.
    public final class AdImpressionListener extends AdListenerWrapper {
        public AdImpressionListener(AdListener adListener) {
            super(adListener);
        }

        /**
         * Used by the "adid" handler to tell its own wrapper apart from a wrapper made by another
         * PictureRootAd for the same ad.
         */
        private PictureRootAd owner() {
            return PictureRootAd.this;
        }

        @Override
        public final void onAdImpression() {
            // The base wrapper runs first, presumably forwarding to the wrapped listener, before
            // the page gets its event.
            super.onAdImpression();
            PictureRootAd rootAd = PictureRootAd.this;
            Logger3.debug(TAG, "onAdImpression " + rootAd.adId);
            HashMap<String, Object> params = new HashMap<>();
            // The adUnitId is looked up at impression time from the manager, so it matches
            // whatever description the manager holds for this adid at that moment.
            String adUnitId = PictureTextAdManager.Holder.INSTANCE.getAdDescription(rootAd.adId);
            params.put("adid", rootAd.adId);
            params.put("adUnitId", adUnitId);
            // Reported to the page as an "adshow" event, with this component's ref, carrying both
            // the adid and the adUnitId.
            rootAd.mCallback.reportEvent(rootAd.getPageId(), rootAd.mRef, "adshow", params, null);
        }
    }
}
