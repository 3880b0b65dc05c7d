/*
 * Wraps a template-rendered ad view as an express ad whose metadata getters mostly return fixed
 * placeholders (null, -1 or false); only the image list and track URL come from inherited fields.
 * The constructor hands the same view to the superclass and keeps it in adView. Listener setters
 * forward to adView when it is non-null, and getExpressAdView re-applies the stored dislike
 * listener and the current ad listener before returning the view. release frees the view first,
 * drops the dislike listener, and then runs the superclass release.
 */
package com.hihonor.adsdk.base.api;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.Style;
import com.hihonor.adsdk.base.bean.TrackUrl;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.hihonor.adsdk.base.widget.base.BaseAdView;
import com.hihonor.adsdk.common.log.AdLogger;

import java.util.List;

public class BaseTemplateExpressAdImpl extends BaseExpressAdImpl {
    private static final String TAG = "BaseTemplateExpressAdImpl";

    /**
     * Same object passed to the superclass constructor; nothing checks it for null, so every use
     * below guards it and getExpressAdView returns null if the ad was built with a null view.
     */
    protected BaseAdView adView;

    /**
     * Kept so getExpressAdView can attach it again to the view; release clears it, after which a
     * later getExpressAdView attaches null.
     */
    protected DislikeItemClickListener dislikeListener;


    public BaseTemplateExpressAdImpl(BaseAdView baseAdView, @NonNull BaseAdInfo baseAdInfo) {
        super(baseAdView, baseAdInfo);
        // A separate reference is kept here so this class can call view-specific setters such as
        // setDislikeItemClickListener without going through the superclass.
        this.adView = baseAdView;
    }

    /**
     * getAppIntro
     *
     * @return getAppIntro
     */
    @Override
    public String getAppIntro() {
        // Template ads expose no text metadata through this class, so callers must treat null as
        // "not available" for every String getter here.
        return null;
    }

    /**
     * getLandingPageUrl
     *
     * @return getLandingPageUrl
     */
    @Override
    public String getLandingPageUrl() {
        return null;
    }

    /**
     * getAppVersion
     *
     * @return getAppVersion
     */
    @Override
    public String getAppVersion() {
        return null;
    }

    /**
     * getTitle
     *
     * @return getTitle
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * getAdSpecTemplateType
     */
    @Override
    public int getAdSpecTemplateType() {
        // -1 is the shared "no value" sentinel for the int getters in this class, as opposed to a
        // real template type.
        return -1;
    }

    /**
     * isDownload
     */
    @Override
    public boolean isDownload() {
        // A fixed false means callers never treat a template ad as a download ad through this
        // object, whatever the underlying ad info holds.
        return false;
    }

    /**
     * isMediaUseCustomVideo
     */
    @Override
    public boolean isMediaUseCustomVideo() {
        return false;
    }

    /**
     * getAdnType
     */
    @Override
    public String getAdnType() {
        return null;
    }

    /**
     * getAdnId
     */
    @Override
    public String getAdnId() {
        return null;
    }

    /**
     * getImages
     */
    @Override
    public List<String> getImages() {
        // One of only two getters that return real data, reading the inherited images field rather
        // than a placeholder.
        return images;
    }

    /**
     * getButtonText
     */
    @Override
    public String getButtonText() {
        return null;
    }

    /**
     * getAppName
     */
    @Override
    public String getAppName() {
        return null;
    }

    /**
     * getLogo
     */
    @Override
    public String getLogo() {
        return null;
    }

    /**
     * getPrivacyAgreementUrl
     */
    @Override
    public String getPrivacyAgreementUrl() {
        return null;
    }

    /**
     * getPermissionsUrl
     */
    @Override
    public String getPermissionsUrl() {
        return null;
    }

    /**
     * getIntroUrl
     */
    @Override
    public String getIntroUrl() {
        return null;
    }

    /**
     * getTemplateId
     */
    @Override
    public String getTemplateId() {
        return null;
    }

    /**
     * getCreativeTemplateId
     */
    @Override
    public int getCreativeTemplateId() {
        return -1;
    }

    /**
     * getProportion
     */
    @Override
    public float getProportion() {
        // The int literal -1 widens to -1.0f, so a proportion check must compare against a
        // negative value, not zero.
        return -1;
    }

    /**
     * getAdFlag
     */
    @Override
    public int getAdFlag() {
        return -1;
    }

    /**
     * getItemPosition
     */
    @Override
    public int getItemPosition() {
        return -1;
    }

    /**
     * getSequence
     */
    @Override
    public int getSequence() {
        return -1;
    }

    /**
     * getLevel
     */
    @Override
    public int getLevel() {
        return -1;
    }

    /**
     * getUseTime
     */
    @Override
    public long getUseTime() {
        // Widened to -1L; the long getters use the same sentinel as the int ones.
        return -1;
    }

    /**
     * getPkgSign
     */
    @Override
    public String getPkgSign() {
        return null;
    }

    /**
     * getChannelInfo
     */
    @Override
    public String getChannelInfo() {
        return null;
    }

    /**
     * getIncentivePoints
     */
    @Override
    public List<Integer> getIncentivePoints() {
        // Null rather than an empty list, so callers iterating the result must null-check first.
        return null;
    }

    /**
     * getPkgType
     */
    @Override
    public int getPkgType() {
        return -1;
    }

    /**
     * getPkgSizeBytes
     */
    @Override
    public long getPkgSizeBytes() {
        return -1;
    }

    /**
     * getAxisAngleX
     */
    @Override
    public int getAxisAngleX() {
        return -1;
    }

    /**
     * getAxisAngleY
     */
    @Override
    public int getAxisAngleY() {
        return -1;
    }

    /**
     * getAxisAngleZ
     */
    @Override
    public int getAxisAngleZ() {
        return -1;
    }

    /**
     * getDataType
     */
    @Override
    public int getDataType() {
        return -1;
    }

    /**
     * getBrand
     */
    @Override
    public String getBrand() {
        return null;
    }

    /**
     * getExtraJson
     */
    @Override
    public String getExtraJson() {
        return null;
    }

    /**
     * getInteractType
     */
    @Override
    public int getInteractType() {
        return -1;
    }

    /**
     * getDetailPageOpenMode
     */
    @Override
    public int getDetailPageOpenMode() {
        return -1;
    }

    /**
     * getCloseFlag
     */
    @Override
    public int getCloseFlag() {
        return -1;
    }

    /**
     * getStoreChannel
     */
    @Override
    public String getStoreChannel() {
        return null;
    }

    /**
     * getSubChannel
     */
    @Override
    public String getSubChannel() {
        return null;
    }

    /**
     * getImgWidth
     */
    @Override
    public int getImgWidth() {
        return -1;
    }

    /**
     * getImgHeight
     */
    @Override
    public int getImgHeight() {
        return -1;
    }

    /**
     * getDnComponentStyle
     */
    @Override
    public int getDnComponentStyle() {
        return -1;
    }

    /**
     * getTrackUrl
     */
    @Override
    public TrackUrl getTrackUrl() {
        // Returns the inherited trackUrl field, the other getter backed by real data.
        return trackUrl;
    }

    /**
     * getStyle
     */
    @Override
    public Style getStyle() {
        return null;
    }

    /**
     * getDeveloperName
     */
    @Override
    public String getDeveloperName() {
        return null;
    }

    /**
     * getHomePage
     */
    @Override
    public String getHomePage() {
        return null;
    }

    /**
     * getDpPackageName
     */
    @Override
    public String getDpPackageName() {
        return null;
    }

    /**
     * getUnInstallFilter
     */
    @Override
    public String getUnInstallFilter() {
        return null;
    }

    /**
     * getInstallPkgType
     */
    @Override
    public int getInstallPkgType() {
        return -1;
    }

    /**
     * getExpressAdView
     */
    @Override
    @CallSuper
    public View getExpressAdView() {
        AdLogger.d(TAG, "getExpressAdView");
        if (adView != null) {
            // The setters only forward to the view present at the moment they are called;
            // re-applying here also covers an adView assigned after the listeners were set.
            adView.setDislikeItemClickListener(dislikeListener);
            // Reads the listener through getAdListener instead of a local field, so the view gets
            // whatever the superclass currently reports.
            adView.setAdListener(getAdListener());
        }
        return this.adView;
    }

    /**
     * setDislikeClickListener
     *
     * @param dislikeListener dislikeListener
     */
    @Override
    @CallSuper
    public void setDislikeClickListener(DislikeItemClickListener dislikeListener) {
        // The superclass is updated first, then the local copy, so both hold the same listener
        // before it is pushed to the view.
        super.setDislikeClickListener(dislikeListener);
        this.dislikeListener = dislikeListener;
        if (adView != null) {
            // Pushed immediately so a view that is already displayed reacts to dislikes without
            // waiting for another getExpressAdView call.
            adView.setDislikeItemClickListener(dislikeListener);
        }
    }

    /**
     * setAdListener
     *
     * @param adListener listener
     */
    @Override
    public void setAdListener(AdListener adListener) {
        // Unlike the dislike listener, no local copy is kept; getExpressAdView later obtains it
        // through getAdListener.
        super.setAdListener(adListener);
        if (adView != null) {
            AdLogger.d(TAG, "setAdListener to ad view");
            adView.setAdListener(adListener);
        }
    }

    /**
     * release
     */
    @Override
    public void release() {
        AdLogger.d(TAG, "--------------------- release");
        if (adView != null) {
            // The view is released before the superclass release, so it is torn down while the
            // superclass state is still intact.
            adView.release();
        }
        if (dislikeListener != null) {
            // Clearing the reference lets the listener be collected once this ad is released.
            dislikeListener = null;
        }
        // Runs last so the superclass cleanup happens after this class has dropped its own view
        // and listener.
        super.release();
    }

}
