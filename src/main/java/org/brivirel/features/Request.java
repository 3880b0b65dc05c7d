/*
 * Wraps Android's DownloadManager for two app actions. download builds a request from url, an
 * optional header map, description and filename, enqueues it and answers at once with the numeric
 * download id as a string token. onDownloadComplete parses that token back, registers a receiver
 * for the system's download-complete broadcast and also checks the status right away, so a
 * download that has already ended is answered without waiting. Each broadcast goes from the
 * receiver to one worker thread, and DownloadHandler.finish answers the request at most once and
 * unregisters the receiver when it does.
 */
package org.brivirel.features;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.RunnableDispatcher;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.bridge.Extension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files with the system's download manager. download answers with a token;
 * onDownloadComplete answers once the download with that token has ended.
 */
@FeatureExtensionAnnotation(
        name = Request.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "download", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "onDownloadComplete", mode = Extension.Mode.ASYNC)
        })
public class Request extends CallbackHybridFeature {
    public static final String FEATURE_NAME = "system.request";
    // One worker thread shared by all instances, so broadcast handling runs off the receiver's
    // callback and one at a time.
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Context context = request.nativeInterface.getContext();
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        JSONObject params = request.getJSONParams();
        // Checked before either action, so both fail with this error when the service is absent.
        if (manager == null) {
            return new Response(Response.CODE_GENERIC_ERROR, "no download manager");
        }
        if ("download".equals(request.action)) {
            // An empty url is treated the same as a missing one.
            String url = params == null ? null : params.optString("url", null);
            if (url == null || url.isEmpty()) {
                return new Response(Response.CODE_ILLEGAL_ARGUMENT, "url is required");
            }
            DownloadManager.Request download = new DownloadManager.Request(Uri.parse(url));
            // params is non-null here, because a null params gave a null url above; header values
            // are read with optString, so a number such as 5 is sent as "5".
            JSONObject header = params.optJSONObject("header");
            if (header != null) {
                Iterator<String> keys = header.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    download.addRequestHeader(key, header.optString(key));
                }
            }
            String description = params.optString("description", null);
            if (description != null) {
                download.setDescription(description);
            }
            String filename = params.optString("filename", null);
            if (filename != null && !filename.isEmpty()) {
                // Without a filename the download manager picks the location; with one, the file
                // goes into the root of the app's external files directory.
                download.setDestinationInExternalFilesDir(context, null, filename);
            }
            JSONObject result = new JSONObject();
            // enqueue returns a long id that is sent as a string, for example 42 as "42", which
            // onDownloadComplete parses back.
            result.put("token", String.valueOf(manager.enqueue(download)));
            // The answer goes through the callback and null is returned, since this action is
            // ASYNC.
            request.callback.callback(new Response(result));
            return null;
        }
        if ("onDownloadComplete".equals(request.action)) {
            long id;
            try {
                // A missing params object or token both give an empty string, which parseLong
                // rejects, so both get "bad token".
                id = Long.parseLong(params == null ? "" : params.optString("token"));
            } catch (NumberFormatException e) {
                return new Response(Response.CODE_ILLEGAL_ARGUMENT, "bad token");
            }
            DownloadHandler handler = new DownloadHandler(request, id);
            // The receiver is registered before the first check, so an ending between the two is
            // not missed; if the check answers, finish unregisters the receiver again.
            handler.listen();
            handler.answerIfEnded();
            return null;
        }
        return Response.NO_ACTION;
    }

    /**
     * Waits for one download and answers its request once.
     */
    public final class DownloadHandler {
        public final Request outer = Request.this;
        private final ActionRequest request;
        private final long downloadId;
        private final Context context;
        private CompleteReceiver receiver;
        /**
         * Read and set only inside the synchronized finish, so the immediate check and a broadcast
         * cannot both answer.
         */
        private boolean answered;

        DownloadHandler(ActionRequest request, long downloadId) {
            this.request = request;
            this.downloadId = downloadId;
            // The application context is used for both registering and unregistering, so both
            // calls go through the same context.
            this.context = request.nativeInterface.getContext().getApplicationContext();
        }

        void listen() {
            receiver = new CompleteReceiver();
            // Registered as exported so the broadcast sent by the system can reach it.
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED);
        }

        /**
         * Called with the id of each download that ends; others than this one are ignored.
         */
        public void onDownloadComplete(long id) {
            if (id == downloadId) {
                answerIfEnded();
            }
        }

        boolean answerIfEnded() {
            DownloadManager manager = context.getSystemService(DownloadManager.class);
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                // No row for the id, such as for an unknown token, is answered with code 1001.
                if (cursor == null || !cursor.moveToFirst()) {
                    finish(new Response(1001, "no such download"));
                    return true;
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    JSONObject result = new JSONObject();
                    result.put("uri", cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)));
                    finish(new Response(result));
                    return true;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    finish(new Response(Response.CODE_FEATURE_ERROR, "download failed"));
                    return true;
                }
                // Any other status, such as pending, running or paused, leaves the request open;
                // the next broadcast for this id checks again.
                return false;
            } catch (Exception e) {
                finish(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
                return true;
            }
        }

        /**
         * synchronized because the immediate check and the worker thread can call this at the same
         * time.
         */
        private synchronized void finish(Response response) {
            if (answered) {
                return;
            }
            answered = true;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
            request.callback.callback(response);
        }

        /**
         * Hands each ended download to a worker thread.
         */
        public final class CompleteReceiver extends BroadcastReceiver {
            public final DownloadHandler outer = DownloadHandler.this;

            @Override
            public void onReceive(Context context, Intent intent) {
                // The work moves from the receiver callback onto EXECUTOR's thread.
                EXECUTOR.execute(new RunnableDispatcher(6, this, intent));
            }
        }
    }
}
