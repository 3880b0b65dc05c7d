package org.brivirel.honorcard.bridge;

import android.util.Log;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.ExtensionConfig;
import com.hihonor.quickengine.FeatureInfo;
import com.hihonor.quickengine.TaskExecutor;

/**
 * Base of card features and modules: invoke runs handleAction and turns a thrown exception into
 * an error response. The metadata (the actions with their modes) is handed in by the factory that
 * creates the extension.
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

    private volatile ExtensionConfig metaData;

    public abstract Response handleAction(BridgeRequest request) throws Exception;

    @Override
    public Response invoke(BridgeRequest request) {
        try {
            return handleAction(request);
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

    public ExtensionConfig getMetaData() {
        return metaData;
    }

    public void setMetaData(ExtensionConfig metaData) {
        this.metaData = metaData;
    }

    /**
     * The mode that the metadata gives for the request's action; null when the action is unknown.
     */
    public Extension.Mode getInvocationMode(BridgeRequest request) {
        ExtensionConfig config = metaData;
        if (config == null || request == null) {
            return null;
        }
        ExtensionConfig.Method method = config.methods.get(request.action);
        return method == null ? null : method.mode;
    }

    /**
     * The Android permissions that the metadata gives for the request's action; empty when the
     * action is unknown.
     */
    public String[] getPermissions(BridgeRequest request) {
        ExtensionConfig config = metaData;
        ExtensionConfig.Method method = config == null || request == null ? null : config.methods.get(request.action);
        return method == null || method.permissions == null ? new String[0] : method.permissions;
    }

    /**
     * The executor for asynchronous actions; null runs them on the default executor.
     */
    public TaskExecutor getExecutor() {
        return null;
    }

    /**
     * True for a feature that never answers through the request's callback: what its asynchronous
     * actions return, Response.SUCCESS included, is their answer.
     */
    public boolean answersByReturn() {
        return false;
    }

    /**
     * Built-in extensions are always available, whatever the card's manifest declares.
     */
    public boolean isBuiltIn() {
        return false;
    }

    /**
     * The name under which the feature's info is registered.
     */
    public String getAction() {
        return getName();
    }

    public FeatureInfo getFeatureInfo() {
        return null;
    }
}
