package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The metadata of one card extension: its name, the class that implements it and its actions,
 * each with the mode it answers in, whether it may run in the local V8 runtime and the Android
 * permissions it needs.
 */
public class ExtensionConfig {
    public final String name;
    public final String className;
    public final Map<String, Method> methods = new ConcurrentHashMap<>();

    public ExtensionConfig(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public ExtensionConfig addMethod(String methodName, Extension.Mode mode, boolean v8Supported,
            String[] permissions) {
        methods.put(methodName, new Method(methodName, mode, v8Supported, permissions));
        return this;
    }

    /** One action of an extension. */
    public static class Method {
        public final String name;
        public final Extension.Mode mode;
        public final boolean v8Supported;
        /** The Android permissions the action needs. */
        public final String[] permissions;

        public Method(String name, Extension.Mode mode, boolean v8Supported, String[] permissions) {
            this.name = name;
            this.mode = mode;
            this.v8Supported = v8Supported;
            this.permissions = permissions;
        }
    }
}
