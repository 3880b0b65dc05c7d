/*
 * Loads the skeleton placeholder layout for a card page and hands it to the card's renderer.
 * loadSkeleton reads skeleton/config.json from the card package, lets SkeletonConfigParser pick
 * the skeleton file name for the given page, then opens skeleton/page/<name> and parses it as
 * JSON. doInBackground wraps that load in instrumentation hooks, and its result is what
 * onPostExecute receives and forwards, together with the thread's card id, to onRenderSkeleton.
 */
package org.brivirel.honorcard.render.jsruntime;

import android.text.TextUtils;

import com.hihonor.quickengine.BaseTask;
import com.hihonor.quickengine.HapResourceOpener;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.JsonStreamParser;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.SkeletonConfigParser;
import com.hihonor.quickengine.TextReader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.io.InputStream;

import org.brivirel.honorcard.render.Page;
import org.json.JSONObject;

@NBSInstrumented
public final class SkeletonLoader extends BaseTask {
    final CardJsThread cardJsThread;
    final Page page;

    /**
     * Returns null when the config text is empty, when no skeleton matches the page, or when
     * opening or parsing the file throws; otherwise returns the parsed JSON object.
     */
    public JSONObject loadSkeleton() {
        HapResourceOpener hnCardLocation = new HapResourceOpener(cardJsThread.context,
                cardJsThread.appInfo.packageName, "skeleton/config.json");
        String fileContentString = TextReader.getInstance().readText(hnCardLocation);
        if (TextUtils.isEmpty(fileContentString)) {
            LogHelper.appendAndLog(new StringBuilder("LOG_SKELETON skeleton config file is empty, mPackage is "),
                    cardJsThread.packageName, "JsThread4Card");
            return null;
        }

        String skeletonScreen = SkeletonConfigParser.parse(fileContentString, page);
        Logger3.d("JsThread4Card", "LOG_SKELETON parse skeleton config, current page is "
                + page.getName() + ",mPackage is " + cardJsThread.packageName);

        if (TextUtils.isEmpty(skeletonScreen)) {
            LogHelper.appendAndLog(new StringBuilder("LOG_SKELETON no matching sk file for current page, mPackage is "),
                    cardJsThread.packageName, "JsThread4Card");
            return null;
        }

        // For a name such as home.sk the file read is skeleton/page/home.sk, resolved inside the
        // same package as the config.
        String path = HelperUtilsKt.concat("skeleton/page/", skeletonScreen);
        hnCardLocation = new HapResourceOpener(cardJsThread.context, cardJsThread.appInfo.packageName,
                path);
        InputStream inputStream = null;
        try {
            Logger3.d("JsThread4Card",
                    "LOG_SKELETON parse sk file mPackage is " + cardJsThread.packageName);
            Logger3.v("JsThread4Card", "LOG_SKELETON parse sk file, path = " + path);

            inputStream = hnCardLocation.open();
            // The finally block still runs after this return, so the stream is closed whether
            // parsing succeeds or throws.
            return JsonStreamParser.parse(inputStream);
        } catch (Exception e) {
            // Any failure, including a missing file, ends in the null return below instead of
            // propagating out of the task.
            Logger3.e("JsThread4Card",
                    "LOG_SKELETON parse sk file fail, Exception, mPackage is "
                            + cardJsThread.packageName);
            Logger3.w("JsThread4Card", "LOG_SKELETON parse sk file fail, ");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger3.e("JsThread4Card",
                        "LOG_SKELETON close sk inputStream fail, IOException, mPackage is "
                                + cardJsThread.packageName);
                Logger3.w("JsThread4Card", "LOG_SKELETON close sk inputStream fail, ");
            }
        }
        return null;
    }

    @Override
    public JSONObject doInBackground() {
        NBSRunnableInstrumentation.preRunMethod(this);
        JSONObject result = loadSkeleton();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    // Forwards the untyped result to the typed handler.
    @Override
    public void onPostExecute(Object result) {
        onPostExecute((JSONObject) result);
    }

    public void onPostExecute(JSONObject result) {
        // Without a render action manager or app info there is nowhere to render, so the result is
        // dropped; otherwise even a null result reaches onRenderSkeleton unchanged.
        if (cardJsThread.renderActionManager == null || cardJsThread.appInfo == null) {
            return;
        }
        String cardId = cardJsThread.cardId;
        cardJsThread.renderActionManager.renderer.onRenderSkeleton(cardId, result);
    }

    public SkeletonLoader(CardJsThread jsThread, Page page) {
        super();
        cardJsThread = jsThread;
        this.page = page;
    }
}
