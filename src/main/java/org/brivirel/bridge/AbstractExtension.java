package org.brivirel.bridge;

import android.util.Log;

import com.hihonor.quickengine.ActionRequest;

/**
 * Base of features and modules: invoke runs invokeInner and turns a thrown exception into an
 * error response.
 */
public abstract class AbstractExtension implements Extension {
    private static final String TAG = "AbstractExtension";

    /**
     * When the user is asked for a permission: only the first time, or on every request.
     */
    public enum PermissionPromptStrategy {
        FIRST_TIME,
        EVERY_TIME
    }

    public abstract Response invokeInner(ActionRequest request) throws Exception;

    @Override
    public Response invoke(ActionRequest request) {
        try {
            return invokeInner(request);
        } catch (Exception e) {
            return getExceptionResponse(e, request.action);
        }
    }

    /**
     * A generic error that names the action and the exception's message.
     */
    public static Response getExceptionResponse(Throwable e, String action) {
        Log.e(TAG, "action " + action + " failed", e);
        return new Response(Response.CODE_GENERIC_ERROR, action + ": " + e.getClass().getName() + ": " + e.getMessage());
    }
}
