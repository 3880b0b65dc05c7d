/*
 * Opens an image preview for a request whose params hold a "uris" array and an optional "current"
 * entry. It validates both and resolves current to a start index. It then fills a
 * PreviewSaveHelper with the context, index, uris and request, shows it and reports success. Bad
 * parameters produce an illegal-argument response, and a JSON parse failure produces a generic
 * error.
 */
package org.brivirel.features;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.PreviewSaveHelper;
import com.hihonor.quickengine.LogUtil;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.bridge.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示图片预览界面
 */
public final class ShowPreviewTask implements Runnable {
    final Media media;
    final ActionRequest request;

    public ShowPreviewTask(Media media, ActionRequest request) {
        this.media = media;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            JSONObject params = request.getJSONParams();
            PreviewSaveHelper preview =
                    new PreviewSaveHelper(request.nativeInterface.getActivity());
            JSONArray urisJSON = params.optJSONArray("uris");
            // 未传 current 时为 null，默认展示第一张
            String current = params.optString("current", null);
            List<String> uris = new ArrayList<>();
            if (urisJSON == null || urisJSON.length() <= 0) {
                request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "Parameter of 'uris' error."));
                return;
            }
            int index;
            // current is resolved in one of two ways: a numeric string is used as the index, and
            // any other string must equal one of the uris. With uris ["a.jpg","b.jpg"], both "1"
            // and "b.jpg" give index 1, while "c.jpg" gives -1 and "5" gives 5, and both of those
            // are rejected below.
            if (current == null) {
                index = 0;
            } else {
                try {
                    index = Integer.parseInt(current);
                } catch (NumberFormatException e) {
                    index = -1;
                    for (int i = 0; i < urisJSON.length(); i++) {
                        if (current.equals(urisJSON.getString(i))) {
                            index = i;
                            break;
                        }
                    }
                }
            }
            if (index < 0 || index >= urisJSON.length()) {
                request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "Parameter of 'current' error."));
                return;
            }
            for (int i = 0; i < urisJSON.length(); i++) {
                uris.add(urisJSON.getString(i));
            }
            preview.context = request.nativeInterface.getContext();
            preview.currentIndex = index;
            preview.uris.addAll(uris);
            HwViewPager viewPager = preview.viewPager;
            // If the helper already has a view pager, the pager is moved to the start index and
            // its adapter refreshed before show.
            if (viewPager != null) {
                viewPager.setCurrentItem(preview.currentIndex);
                preview.pagerAdapter.refresh();
            }
            preview.request = request;
            preview.show();
            request.callback.callback(Response.SUCCESS);
        } catch (JSONException e) {
            LogUtil.log("Media", "JSON params parse error.");
            request.callback.callback(Response.ERROR);
        }
    }
}
