package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;

import org.brivirel.card.api.CardService;

/**
 * Holds the card service of the process. Outside the engine's main process it is loaded from the
 * engine package's code, so a host process gets the engine's implementation.
 */
public final class CardServiceLoader {
    private static final String TAG = "CardServiceLoader";
    private static final String SERVICE_CLASS = "org.brivirel.card.support.impl.CardServiceImpl";

    /** The shared card service; null until loaded or when loading failed. */
    public static volatile CardService service;

    private CardServiceLoader() {
    }

    /** The engine's card service, created through the engine package's class loader; null on failure. */
    public static CardService loadService(Context context) {
        try {
            Context engineContext = context.createPackageContext(HostInfo.PLATFORM_PACKAGE,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Class<?> clazz = engineContext.getClassLoader().loadClass(SERVICE_CLASS);
            return (CardService) clazz.getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | ClassCastException e) {
            Logger3.error(TAG, "loadService failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
