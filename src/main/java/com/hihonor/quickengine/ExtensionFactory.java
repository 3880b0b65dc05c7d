package com.hihonor.quickengine;

import android.util.Log;

import org.brivirel.bridge.AbstractExtension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates extensions by name from their metadata and keeps one instance per name. Subclasses say
 * where the metadata comes from; a factory of card extensions overrides newExtension.
 */
public abstract class ExtensionFactory {
    private static final String TAG = "ExtensionFactory";

    public final ClassLoader classLoader;
    public final int flags;
    private final Map<String, Object> extensions = new ConcurrentHashMap<>();

    public ExtensionFactory(ClassLoader classLoader, int flags) {
        this.classLoader = classLoader;
        this.flags = flags;
    }

    /** The metadata of an extension; null when the name is unknown. */
    public abstract MetaData findMetaData(String name);

    /** A new instance of the class that the metadata names; null when it can't be made. */
    public AbstractExtension createExtension(ClassLoader classLoader, MetaData metaData) {
        Object extension = newInstance(classLoader, metaData.getClassName());
        return extension instanceof AbstractExtension ? (AbstractExtension) extension : null;
    }

    /** A new extension for a name; null when the name is unknown or the extension can't be made. */
    protected Object newExtension(String name) {
        MetaData metaData = findMetaData(name);
        return metaData == null ? null : createExtension(classLoader, metaData);
    }

    /** The extension of a name, made on first use; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getExtension(String name) {
        if (name == null) {
            return null;
        }
        Object extension = extensions.get(name);
        if (extension == null) {
            synchronized (extensions) {
                extension = extensions.get(name);
                if (extension == null) {
                    extension = newExtension(name);
                    if (extension != null) {
                        extensions.put(name, extension);
                    }
                }
            }
        }
        return (T) extension;
    }

    public static Object newInstance(ClassLoader classLoader, String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = classLoader != null ? Class.forName(className, true, classLoader) : Class.forName(className);
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.e(TAG, "cannot create extension " + className, e);
            return null;
        }
    }
}
