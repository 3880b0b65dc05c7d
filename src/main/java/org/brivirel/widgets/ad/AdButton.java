/*
 * Backs the "ad-button" widget with a QuickAppDownloadButton view and ties that view to a
 * picture-text express ad fetched by id from PictureTextAdManager. setAttribute records adid,
 * valuetype, openType and fontSize. When adid arrives it binds the ad and click listeners to the
 * host view, so that view must already exist. applyAttrs then picks the idle label from those
 * fields. Width, height and min/max limits are parsed as px, then reset or clamped to the same
 * bounds that createViewImpl seeds as defaults, and preConsumeEvent keeps click data in
 * eventParams.
 */
package org.brivirel.widgets.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.quickengine.AdButtonClickListener;
import com.hihonor.quickengine.AdButtonTapListener;
import com.hihonor.quickengine.AdDownloadStatusListener;
import com.hihonor.quickengine.IntLogUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PictureTextAdManager;
import com.hihonor.quickengine.StringBuilderUtils;
import com.hihonor.quickengine.StringLogUtils;
import com.hihonor.quickengine.WebViewBridge;
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;
import com.hihonor.quickengine.configcenter.ConfigCenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.R;

@NBSInstrumented
@WidgetAnnotation(
        name = "ad-button",
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class AdButton extends Component {

    public static final int DEFAULT_TYPE = 0;
    // Lookup key into PictureTextAdManager for the bound ad; setAttribute sets it from the adid
    // attribute.
    public String adId;
    // -1 means unset; applyAttrs maps it, like any value outside 0..7, to the click-go label.
    public int openType = -1;
    // -1 means unset; any value outside 0..12 falls back to the install label, the same one that 0
    // gives.
    public int valueType = -1;
    public int fontSizeFlag = 0;
    // The latest download state of the bound ad, as its download listener reported it.
    public int downloadStatus;
    // Params map of the most recent click, replaced on each click; it is null until the first one.
    public Map<String, Object> eventParams = null;

    public AdButton(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int componentId,
            WebViewBridge bridge,
            Map attrs) {
        super(hapEngine, context, parent, componentId, bridge, attrs);
    }

    // Uses Java's float-to-string form, so 144 becomes "144.0px".
    public static String toPxString(float val) {
        return val + "px";
    }

    // Returns defaultSize for empty input, when the number part doesn't end in a digit, or when
    // parsing fails; e.g. "76px" gives 76.0, "50%" and "px" give the default, and "4x2" fails to
    // parse, is logged and gives the default.
    public static float parsePxSize(String size, float defaultSize) {
        if (TextUtils.isEmpty(size)) {
            return defaultSize;
        }
        String realSize = size;
        if (size.endsWith("px")) {
            realSize = size.substring(0, size.length() - 2);
        }
        // Checking the last character rejects unit suffixes such as "%" before parsing; the empty
        // check covers an input of just "px".
        if (TextUtils.isEmpty(realSize) ? false : Character.isDigit(realSize.charAt(realSize.length() - 1))) {
            try {
                return Float.parseFloat(realSize);
            } catch (NumberFormatException e) {
                Logger3.w("AdButton", "wrong size value: " + realSize + ", not a number");
                return defaultSize;
            }
        } else {
            return defaultSize;
        }
    }

    @Override
    public final boolean setAttribute(Object value, String key) {
        Context context = this.mContext;
        switch (key) {
            case "valuetype":
                // An unparsable value yields -1, which leaves the default label in applyAttrs.
                valueType = Attributes.getInt(mHapEngine, value, -1);
                IntLogUtils.appendAndLog(new StringBuilder("setAttribute ,VALUE_TYPE is "), this.valueType, "AdButton");
                return true;
            case "openType":
                openType = Attributes.getInt(mHapEngine, value, -1);
                IntLogUtils.appendAndLog(new StringBuilder("setAttribute ,OPEN_TYPE is "), this.openType, "AdButton");
                return true;
            case "adid":
                adId = Attributes.getString(value);
                StringLogUtils.appendAndLog(new StringBuilder("  adId: "), adId, "AdButton");
                // With an empty id no ad is bound, but the click listeners below are still set;
                // the casts need mHost to be the QuickAppDownloadButton made by createViewImpl.
                if (!TextUtils.isEmpty(adId)) {
                    PictureTextExpressAd baseExpressAd =
                            PictureTextAdManager.Holder.INSTANCE.getPictureTextExpressAd(adId);
                    // An id the manager doesn't know leaves the button with no ad and no
                    // AdDownloadStatusListener.
                    if (baseExpressAd != null) {
                        ((QuickAppDownloadButton) mHost).setBaseAd(baseExpressAd);
                        baseExpressAd.setDownloadStatusChange(new AdDownloadStatusListener(this));
                    }
                }
                // The second listener replaces the first one.
                ((QuickAppDownloadButton) mHost).setOnClickListener(new AdButtonClickListener(this, 9));
                ((QuickAppDownloadButton) mHost).setOnClickListener(new AdButtonTapListener(this, 4));
                ((QuickAppDownloadButton) mHost).getIndicatingTextView().setAllCaps(false);
                return true;
            case "fontSize":
                // 40f is used only if the 14sp conversion throws; normally this holds 14sp in px
                // for the current display.
                float fontSize = 40.0f;
                try {
                    fontSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()
                    );
                } catch (Exception ignored) {
                }

                // The default passed in is truncated to int, e.g. 36.75 becomes 36.
                float fontSizePx =
                        Attributes.getFontSize(mHapEngine, getPage(), value, (int) fontSize);
                Logger3.e("AdButton", "setAttribute ,fontSizePx is " + fontSizePx);
                // Clamp to [25px, 112.5px] before converting to sp
                if (fontSizePx < 25.0f) {
                    fontSizePx = 25.0f;
                }
                if (fontSizePx > 112.5f) {
                    fontSizePx = 112.5f;
                }

                // Converts the clamped px to sp and adds 0.5 without truncating; e.g. 42px at
                // scaledDensity 3 gives 14.5, and 20px is first raised to 25px, giving about 8.83.
                fontSize = fontSizePx / (context.getResources().getDisplayMetrics().scaledDensity) + 0.5f;
                Logger3.e("AdButton", "setAttribute ,fontSizeSp is " + fontSize);
                // Without a host view the size is dropped, yet the attribute still counts as
                // handled.
                if (mHost != null) {
                    Logger3.e("AdButton", "setAttribute ,mHost not null ,");
                    ((QuickAppDownloadButton) mHost).setTextSize(fontSize);
                }
                return true;

            default:
                return super.setAttribute(value, key);
        }
    }

    // Writes the default as a px string only when neither the style data nor the attribute data
    // has the key, so author values win.
    public final void putDefaultSize(String key, float value) {
        if (!mStyleDomData.containsKey(key) && !mAttrsDomData.containsKey(key)) {
            mStyleDomData.put(key, toPxString(value));
        }
    }

    @Override
    public final void applyAttrs(Map attrs, boolean init) {
        super.applyAttrs(attrs, init);
        String text = "";
        BaseExpressAd baseExpressAd;
        if (!TextUtils.isEmpty(adId)) {
            baseExpressAd = PictureTextAdManager.Holder.INSTANCE.getPictureTextExpressAd(adId);
            if (baseExpressAd != null) {
                // Promotion purpose 0 selects the valueType table and any other purpose uses
                // openType; e.g. purpose 0 with valueType 3 shows the install-accept string, and
                // purpose 1 with openType -1 shows click-go.
                boolean isDownloadAd = baseExpressAd.getPromotionPurpose() == 0;
                if (isDownloadAd) {
                    switch (this.valueType) {
                        case 0:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install);
                            break;
                        case 1:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_download_get);
                            break;
                        case 2:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install_get);
                            break;
                        case 3:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install_accept);
                            break;
                        case 4:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install_exchange);
                            break;
                        case 5:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_download_receive_now);
                            break;
                        case 6:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_download_unlock);
                            break;
                        case 7:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_download_view);
                            break;
                        case 8:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_download_read);
                            break;
                        case 9:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_download_unlock_chapter);
                            break;
                        case 10:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install_get2);
                            break;
                        case 11:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_quick_installation);
                            break;
                        case 12:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install_withdraw);
                            break;
                        default:
                            text = mContext.getString(R.string.quickengine_adbutton_valuetype_install);
                            break;
                    }
                    IntLogUtils.appendAndLog(new StringBuilder("download ad ,valueType is "), this.valueType, "AdButton");
                } else {
                    switch (this.openType) {
                        case 0:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_click_go);
                            break;
                        case 1:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open_get);
                            break;
                        case 2:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open_go);
                            break;
                        case 3:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open_unlock);
                            break;
                        case 4:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open_immediately);
                            break;
                        case 5:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open_application);
                            break;
                        case 6:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open_app);
                            break;
                        case 7:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_open);
                            break;
                        default:
                            text = mContext.getString(R.string.quickengine_adbutton_opentype_click_go);
                            break;
                    }
                    IntLogUtils.appendAndLog(new StringBuilder("normal ad ,openType is "), this.openType, "AdButton");
                }
            }
            Logger3.e("AdButton", "get idleText " + text);
            // text is still "" when the ad lookup failed, so this skips setting a blank label.
            if (!TextUtils.isEmpty(text) && mHost != null) {
                ((QuickAppDownloadButton) mHost).setIdleText(text);
            }
        }
    }

    @Override
    public final boolean preConsumeEvent(String eventName, Map map, boolean triggeredByAction) {

        if ("click".equals(eventName)) {
            eventParams = map;
            return true;
        }

        return false;
    }

    @Override
    public final View createViewImpl() {
        Logger3.d("AdButton", "  createViewImpl --- " + adId);

        int styleId = R.style.CodeDownloadButtonStyle;

        ContextThemeWrapper themedContext = new ContextThemeWrapper(mContext, styleId);
        QuickAppDownloadButton quickAppDownloadButton = new QuickAppDownloadButton(themedContext);
        quickAppDownloadButton.setComponent(this);
        quickAppDownloadButton.setClickable(true);
        putDefaultSize("width", 144);
        putDefaultSize("height", 76);
        putDefaultSize("minWidth", 55);
        putDefaultSize("maxWidth", mHapEngine.getDesignWidth());
        putDefaultSize("minHeight", 15);
        putDefaultSize("maxHeight", 100);
        mDomEvents.add("click");

        boolean needDetectAdbuttonState = false;
        String detectSetting = SharedPreferenceUtils.getStringFromProvider(mContext, "needDetectAdbuttonState");
        // A missing or empty preference enables detection, as does "true"; any other string,
        // "false" included, disables it.
        if (TextUtils.isEmpty(detectSetting) || "true".equals(detectSetting)) {
            needDetectAdbuttonState = true;
        }

        Logger3.d("AdButton", "needDetectAdbuttonState: " + needDetectAdbuttonState);
        quickAppDownloadButton.setNeedDetectAdbuttonState(needDetectAdbuttonState);

        // Defaults to an empty list; the null check still guards a null result, and the key looked
        // up is the engine's package name.
        List<String> adBtnCheckWhiteList = ConfigCenter.getConfigFromCache(mContext, "adBtnCheckWhiteList", new ArrayList<String>(), List.class);
        Logger3.d("AdButton", "adBtnCheckWhiteList: " + adBtnCheckWhiteList);
        String appId = this.getHapEngine().getPackage();
        boolean isInWhiteList = adBtnCheckWhiteList != null && adBtnCheckWhiteList.contains(appId);
        quickAppDownloadButton.setInCheckWhiteList(isInWhiteList);

        // Translate-Z defaults to off and scale defaults to on; Boolean.TRUE.equals turns a null
        // result into false.
        Boolean isAllowTranslateZ = ConfigCenter.getConfigFromCache(mContext, "adBtnAllowTranslateZ", false, Boolean.class);
        Logger3.d("AdButton", "isAllowTranslateZ: " + isAllowTranslateZ);
        quickAppDownloadButton.setAllowTranslateZ(Boolean.TRUE.equals(isAllowTranslateZ));

        Boolean isAllowScale = ConfigCenter.getConfigFromCache(mContext, "adBtnAllowScale", true, Boolean.class);
        Logger3.d("AdButton", "isAllowScale: " + isAllowScale);
        quickAppDownloadButton.setAllowScale(Boolean.TRUE.equals(isAllowScale));
        return quickAppDownloadButton;
    }

    @Override
    public final void setHeight(String rawValue) {
        Logger3.d("AdButton", "setHeight: " + rawValue);
        float height = parsePxSize(rawValue, 76);
        float minHeight = 15;
        float maxHeight = 100;
        float defaultHeight = 76;
        if (height < minHeight || height > maxHeight) {
            height = defaultHeight;
        }
        String px = toPxString(height);
        StringLogUtils.logJoined("setHeight px: ", px, "AdButton");
        super.setHeight(px);
    }

    @Override
    public final void setMinMaxWidthHeight(String key, String rawLimit) {
        Logger3.d("AdButton", "setMinMaxWidthHeight, key: " + key + ", limitStr: " + rawLimit);
        if (TextUtils.isEmpty(rawLimit)
                || "auto".equals(rawLimit)
                || "none".equals(rawLimit)
        ) {
            super.setMinMaxWidthHeight(key, rawLimit);
            return;
        }
        // A value without px whose last character isn't a digit, such as "50%", clears the limit
        // because an empty string is passed on.
        if (!rawLimit.endsWith("px")) {
            if (!(TextUtils.isEmpty(rawLimit))) {
                if (rawLimit.length() > 0 && !Character.isDigit(rawLimit.charAt(rawLimit.length() - 1))) {
                    super.setMinMaxWidthHeight(key, "");
                    return;
                }
            }
        }
        // parsePxSize gives -1 for an unparsable value such as "px"; for the four known keys the
        // clamp below raises it to the minimum.
        float limit = parsePxSize(rawLimit, -1);
        switch (key) {
            case "minWidth":
            case "maxWidth":
                float minWidthDp = 55;
                // Width limits are clamped to [55, design width]; e.g. with design width 750,
                // "900" becomes "750.0px" and "10px" becomes "55.0px".
                if (limit > mHapEngine.getDesignWidth()) {
                    limit = mHapEngine.getDesignWidth();
                } else if (limit < minWidthDp) {
                    limit = minWidthDp;
                }
                break;
            case "minHeight":
            case "maxHeight":
                float minHeightDp = 15;
                float maxHeightDp = 100;
                // Height limits are clamped to [15, 100]; e.g. "150px" becomes "100.0px" and "5"
                // becomes "15.0px".
                if (limit > maxHeightDp) {
                    limit = maxHeightDp;
                } else if (limit < minHeightDp) {
                    limit = minHeightDp;
                }
                break;
            default:
                break;
        }

        String px = toPxString(limit);
        Logger3.d("AdButton", "setMinMaxWidthHeight changed, key: " + key + ", limitStr: " + px);
        super.setMinMaxWidthHeight(key, px);
    }

    @Override
    public final void setWidth(String rawValue) {
        StringLogUtils.logJoined("setWidth: ", rawValue, "AdButton");

        float px = parsePxSize(rawValue, 144);
        float designWidth = mHapEngine.getDesignWidth();
        float minWidth = 55;
        float defaultWidth = 144;
        if (px < minWidth || px > designWidth) {
            px = defaultWidth;
        }

        String value = toPxString(px);
        Logger3.d("AdButton",
                StringBuilderUtils.concat("setWidth px: ", value, " , current design width: ")
                        .append(mHapEngine.getDesignWidth()).toString());
        super.setWidth(value);
    }
}
