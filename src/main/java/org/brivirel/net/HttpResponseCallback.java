/*
 * Turns the outcome of an OkHttp call into a LoadResult and passes it, with the stored callback,
 * to RequestHandler.deliverResult. The result code records the outcome: 0 when a 200 body was
 * read, the HTTP status for any other response, -2 for a transport failure, and -5 or -3 when
 * reading the body throws.
 */
package org.brivirel.net;

import okhttp3.Call;

import okhttp3.Callback;
import com.hihonor.quickengine.LoadResult;
import okhttp3.Response;
import org.brivirel.render.PageComponent;

import java.io.IOException;

public final class HttpResponseCallback implements Callback {
    public final RequestHandler requestHandler;
    public final ShareInfoLoader.ResultCallback2 callback;

    public HttpResponseCallback(RequestHandler requestHandler, String labelName, String screenSize, PageComponent.ShareInfoCallback callback) {
        this.requestHandler = requestHandler;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        LoadResult result = new LoadResult();
        result.code = -2;
        result.exception = e;
        this.requestHandler.deliverResult(this.callback, result);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int code = response.code();

        LoadResult result = new LoadResult();
        result.code = code;

        // A non-200 response is closed here because its body is never read; content stays unset
        // and the code keeps the status, for example 404.
        if (code != 200) {
            response.close();
            this.requestHandler.deliverResult(this.callback, result);
            return;
        }

        try {
            result.content = response.body().string();
            result.code = 0;
        } catch (IOException e) {
            result.exception = e;
            result.code = -5;
        } catch (Exception e) {
            result.exception = e;
            result.code = -3;
        }

        this.requestHandler.deliverResult(this.callback, result);
    }
}
