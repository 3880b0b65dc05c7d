package org.brivirel.features;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ActivityResultListener;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.HybridManager;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picks images, videos and files with the system's pickers, previews images and saves an image
 * or video to the photo album after the user agrees.
 */
@FeatureExtensionAnnotation(
        name = Media.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "pickImage", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "pickVideo", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "pickFile", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "previewImage", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "saveToPhotosAlbum", mode = Extension.Mode.ASYNC)
        })
public class Media extends FeatureExtension {
    public static final String FEATURE_NAME = "system.media";
    // Request code matched by the pick listener. It differs from the contact feature's code, so
    // each listener ignores the other's results.
    private static final int REQUEST_PICK = 0x4d45;
    // A single thread shared by all instances, so queued saves run one at a time in the order they
    // were submitted.
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        switch (request.action) {
            case "pickImage":
                pick(request, "image/*");
                return null;
            case "pickVideo":
                pick(request, "video/*");
                return null;
            case "pickFile":
                pick(request, "*/*");
                return null;
            case "previewImage":
                activity.runOnUiThread(new ShowPreviewTask(this, request));
                return null;
            case "saveToPhotosAlbum": {
                JSONObject params = request.getJSONParams();
                String uri = params == null ? null : params.optString("uri", null);
                if (uri == null || uri.isEmpty()) {
                    // A missing uri is answered at once through the return value; the later
                    // failures of a save go through the callback.
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "uri is required");
                }
                // the app's own internal:// uri stands for its file
                Uri underlying = uri.startsWith("internal://") && request.applicationContext != null
                        ? request.applicationContext.getUnderlyingUri(uri) : null;
                if (underlying == null) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "no such file: " + uri);
                }
                // The extension decides the kind, ignoring case: "clip.MOV" is a video, while
                // "photo.png" or a name with no extension is treated as an image.
                String type = uri.matches("(?i).*\\.(mp4|3gp|mkv|webm|mov)$") ? "video" : "image";
                // params cannot be null here because a uri was read from it. Without a name, the
                // uri's last path segment becomes the title.
                String title = params.optString("name", Uri.parse(uri).getLastPathSegment());
                PermissionDialogClickListener listener =
                        new PermissionDialogClickListener(this, request, underlying, type, title);
                // The dialog must be built on the UI thread, and one listener takes both buttons.
                // No answer is sent here, so null is returned.
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                        .setMessage(title)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .show());
                return null;
            }
            default:
                return Response.NO_ACTION;
        }
    }

    private void pick(ActionRequest request, String mimeType) {
        Activity activity = request.nativeInterface.getActivity();
        // Without a hybrid manager the picker's result cannot be received, so the request fails at
        // once.
        HybridManager manager = request.hybridView == null ? null : request.hybridView.getHybridManager();
        if (manager == null) {
            request.callback.callback(Response.ERROR);
            return;
        }
        manager.addLifecycleListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_PICK) {
                    return;
                }
                // The listener removes itself on the first result with this code, so it is
                // one-shot.
                manager.removeLifecycleListener(this);
                Uri uri = data == null ? null : data.getData();
                if (resultCode != Activity.RESULT_OK || uri == null) {
                    request.callback.callback(new Response(Response.CODE_CANCEL, "user canceled"));
                    return;
                }
                try {
                    JSONObject result = new JSONObject();
                    result.put("uri", uri.toString());
                    request.callback.callback(new Response(result));
                } catch (JSONException e) {
                    request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
                }
            }
        });
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Copies the file into the photo album and answers with the album's uri.
     */
    public static void insertMedia(Media media, ActionRequest request, Uri underlyingUri, String type, String title) {
        // The copy below blocks the calling thread for the length of the file; the title becomes
        // the new entry's display name.
        Context context = request.nativeInterface.getContext();
        ContentResolver resolver = context.getContentResolver();
        boolean video = "video".equals(type);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
        // the album takes a concrete type only: the file's own, else the common one of its kind
        String guessed = URLConnection.guessContentTypeFromName(String.valueOf(underlyingUri.getPath()));
        // A guess is kept only if it matches the kind. For example, image/png is kept for an
        // image, while a null guess or one of the other kind falls back to image/jpeg or
        // video/mp4.
        values.put(MediaStore.MediaColumns.MIME_TYPE, guessed != null && guessed.startsWith(type + "/") ? guessed
                : video ? "video/mp4" : "image/jpeg");
        // Videos go to the external video collection and everything else to the external image
        // collection.
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri target = null;
        try {
            // The entry is created first and the bytes are written into it afterwards. A null
            // result means nothing was created, so there is nothing to delete.
            target = resolver.insert(collection, values);
            if (target == null) {
                request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "album not writable"));
                return;
            }
            try (InputStream in = resolver.openInputStream(underlyingUri);
                 OutputStream out = resolver.openOutputStream(target)) {
                // A null stream is turned into FileNotFoundException so it reaches the same catch,
                // which removes the new entry.
                if (in == null || out == null) {
                    throw new java.io.FileNotFoundException(underlyingUri.toString());
                }
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, which ends the loop; up to 8 KB are
                // moved per pass.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            JSONObject result = new JSONObject();
            result.put("uri", target.toString());
            request.callback.callback(new Response(result));
        } catch (Exception e) {
            // Deleting the new entry keeps a failed save from leaving an empty or partial item in
            // the album. This also covers a failure after the copy, while the answer is being
            // built.
            if (target != null) {
                resolver.delete(target, null, null);
            }
            request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "save failed: " + e.getMessage()));
        }
    }

    /**
     * Saves off the UI thread.
     */
    public final class SaveMediaTask {
        private final ActionRequest request;
        private final Uri uri;
        private final String type;
        private final String title;

        public SaveMediaTask(ActionRequest request, Uri uri, String type, String title) {
            this.request = request;
            this.uri = uri;
            this.type = type;
            this.title = title;
        }

        /**
         * Hands the save to the shared single thread and returns at once; Media.this gives the
         * task the enclosing feature.
         */
        public void execute() {
            EXECUTOR.execute(new InsertMediaTask(Media.this, request, uri, type, title));
        }
    }
}
