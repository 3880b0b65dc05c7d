package org.brivirel.honorcard.features;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.MessageCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.brivirel.honorcard.bridge.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaPickCallback implements MessageCallback {
    public final Media media;
    public final BridgeRequest request;
    /**
     * Chooses which bundle keys onSucceed reads: "data2" and "card_media_size_list" when true,
     * "data" and "card_media_size" when false.
     */
    public final boolean multiSelect;
    public final File outputFile;

    public MediaPickCallback(Media media, BridgeRequest request, boolean multiSelect) {
        this.media = media;
        this.request = request;
        this.multiSelect = multiSelect;
        this.outputFile = null;
    }

    @Override
    public final void onFailed() {
        this.request.callback.callback(Response.ERROR);
    }

    @Override
    public final void onSucceed(@NonNull Bundle bundle) {
        if (bundle == null) {
            this.request.callback.callback(Response.ERROR);
            return;
        }
        // The values -1 and 0 match Android's Activity.RESULT_OK and RESULT_CANCELED; any other
        // code is answered as an error.
        switch (bundle.getInt("resultCode")) {
            case 0:
                this.request.callback.callback(Response.CANCEL);
                return;
            case -1:
                break;
            default:
                this.request.callback.callback(Response.ERROR);
                return;
        }
        // Stays the error response unless a file list or a file info is built below, so every path
        // that reaches the end still sends exactly one reply.
        Response response = Response.ERROR;
        if (this.multiSelect) {
            Intent intent = (Intent) bundle.getParcelable("data2");
            ArrayList<String> sizes = bundle.getStringArrayList("card_media_size_list");

            ClipData clipData = intent.getClipData();
            List list = null;
            if (clipData != null) {
                ArrayList fileInfos = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        // Sizes are matched to items by position in the clip data; an item with no
                        // matching entry, such as the third item when only two sizes came back,
                        // gets "-1". A skipped null item does not shift this index.
                        String size = sizes.size() > i ? sizes.get(i) : "-1";
                        fileInfos.add(Media.buildFileInfo(null, item.getUri(), size));
                    }
                }
                list = fileInfos;
            } else if (intent.getData() != null) {
                String size = sizes.size() >= 1 ? sizes.get(0) : "-1";
                list = Arrays.asList(new Media.FileInfo[]{Media.buildFileInfo(null, intent.getData(), size)});
            }
            if (list != null) {
                JSONObject result = new JSONObject();
                try {
                    JSONArray uris = new JSONArray();
                    JSONArray files = new JSONArray();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Media.FileInfo fileInfo = (Media.FileInfo) it.next();
                        // Each URL goes both into the flat "uris" array and, with its name and
                        // size, into the "files" entry at the same position.
                        uris.put(fileInfo.url);
                        JSONObject file = new JSONObject();
                        file.put("uri", fileInfo.url);
                        file.put("name", fileInfo.fileName);
                        file.put("size", fileInfo.size);
                        files.put(file);
                    }
                    result.put("uris", uris);
                    result.put("files", files);
                } catch (JSONException e) {
                    // A JSON failure is rethrown unchecked rather than answered through the
                    // callback.
                    throw new RuntimeException(e);
                }
                response = new Response(result);
            }
        } else {
            Uri uri = (Uri) bundle.getParcelable("data");
            String size = bundle.getString("card_media_size");
            // A missing URI is answered with the error response before any file info is built.
            if (uri == null) {
                this.request.callback.callback(Response.ERROR);
                return;
            }
            Media.FileInfo fileInfo = Media.buildFileInfo(this.outputFile, uri, size);
            // A null file info leaves the response as the error set above.
            if (fileInfo != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("uri", fileInfo.url);
                    result.put("name", fileInfo.fileName);
                    result.put("size", fileInfo.size);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                response = new Response(result);
            }
        }
        this.request.callback.callback(response);
    }
}
