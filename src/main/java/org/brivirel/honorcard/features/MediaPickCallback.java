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

/**
 * Turns the picker's result bundle into the bridge response: cancel for resultCode 0, error for
 * anything other than -1, and otherwise the picked file or files as JSON.
 */
public final class MediaPickCallback implements MessageCallback {
    public final Media media;
    public final BridgeRequest request;
    public final boolean multiSelect;
    public final File outputFile;

    public MediaPickCallback(Media media2, BridgeRequest dh, boolean z) {
        this.media = media2;
        this.request = dh;
        this.multiSelect = z;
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
        // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED.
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
        // The response stays ERROR when no file info was built, for example when the intent held
        // neither clip data nor a data URI.
        Response response = Response.ERROR;
        if (this.multiSelect) {
            Intent intent = (Intent) bundle.getParcelable("data2");
            ArrayList<String> stringArrayList = bundle.getStringArrayList("card_media_size_list");

            // Several picked items arrive as ClipData. A single pick may come only through
            // getData().
            ClipData clipData = intent.getClipData();
            List list = null;
            if (clipData != null) {
                ArrayList list1 = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item itemAt = clipData.getItemAt(i);
                    if (itemAt != null) {
                        // Sizes are matched to clip items by index, and a missing size becomes
                        // "-1". For example, 3 items with 2 sizes give "-1" for the third.
                        String size = stringArrayList.size() > i ? stringArrayList.get(i) : "-1";
                        list1.add(Media.buildFileInfo(null, itemAt.getUri(), size));
                    }
                }
                list = list1;
            } else if (intent.getData() != null) {
                String size = stringArrayList.size() >= 1 ? stringArrayList.get(0) : "-1";
                list = Arrays.asList(new Media.FileInfo[]{Media.buildFileInfo(null, intent.getData(), size)});
            }
            if (list != null) {
                // In the multi-select answer, "uris" holds the bare URLs and "files" holds {uri,
                // name, size} objects in the same order.
                JSONObject jSONObject = new JSONObject();
                try {
                    JSONArray jSONArray = new JSONArray();
                    JSONArray jSONArray2 = new JSONArray();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Media.FileInfo fileInfo = (Media.FileInfo) it.next();
                        jSONArray.put(fileInfo.url);
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("uri", fileInfo.url);
                        jSONObject2.put("name", fileInfo.fileName);
                        jSONObject2.put("size", fileInfo.size);
                        jSONArray2.put(jSONObject2);
                    }
                    jSONObject.put("uris", jSONArray);
                    jSONObject.put("files", jSONArray2);
                } catch (JSONException e) {
                    // JSONException is rethrown unchecked, so no callback is sent in that case.
                    throw new RuntimeException(e);
                }
                response = new Response(jSONObject);
            }
        } else {
            // Single select reads different keys ("data" and "card_media_size") from the
            // multi-select branch.
            Uri uri = (Uri) bundle.getParcelable("data");
            String string = bundle.getString("card_media_size");
            if (uri == null) {
                this.request.callback.callback(Response.ERROR);
                return;
            }
            // outputFile is always null in this class, so the URI and size alone decide the
            // result.
            Media.FileInfo fileInfo = Media.buildFileInfo(this.outputFile, uri, string);
            if (fileInfo != null) {
                JSONObject jSONObject3 = new JSONObject();
                try {
                    jSONObject3.put("uri", fileInfo.url);
                    jSONObject3.put("name", fileInfo.fileName);
                    jSONObject3.put("size", fileInfo.size);
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
                response = new Response(jSONObject3);
            }
        }
        this.request.callback.callback(response);
    }
}
