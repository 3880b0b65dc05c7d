/*
 * Shares content to WeChat through its open SDK. The constructor creates and registers the API
 * only when the request has an appId, and release detaches it. share builds a WXMediaMessage from
 * the request: a JPEG thumbnail of at most 64 KB taken from imageUri, a media object chosen by
 * shareType, and a scene chosen by the platform. It then checks and sends the request and reports
 * the outcome to the callback.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.brivirel.features.service.share.Platform;

public final class WeChatShareHandler extends BaseShareHandler {
    /**
     * Null when no appId is configured or after release; each later use checks for null.
     */
    public IWXAPI wxApi;

    public WeChatShareHandler(Activity activity, ShareRequest request, Platform platform) {
        super(activity, request, platform);
        if (isConfigured()) {
            wxApi = WXAPIFactory.createWXAPI(
                    new PackageContextWrapper(activity, request.packageName), request.appId, true);
            wxApi.registerApp(request.appId);
        }
    }

    @Override
    public final boolean isConfigured() {
        // TextUtils.isEmpty treats both null and "" as not configured.
        return !TextUtils.isEmpty(this.request.appId);
    }

    @Override
    public final boolean isInstalled() {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    @Override
    public final boolean isApiSupported() {
        return wxApi != null && wxApi.getWXAppSupportAPI() >= 0x23010001;
    }

    @Override
    public final void share(ShareRequest request, ShareListener callback) {
        Context context = getContext();
        WXMediaMessage wxMessage = new WXMediaMessage();
        wxMessage.title = request.title;
        wxMessage.description = request.summary;
        byte[] thumbData = null;
        // Image shares (type 2) send the image itself, so only other types build a thumbnail.
        if (request.imageUri != null && 2 != request.shareType) {
            Uri imageUri = request.imageUri;
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(imageUri);
                if (stream == null) {
                    LogUtils.warn("MediaUtils",
                            "getImageThumbData: openInputStream result is null uri = " + imageUri);
                } else if (stream.available() <= 65536) {
                    thumbData = StreamUtils.readFully(stream, stream.available());
                } else {
                    // Larger images are decoded and re-encoded as JPEG at quality 85, with the
                    // bitmap shrinking between attempts.
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(stream);
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Recompress and shrink the bitmap until it fits in 64 KB, giving up after five tries
                    for (int attempts = 5; attempts > 0; attempts--) {
                        output.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                        byte[] bytes = output.toByteArray();
                        if (bytes.length <= 65536) {
                            thumbData = bytes;
                            break;
                        }
                        // The scale is the square root of the size ratio because bytes roughly
                        // follow pixel area: 262144 bytes gives ratio 4 and scale 2, so a 1000 by
                        // 800 bitmap becomes 500 by 400.
                        float scale = (float) Math.sqrt((float) bytes.length / 65536);
                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale),
                                true);
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
                ErrorLogger.log("MediaUtils", "getImageThumbData");
            } finally {
                CloseUtils.closeQuietly(stream);
            }
            if (thumbData != null) {
                wxMessage.thumbData = thumbData;
            }
        }

        // shareType 2 is an image, 3 music, 4 video and 1 text; anything else is shared as a
        // webpage.
        switch (request.shareType) {
            case 2: {
                String imagePath = UriPathResolver2.getPath(context, request.imageUri);
                // On Android Q and later with a new enough WeChat, the local path is replaced by a
                // FileProvider content URI with read access granted to the WeChat package;
                // otherwise the plain path is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && wxApi != null
                        && wxApi.getWXAppSupportAPI() >= 0x27000D00) {
                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        Uri uri = FileProvider.getUriForFile(
                                context,
                                context.getPackageName() + ".file",
                                imageFile);
                        context.grantUriPermission(
                                "com.tencent.mm",
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imagePath = uri.toString();
                    } else {
                        // A missing file clears the path, so the error below is reported instead
                        // of sending.
                        imagePath = null;
                    }
                }
                if (TextUtils.isEmpty(imagePath)) {
                    if (callback != null) {
                        callback.onError(
                                platform,
                                "image is unavailable");
                    }
                    return;
                }
                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(imagePath);
                wxMessage.mediaObject = imageObject;
                break;
            }
            case 3: {
                WXMusicObject musicObject = new WXMusicObject();
                musicObject.musicUrl = request.targetUrl;
                musicObject.musicDataUrl = request.mediaUrl;
                wxMessage.mediaObject = musicObject;
                break;
            }
            case 4: {
                WXVideoObject videoObject = new WXVideoObject();
                videoObject.videoUrl = request.mediaUrl;
                wxMessage.mediaObject = videoObject;
                break;
            }
            case 1: {
                WXTextObject textObject = new WXTextObject();
                textObject.text = request.title;
                wxMessage.mediaObject = textObject;
                break;
            }
            default: {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = request.targetUrl;
                wxMessage.mediaObject = webpageObject;
                break;
            }
        }

        SendMessageToWX.Req sendReq = new SendMessageToWX.Req();
        sendReq.transaction = request.transaction;
        sendReq.message = wxMessage;
        Platform platform = this.platform;
        // 0, 1 and 2 are the SDK's chat, timeline and favorites scenes; any platform other than
        // the two WeChat ones goes to 2.
        if (platform == Platform.WEIXIN) {
            sendReq.scene = 0;
        } else if (platform == Platform.WEIXIN_CIRCLE) {
            sendReq.scene = 1;
        } else {
            sendReq.scene = 2;
        }

        // A request that fails the SDK's own argument check is reported and never sent.
        if (!sendReq.checkArgs()) {
            if (callback != null) {
                callback.onError(
                        platform,
                        "WeChat sdk checkArgs fail");
            }
            return;
        }
        // A null API or a false return from sendReq counts as an error; success means only that
        // sendReq returned true.
        if (wxApi == null || !wxApi.sendReq(sendReq)) {
            if (callback != null) {
                callback.onError(platform,
                        "WeChat sdk share error");
            }
        } else if (callback != null) {
            callback.onSuccess(platform);
        }
    }

    @Override
    public final void release() {
        if (wxApi != null) {
            wxApi.detach();
            // Cleared after detach so later checks see no API and a second release does nothing.
            wxApi = null;
        }
    }
}
