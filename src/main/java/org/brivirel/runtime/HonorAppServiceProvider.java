/*
 * Declares the contract for a provider of app services: status checks against a Context, launch
 * URL and icon lookup, event reporting and update notification. Nested types describe how services
 * are grouped into pages of items, each item able to produce a launch handle. SimplePageConfig is
 * the one concrete piece, supplying two fixed presets for the page limits.
 */
package org.brivirel.runtime;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.engine.impl.HonorAppServiceProviderImpl;

import java.util.List;

public interface HonorAppServiceProvider {
    String getServiceId();

    String getPackage();

    boolean isEnabled();

    boolean isReady();

    boolean isPreloaded(@NonNull Context context);

    boolean isVisible(@NonNull Context context);

    boolean isInstalled(String packageName);

    boolean isUpdateRequired(@NonNull Context context);

    boolean isSupported(@NonNull Context context);

    /**
     * The result type is nested in a concrete implementation class, so this interface depends on
     * that class.
     */
    public HonorAppServiceProviderImpl.RecentServicesResult getPageGroup();

    String getLaunchUrl(@NonNull Context context);

    Bitmap getIcon(@NonNull Context context, String packageName);

    void reportEvent(@NonNull Context context, @NonNull String eventId, String serviceId,
                     String url, String eventName, String data);

    void notifyUpdate(@NonNull String packageName);

    public boolean isRegistered(@NonNull Context context);

    boolean isDebuggable(@NonNull Context context);

    boolean isAvailable(@NonNull Context context);

    public interface ServiceNavigator {
        boolean checkAvailable(@NonNull Context context);

        boolean navigateTo(@NonNull Context context);
    }

    /**
     * Item is bounded by ServiceItem, so every page yields items that can build a launch handle.
     */
    public interface ServicePage<Item extends ServiceItem> {
        List<Item> getItems();
    }

    /**
     * Declares no methods; it only ties a page type to its item type through the generic bounds.
     */
    public interface ServicePageGroup<Page extends ServicePage<Item>,
            Item extends ServiceItem> {
    }

    public interface ServiceItem {
        String getIconUrl();

        String getId();

        String getName();

        HonorAppServiceProviderImpl.ServiceHandle toLaunchInfo(@NonNull Context context);
    }

    public enum SimplePageConfig implements PageConfig {
        /**
         * WIDE_SCREEN keeps the same maxPageSize of 2 and raises maxItemSize from 5 to 6.
         */
        DEFAULT(2, 5),
        WIDE_SCREEN(2, 6);

        private final int maxPageSize;
        private final int maxItemSize;

        SimplePageConfig(int maxPageSize, int maxItemSize) {
            this.maxPageSize = maxPageSize;
            this.maxItemSize = maxItemSize;
        }

        @Override
        public int getMaxPageSize() {
            return this.maxPageSize;
        }

        @Override
        public int getMaxItemSize() {
            return this.maxItemSize;
        }

        @NonNull
        @Override
        public String toString() {
            // For example, DEFAULT prints SimplePageConfig{maxPageSize=2, maxItemSize=5}.
            return "SimplePageConfig{" +
                    "maxPageSize=" + this.maxPageSize +
                    ", maxItemSize=" + this.maxItemSize +
                    '}';
        }
    }

    public interface PageConfig {
        int getMaxPageSize();

        int getMaxItemSize();
    }
}
