package org.brivirel.honorcard.bridge;

import com.hihonor.quickengine.CardResultBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a card feature action: a code (0 is success) and a content, which is a message
 * string for errors or the result data.
 */
public class Response {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = 100;
    public static final int CODE_GENERIC_ERROR = 200;
    public static final int CODE_USER_DENIED = 201;
    public static final int CODE_ILLEGAL_ARGUMENT = 202;
    public static final int CODE_NO_ACTION = 203;

    private static final String KEY_CODE = "code";
    private static final String KEY_CONTENT = "content";

    public static final Response SUCCESS = new Response(CODE_SUCCESS, "success");
    public static final Response CANCEL = new Response(CODE_CANCEL, "cancel");
    public static final Response ERROR = new Response(CODE_GENERIC_ERROR, "generic error");
    public static final Response NO_ACTION = new Response(CODE_NO_ACTION, "no such action");

    private final int code;
    private final Object content;

    public Response(Object content) {
        this(CODE_SUCCESS, content);
    }

    public Response(int code, Object content) {
        this.code = code;
        this.content = content;
    }

    /**
     * Reads the form that toJSON writes; a missing code is taken as success.
     */
    public static Response fromJSON(JSONObject json) {
        return new Response(json.optInt(KEY_CODE, CODE_SUCCESS), json.opt(KEY_CONTENT));
    }

    public int getCode() {
        return code;
    }

    public Object getContent() {
        return content;
    }

    /**
     * True unless the content is a value of the V8 runtime: the answer goes to the script as its
     * JSON, code and content.
     */
    public boolean isJsonType() {
        return !(content instanceof com.eclipsesource.v8.V8Value);
    }

    /**
     * The content as it is handed to V8 when it is a V8 value (isJsonType is false).
     */
    public Object getV8TypeData() {
        return content;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CODE, code);
            json.put(KEY_CONTENT, content instanceof Response ? ((Response) content).toJSON()
                    : content instanceof CardResultBuilder ? ((CardResultBuilder) content).toJSON() : content);
        } catch (JSONException e) {
            // keys are never null, so put does not throw here
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }
}
