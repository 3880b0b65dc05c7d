/*
 * Container widget that shows a picture-text ad's video and lets the page drive its player.
 * Setting the adid attribute looks the ad up in the shared PictureTextAdManager, mutes the player,
 * attaches a VideoPlayListener and adds the video view to the host, so the host view must already
 * exist. Page calls arrive through invokeMethod, which reports each call to the statistics
 * provider and then drives adVideo. Player callbacks come back through VideoPlayListener, which
 * turns them into page events via callBackEvent, also reported to statistics, and sets hasPlayed,
 * which decides whether start begins or replays the video.
 */
package org.brivirel.widgets.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.hihonor.adsdk.base.api.AdVideo;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.quickengine.LogAppender;
import com.hihonor.quickengine.BooleanLogger;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PictureTextAdManager;
import com.hihonor.quickengine.StatsReporter;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.WebViewBridge;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.component.view.flexbox.PercentFlexboxLayout;
import org.brivirel.runtime.HapEngine;
import org.brivirel.runtime.ProviderManager;

@WidgetAnnotation(
        name = "picture-ad-videoview",
        methods = {
                "animate",
                "getBoundingClientRect",
                "toTempFilePath",
                "focus",
                "start",
                "pause",
                "resume",
                "releasePlayer",
                "getPlayerState",
                "setMuted",
                "isMuted",
        })
public class PictureAdVideoView extends Container {

    // Ad key from the adid attribute; it is also added to every reported call and event.
    public String adId;
    // Player taken from the ad in setAttribute; while it is null invokeMethod only reports the
    // call and returns.
    public AdVideo adVideo;

    // Set true when the video ends and false on an error; while true, start replays instead of
    // starting.
    public boolean hasPlayed = false;

    public PictureAdVideoView(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int pageId,
            WebViewBridge callback,
            Map<String, Object> attr) {
        super(hapEngine, context, parent, pageId, callback, attr);
    }

    @Override
    public final View createViewImpl() {
        PercentFlexboxLayout flexView = new PercentFlexboxLayout(mContext);
        flexView.setComponent(this);
        mNode = flexView.getYogaNode();
        return flexView;
    }

    // adid is handled here and never passed to the base class, and every failure inside it still
    // returns true.
    @Override
    public final boolean setAttribute(Object value, String attr) {
        switch (attr) {
            case "adid":
                adId = Attributes.getString(value);
                LogUtils.appendAndLog(new StringBuilder("  adid --- "), adId, "PictureAdVideoView");
                final PictureTextExpressAd pictureTextExpressAd =
                        PictureTextAdManager.SingletonHolder.INSTANCE
                                .getPictureTextExpressAd(adId);

                if (pictureTextExpressAd == null) {
                    Logger3.error(
                            "PictureAdVideoView", "get pictureTextExpressAd null!");
                    return true;
                }
                adVideo = pictureTextExpressAd.getAdVideo();
                if (adVideo == null) {
                    Logger3.error("PictureAdVideoView", "get adVideo null!");
                    return true;
                }

                // adVideo is already assigned at this point, so if the host or the video view is
                // missing the player is still kept and reachable from invokeMethod, though nothing
                // is shown.
                if (mHost == null) {
                    Logger3.error("PictureAdVideoView", " mHost null!");
                    return true;
                }
                Logger3.debug(
                        "PictureAdVideoView",
                        "w:"
                                + ((PercentFlexboxLayout) mHost).getWidth()
                                + ",h"
                                + ((PercentFlexboxLayout) mHost).getHeight());
                // The player starts muted; the page can change this later through setMuted.
                adVideo.setMuted(true);
                adVideo.setVideoListener(new VideoPlayListener());
                // Size comes from the host's current dimensions, which are 0 until Android has
                // laid the host out.
                final AdVideoSize adVideoSize =
                        new AdVideoSize(((PercentFlexboxLayout) mHost).getWidth(),
                                ((PercentFlexboxLayout) mHost).getHeight());
                View videoView = pictureTextExpressAd.getAdVideo().getVideoView(adVideoSize);
                if (videoView == null) {
                    Logger3.error("PictureAdVideoView", "video view is null!");
                    return true;
                }
                // Detaching from a previous parent is needed because Android will not add a view
                // that already has one.
                ViewParent parent = videoView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(videoView);
                }
                ((PercentFlexboxLayout)(mHost)).addView(videoView);
                return true;
            // Returning true keeps this attribute away from the base class.
            case "enablevideofullscreencontainer":
                Attributes.getBoolean(value, Boolean.FALSE);
                return true;
            default:
                return super.setAttribute(value, attr);
        }
    }

    // The base class handles the call first; then every call, including unknown names and calls
    // made before a player exists, is reported as a card with its arguments as JSON, ahead of the
    // null check on adVideo.
    @Override
    public final void invokeMethod(String methodName, Map<String, Object> args) {
        super.invokeMethod(methodName, args);
        Logger3.info("PictureAdVideoView", "invokeMethod " + methodName);
        final HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("action", methodName);
        hashMap.put("params", JsonParser2.toJson(args));
        hashMap.put("adid", adId);
        hashMap.put("package", getHapEngine().getPackage());
        hashMap.put("rpkVersion", String.valueOf(getHapEngine().getVersionCode()));
        ((StatsReporter) ProviderManager.getDefault().getProvider("statistics"))
                .reportCard(hashMap);
        if (adVideo == null) {
            Logger3.error("PictureAdVideoView", "adVideo is null,return !  ");
            return;
        }
        if ("start".equals(methodName)) {
            LogAppender.appendAndLog(new StringBuilder("hasPlayed "), hasPlayed, "PictureAdVideoView");
            if (hasPlayed) {
                Logger3.info("PictureAdVideoView", "replay ");
                adVideo.replay();
            } else {
                Logger3.info("PictureAdVideoView", "start ");
                boolean useCache = false;
                try {
                    if (args != null) {
                        // A missing usecache key makes the boolean unboxing throw, which is
                        // caught, so false is kept; example: {usecache: true} starts with the
                        // cache, {} starts without it.
                        useCache = (boolean) args.get("usecache");
                    } else {
                        Logger3.info("PictureAdVideoView", "start args null");
                    }
                } catch (Exception e) {
                    Logger3.logThrowable("PictureAdVideoView", "get useCache error ", e);
                }
                adVideo.start(useCache);
            }

        } else if ("pause".equals(methodName)) {
            adVideo.pause();
        } else if ("resume".equals(methodName)) {
            adVideo.resume();
        } else if ("setMuted".equals(methodName)) {
            // Defaults to true, so a call with no args or no mute key mutes the player.
            boolean mute = true;
            try {
                if (args != null) {
                    mute = (boolean) args.get("mute");
                } else {
                    Logger3.info("PictureAdVideoView", "setMuted args null");
                }
            } catch (Exception e) {
                Logger3.logThrowable("PictureAdVideoView", "get useCache error ", e);
            }
            BooleanLogger.log("setMuted ", mute, "PictureAdVideoView");
            adVideo.setMuted(mute);
        } else if ("isMuted".equals(methodName)) {
            // The result goes to the callback id passed in "success"; without args there is no
            // callback id and the call is ignored.
            if (args != null) {
                mCallback.sendEvent(
                        getPageId(),
                        (String) args.get("success"),
                        adVideo.isMuted());
            } else {
                Logger3.info("PictureAdVideoView", "isMuted args null");
            }
        } else if ("releasePlayer".equals(methodName)) {
            adVideo.releasePlayer();
        } else if ("getPlayerState".equals(methodName)) {
            // Same pattern as isMuted: the state goes to the callback id given in success.
            if (args != null) {
                mCallback.sendEvent(
                        getPageId(),
                        (String) args.get("success"),
                        adVideo.getPlayerState());
            } else {
                Logger3.info("PictureAdVideoView", "getPlayerState args null");
            }
        }
    }

    @Override
    public final boolean addEvent(String event) {
        Logger3.debug("PictureAdVideoView", "addEvent event is " + event);
        // These names are accepted without the base class; each must match a name the listener
        // sends, including the videbuffering spelling used by onVideoBuffering.
        if ("videoprepare".equals(event)
                || "videoprepared".equals(event)
                || "videostart".equals(event)
                || "videopause".equals(event)
                || "videbuffering".equals(event)
                || "videoresume".equals(event)
                || "videoend".equals(event)
                || "videoerror".equals(event)
                || "videomute".equals(event)) {
            return true;
        }
        return super.addEvent(event);
    }

    // Each player callback calls the base handler, then goes to the page: prepare, prepared,
    // start, pause, resume and end send events carrying only the adid, while error, mute and
    // buffering add their values as params.
    public final class VideoPlayListener extends OnVideoPlayListener {
        @Override
        public final void onVideoPrepare() {
            super.onVideoPrepare();
            Logger3.info("PictureAdVideoView", "onVideoPrepare");
            PictureAdVideoView.this.sendEvent("videoprepare");
        }

        @Override
        public final void onVideoPrepared() {
            super.onVideoPrepared();
            Logger3.info("PictureAdVideoView", "onVideoPrepared");
            PictureAdVideoView.this.sendEvent("videoprepared");
        }

        @Override
        public final void onVideoStart() {
            super.onVideoStart();
            Logger3.info("PictureAdVideoView", "onVideoStart");
            PictureAdVideoView.this.sendEvent("videostart");
        }

        @Override
        public final void onVideoPause() {
            super.onVideoPause();
            Logger3.info("PictureAdVideoView", "onVideoPause");
            PictureAdVideoView.this.sendEvent("videopause");
        }

        @Override
        public final void onVideoResume() {
            super.onVideoResume();
            Logger3.info("PictureAdVideoView", "onVideoResume ");
            PictureAdVideoView.this.sendEvent("videoresume");
        }

        @Override
        public final void onVideoEnd() {
            super.onVideoEnd();
            Logger3.info("PictureAdVideoView", "onVideoEnd ");
            PictureAdVideoView.this.sendEvent("videoend");
            // Marks the video as played so the next start call replays it.
            hasPlayed = true;
        }

        @Override
        public final void onVideoError(int code, String msg) {
            super.onVideoError(code, msg);
            Logger3.info("PictureAdVideoView", "onVideoError code " + code + ",msg " + msg);
            HashMap<String, Object> params = new HashMap<>();
            params.put("errorcode", code);
            params.put("errormsg", msg);
            PictureAdVideoView.this.callBackEvent("videoerror", params);
            // An error resets the flag so the next start calls start instead of replay.
            hasPlayed = false;
        }

        @Override
        public final void onVideoMute(boolean mute) {
            super.onVideoMute(mute);
            Logger3.info("PictureAdVideoView", "onVideoMute " + mute);
            HashMap<String, Object> params = new HashMap<>();
            params.put("ismute", mute);
            PictureAdVideoView.this.callBackEvent("videomute", params);
        }

        @Override
        public final void onVideoBuffering(boolean ready) {
            super.onVideoBuffering(ready);
            Logger3.info("PictureAdVideoView", "onVideoBuffering " + ready);
            HashMap<String, Object> params = new HashMap<>();
            params.put("isbuffering", ready);
            PictureAdVideoView.this.callBackEvent("videbuffering", params);
        }
    }

    // A fresh map per call is needed because callBackEvent writes keys into the map it receives.
    public final void sendEvent(String event) {
        callBackEvent(event, new HashMap<>());
    }

    // adid is added before the page event is sent; event, package and rpkVersion are added only
    // after that call, and the same map then goes to the statistics provider's router report.
    public final void callBackEvent(String event, HashMap<String, Object> params) {
        params.put("adid", adId);
        Logger3.info("PictureAdVideoView",
                "callBackEvent :" + event + "params :" + params);
        mCallback.reportEvent(this.getPageId(), mRef, event, params, null);
        final StatsReporter statsReporter =
                (StatsReporter)
                        ProviderManager.getDefault().getProvider("statistics");
        params.put("event", event);
        params.put("package", getHapEngine().getPackage());
        params.put("rpkVersion", String.valueOf(getHapEngine().getVersionCode()));
        statsReporter.reportRouter(params);
    }

    @Override
    public final void destroy() {
        super.destroy();
        Logger3.debug("PictureAdVideoView", "destroy");
        // Clearing the field after release keeps a repeated destroy from releasing twice and makes
        // later invokeMethod calls stop at the null check.
        if (adVideo != null) {
            adVideo.releasePlayer();
            adVideo = null;
        }
    }
}
