/*
 * Registers a bridge feature named "system.shortcut" that declares install and hasInstalled as
 * asynchronous actions. It also exposes a systemPromptEnabled attribute through a synchronous read
 * action and a synchronous write action. No action does any work: handleAction logs each request
 * as unsupported and returns success. The overrides at the end mark the extension as built-in and
 * as answering through its return value.
 */
package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;

/**
 * Both attribute entries share one alias. Their distinct underscore names, together with READ or
 * WRITE access, separate the getter from the setter.
 */
@FeatureExtensionAnnotation(
        name = Shortcut.ACTION,
        actions = {
                @ActionAnnotation(name = Shortcut.ACTION_INSTALL, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = Shortcut.ACTION_HAS_INSTALLED, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(
                        name = Shortcut.ATTR_GET_SYSTEM_PROMPT_ENABLED,
                        mode = Extension.Mode.SYNC,
                        access = Extension.Access.READ,
                        alias = Shortcut.ATTR_ALIAS_SYSTEM_PROMPT_ENABLED,
                        type = Extension.Type.ATTRIBUTE),
                @ActionAnnotation(
                        name = Shortcut.ATTR_SET_SYSTEM_PROMPT_ENABLED,
                        mode = Extension.Mode.SYNC,
                        access = Extension.Access.WRITE,
                        alias = Shortcut.ATTR_ALIAS_SYSTEM_PROMPT_ENABLED,
                        type = Extension.Type.ATTRIBUTE)
        })
public class Shortcut extends FeatureExtension {

    public static final String ACTION = "system.shortcut";
    private static final String TAG = "Shortcut";
    // The alias is the name the attribute is exposed under. The two names below it identify the
    // synchronous actions behind that attribute.
    static final String ATTR_ALIAS_SYSTEM_PROMPT_ENABLED = "systemPromptEnabled";
    static final String ATTR_GET_SYSTEM_PROMPT_ENABLED = "__getSystemPromptEnabled";
    static final String ATTR_SET_SYSTEM_PROMPT_ENABLED = "__setSystemPromptEnabled";
    static final String ACTION_INSTALL = "install";
    static final String ACTION_HAS_INSTALLED = "hasInstalled";

    @Override
    public final String getName() {
        return ACTION;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        Logger3.i(TAG, request.action + " no support");
        // The same SUCCESS is returned for all four declared actions, including the attribute
        // getter and setter.
        return Response.SUCCESS;
    }

    // No action calls back: install and hasInstalled answer by the SUCCESS returned.
    @Override
    public final boolean answersByReturn() {
        return true;
    }

    @Override
    public final boolean isBuiltIn() {
        return true;
    }
}
