/*
 * Serves card requests for media picking and media permission handling. The class annotation
 * declares each action with permissions that depend on the SDK level. handleAction dispatches
 * permission check, permission request and single or multiple image pick; each sends a numbered
 * request to a remote manager, paired with a Messenger whose handler runs on the main looper.
 * Results reach the card later through callback objects that wrap the BridgeRequest, so
 * handleAction returns null. buildFileInfo is a static helper that turns a File or Uri into a
 * FileInfo, and a static initializer raises the shared FeatureExtension.sessionId by 100 when the
 * class loads.
 */
package org.brivirel.honorcard.features;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.CallbackHandler;
import com.hihonor.quickengine.DelegatingCallback;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PermissionCheckCallback;
import com.hihonor.quickengine.PermissionManager;
import com.hihonor.quickengine.PermissionRequestCallback;
import com.hihonor.quickengine.RemoteManagerHolder;

import java.io.File;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.bridge.annotation.PermissionAnnotation;
import org.brivirel.honorcard.card.remote.AbsRemoteManager;
import org.brivirel.honorcard.runtime.Runtime;

/**
 * Permissions here are split by SDK level. Reading uses READ_EXTERNAL_STORAGE up to S_V2, and
 * checkPermission and requestPermission ask for READ_MEDIA_IMAGES from TIRAMISU on. The pick
 * actions list only the storage permission, up to S_V2. setRingtone needs WRITE_EXTERNAL_STORAGE
 * up to S_V2 and READ_MEDIA_AUDIO from TIRAMISU; takePhoto and takeVideo need CAMERA on every
 * level, and previewImage declares none. saveToPhotosAlbum alone carries resident type USEABLE.
 */
@FeatureExtensionAnnotation(
        name = Media.FEATURE_NAME,
        actions = {
                @ActionAnnotation(
                        name = Media.ACTION_CHECK_PERMISSION,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                ),
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_MEDIA_IMAGES,
                                        minSdk = Build.VERSION_CODES.TIRAMISU
                                )
                        }
                ),
                @ActionAnnotation(
                        name = Media.ACTION_REQUEST_PERMISSION, mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                ),
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_MEDIA_IMAGES,
                                        minSdk = Build.VERSION_CODES.TIRAMISU
                                )
                        }
                ),
                @ActionAnnotation(name = Media.ACTION_TAKE_PHOTO, mode = Extension.Mode.ASYNC,
                        permissions = {Manifest.permission.CAMERA}
                ),
                @ActionAnnotation(name = Media.ACTION_TAKE_VIDEO, mode = Extension.Mode.ASYNC,
                        permissions = {Manifest.permission.CAMERA}
                ),
                @ActionAnnotation(
                        name = Media.ACTION_PICK_IMAGE,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                )
                        }),
                @ActionAnnotation(
                        name = Media.ACTION_PICK_IMAGES,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                )
                        }),
                @ActionAnnotation(
                        name = Media.ACTION_PICK_VIDEO,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                )
                        }),
                @ActionAnnotation(
                        name = Media.ACTION_PICK_VIDEOS,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                )
                        }),
                @ActionAnnotation(
                        name = Media.ACTION_PICK_FILE,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                )
                        }
                ),
                @ActionAnnotation(
                        name = Media.ACTION_PICK_FILES,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                )
                        }
                ),
                @ActionAnnotation(
                        name = Media.ACTION_SAVETO_PHOTOSALBUM,
                        mode = Extension.Mode.ASYNC,
                        residentType = FeatureExtensionAnnotation.ResidentType.USEABLE,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                ),
                        }
                ),
                @ActionAnnotation(
                        name = Media.ACTION_GET_RINGTONE,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                ),
                        }
                ),
                @ActionAnnotation(
                        name = Media.ACTION_SET_RINGTONE,
                        mode = Extension.Mode.ASYNC,
                        osSpecificPermissions = {
                                @PermissionAnnotation(
                                        name = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        maxSdk = Build.VERSION_CODES.S_V2
                                ),
                                @PermissionAnnotation(
                                        name = Manifest.permission.READ_MEDIA_AUDIO,
                                        minSdk = Build.VERSION_CODES.TIRAMISU
                                )
                        }
                ),
                @ActionAnnotation(name = Media.ACTION_PREVIEW_IMAGE, mode = Extension.Mode.ASYNC),
        })
public class Media extends FeatureExtension {
    static final String FEATURE_NAME = "system.media";

    // Action strings as cards send them; each must match an ActionAnnotation name above and, where
    // handled, a switch case in handleAction.
    static final String ACTION_PICK_IMAGE = "pickImage";
    static final String ACTION_PICK_IMAGES = "pickImages";
    static final String ACTION_PICK_VIDEO = "pickVideo";
    static final String ACTION_PICK_VIDEOS = "pickVideos";
    static final String ACTION_PICK_FILE = "pickFile";
    static final String ACTION_PICK_FILES = "pickFiles";
    static final String ACTION_PREVIEW_IMAGE = "previewImage";
    static final String ACTION_SAVETO_PHOTOSALBUM = "saveToPhotosAlbum";
    static final String ACTION_CHECK_PERMISSION = "checkPermission";
    static final String ACTION_REQUEST_PERMISSION = "requestPermission";
    static final String ACTION_GET_RINGTONE = "getRingtone";
    static final String ACTION_SET_RINGTONE = "setRingtone";
    static final String ACTION_TAKE_PHOTO = "takePhoto";
    static final String ACTION_TAKE_VIDEO = "takeVideo";

    // Immutable result of buildFileInfo; size is kept as text, either the caller's value or the
    // file length in bytes.
    public static final class FileInfo {
        public final String url;
        public final String fileName;
        public final String size;

        public FileInfo(String url, String fileName, String size) {
            this.url = url;
            this.fileName = fileName;
            this.size = size;
        }
    }

    public static FileInfo buildFileInfo(File file, Uri uri, String fileSize) {
        FileInfo fileInfo = null;
        String data = null, name = null;
        if (uri != null) {
            data = uri.toString();
        }
        if (file == null) {
            int pos = 0;
            if (data != null) {
                pos = data.lastIndexOf("/");
            }
            if (pos > 0) {
                name = data.substring(pos + 1);
            } else {
                name = data;
            }
        } else {
            fileSize = String.valueOf(file.length());
            name = file.getName();
        }

        if (data != null) {
            fileInfo = new FileInfo(data, name, fileSize);
        }
        return fileInfo;
    }

    public static final int DEFAULT_CODE = 0;

    static {
        // Advance the shared session id base by 100.
        FeatureExtension.sessionId += 100;
    }

    @Override
    public final String getName() {
        return FEATURE_NAME;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        String action = request.action;
        switch (action) {
            case ACTION_CHECK_PERMISSION:
                String pkgName = request.getPackage();
                LogUtils.logValue("checkPermission pkg is ", pkgName, "Card.Media");

                // If the runtime has no base context, no request is sent and checkCallback never
                // replies.
                final Context context = Runtime.Holder.INSTANCE.getBaseContext();
                AbsRemoteManager manager = PermissionManager.getInstance();
                String[] permissionList = getPermissions(request);
                PermissionCheckCallback checkCallback = new PermissionCheckCallback(request);
                if (context != null) {
                    Logger3.e("CardPermissionManager", "checkPermissions pkg is " + pkgName);
                    // Handler bound to the main looper, so the check result is handled on the main
                    // thread together with the package it was asked for.
                    PermissionManager.PermissionHandler checkHandler =
                            new PermissionManager.PermissionHandler(Looper.getMainLooper(), checkCallback, pkgName);
                    Bundle bundle = new Bundle();
                    // Request 3 carries both the permission list for this action and the package
                    // it applies to.
                    bundle.putStringArray("permission_list", permissionList);
                    bundle.putString("permission_pkg", pkgName);
                    manager.sendRequest(3, bundle, new Messenger(checkHandler), checkHandler);
                }
                break;
            case ACTION_REQUEST_PERMISSION:
                String requestPkgName = request.getPackage();
                LogUtils.logValue("requestPermission pkg is ", requestPkgName, "Card.Media");

                // Unlike the check, request 4 carries only the package name in its bundle; the
                // reply goes through DelegatingCallback to requestCallback on the main looper.
                final Context requestContext = Runtime.Holder.INSTANCE.getBaseContext();
                AbsRemoteManager requestManager = PermissionManager.getInstance();
                getPermissions(request);
                PermissionRequestCallback requestCallback =
                        new PermissionRequestCallback(requestPkgName, request);
                // With no base context, nothing is sent and requestCallback never replies.
                if (requestContext != null) {
                    Logger3.e("CardPermissionManager", "checkPermissions pkg is " + requestPkgName);
                    CallbackHandler requestHandler =
                            new CallbackHandler(Looper.getMainLooper(), new DelegatingCallback(requestCallback));
                    requestManager.sendRequest(4, BundleFactory.create("permission_pkg", requestPkgName),
                            new Messenger(requestHandler), requestHandler);
                }
                break;
            case ACTION_PICK_IMAGE:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("image/*");
                // false selects single-image mode for the remote picker.
                pickMedia(request, false);
                break;
            case ACTION_PICK_IMAGES:
                Intent pickImagesIntent = new Intent(Intent.ACTION_PICK);

                pickImagesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                pickImagesIntent.setType("image/*");
                pickImagesIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);

                // true lets the remote picker return several images.
                pickMedia(request, true);
                break;
        }

        return null;

    }

    // Sends request 131 to the manager held by RemoteManagerHolder, with allowMultiple in the
    // bundle under "card_media_allowmultiple". The same flag goes to MediaPickCallback together
    // with this feature and the request, so the reply can be matched to single or multiple
    // selection. The handler on the main looper receives the reply through the Messenger and
    // forwards it via DelegatingCallback.
    public final void pickMedia(BridgeRequest request, boolean allowMultiple) {
        Logger3.e("Card.Media", "takeMedia --- ");
        AbsRemoteManager manager = RemoteManagerHolder.INSTANCE.manager;

        MediaPickCallback callback = new MediaPickCallback(this, request, allowMultiple);
        Bundle bundle = new Bundle();
        bundle.putBoolean("card_media_allowmultiple", allowMultiple);
        CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), new DelegatingCallback(callback));
        manager.sendRequest(131, bundle, new Messenger(handler), handler);
    }
}
