/*
 * Reads a share call's JSON params, picks one platform, fills a ShareRequest and asks the subclass
 * for the ShareApi of that platform, which runs on the activity's UI thread. Every share path
 * returns null from invokeInner and answers through the request's callback: an illegal-argument
 * code for bad input or an unknown platform, a generic error when no ShareApi is given, and the
 * listener's success or error once the share ends.
 */
package org.brivirel.features.service.share;

import android.app.Activity;
import android.net.Uri;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ShareApi;
import com.hihonor.quickengine.ShareListener;
import com.hihonor.quickengine.ShareRequest;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shares a page, text, image or media on the platform that the app names (the system share sheet
 * when it names none). How a platform shares is the adapter's ShareApi; the answer comes through
 * the request's callback.
 */
@FeatureExtensionAnnotation(
        name = Share.FEATURE_NAME,
        actions = {@ActionAnnotation(name = Share.ACTION_SHARE, mode = Extension.Mode.CALLBACK)})
public abstract class Share extends FeatureExtension {
    public static final String FEATURE_NAME = "service.share";
    public static final String ACTION_SHARE = "share";

    /** The ShareApi that shares on a platform. */
    public abstract ShareApi createShareApi(Activity activity, ShareRequest request, Platform platform);

    /** The name of the app that shares. */
    public abstract String getAppName(ActionRequest request);

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        if (!ACTION_SHARE.equals(request.action)) {
            return Response.NO_ACTION;
        }
        Activity activity = request.nativeInterface.getActivity();
        JSONObject params = request.getJSONParams();
        // Without an activity there is nothing to share from, and without params there is nothing
        // to share, so both are answered at once as illegal arguments.
        if (activity == null || params == null) {
            request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "invalid share request"));
            return null;
        }
        Platform platform;
        // An IllegalArgumentException from the platform lookup is answered as an unknown platform
        // instead of escaping invokeInner.
        try {
            platform = firstPlatform(params.optJSONArray("platforms"));
        } catch (IllegalArgumentException e) {
            request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "unknown platform"));
            return null;
        }
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.shareType = params.optInt("shareType", 0);
        // The title falls back to the sharing app's name only when the params carry no "title"
        // key.
        shareRequest.title = params.optString("title", getAppName(request));
        shareRequest.summary = params.optString("summary", "");
        shareRequest.targetUrl = params.optString("targetUrl", "");
        shareRequest.mediaUrl = params.optString("mediaUrl", "");
        String imagePath = params.optString("imagePath", "");
        // An empty path leaves imageUri null rather than parsing "" into an empty Uri.
        shareRequest.imageUri = imagePath.isEmpty() ? null : Uri.parse(imagePath);
        shareRequest.appId = params.optString("appId", "");
        // A request with no hapEngine shares with an empty package name.
        shareRequest.packageName = request.hapEngine == null ? "" : request.hapEngine.getPackage();
        ShareApi shareApi = createShareApi(activity, shareRequest, platform);
        // A null ShareApi means the subclass has no way to share on this platform.
        if (shareApi == null) {
            request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "platform not supported"));
            return null;
        }
        // The listener reports success or the error message, whichever platform it is handed.
        activity.runOnUiThread(new ShareListenerTask(shareApi, new ShareListener() {
            @Override
            public void onSuccess(Platform sharedOn) {
                request.callback.callback(Response.SUCCESS);
            }

            @Override
            public void onError(Platform sharedOn, String message) {
                request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, message));
            }
        }));
        return null;
    }

    /** The first platform named, SYSTEM when none is. */
    private static Platform firstPlatform(JSONArray platforms) {
        // The first name that convertToEmun maps to a platform wins and any earlier unmapped names
        // are skipped; a null array, an empty one or one with no mapped name falls back to SYSTEM.
        if (platforms != null) {
            for (int i = 0; i < platforms.length(); i++) {
                Platform platform = Platform.convertToEmun(platforms.optString(i));
                if (platform != null) {
                    return platform;
                }
            }
        }
        return Platform.SYSTEM;
    }
}
