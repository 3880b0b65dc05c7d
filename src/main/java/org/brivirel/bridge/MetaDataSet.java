/*
 * Holds a single, read-only directory of the runtime's features and widgets, built from two fixed
 * tables of name and class-name rows. The nested holder class builds the instance the first time
 * getInstance is called. Features are kept as a map from name to MetaData in table order, and
 * widgets as a list in table order. Classes appear only as strings, so building the directory
 * loads none of them.
 */
package org.brivirel.bridge;

import com.hihonor.quickengine.MetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The features and widgets of the app runtime, by the names that their FeatureExtensionAnnotation
 * and WidgetAnnotation give. Where two classes declare one feature, the adapter subclass that
 * overrides the other is listed.
 */
public final class MetaDataSet {
    /**
     * Each row is {feature name, fully qualified class name}, and both are passed as-is to
     * MetaData. If two rows share a name, the later row replaces the earlier one in the map.
     */
    private static final String[][] FEATURES = {
            {"android.settings", "org.brivirel.features.AndroidSettings"},
            {"service.account", "org.brivirel.features.service.account.Account"},
            {"service.ad", "org.brivirel.features.ad.Ad"},
            {"service.ad.banner", "org.brivirel.features.ad.BannerAd"},
            {"service.ad.bp", "org.brivirel.features.ad.business.BPAd"},
            {"service.ad.interstitial", "org.brivirel.features.ad.InterstitialAd"},
            {"service.ad.picture", "org.brivirel.features.ad.PictureAd"},
            {"service.ad.rewardedVideo", "org.brivirel.features.ad.RewardedVideoAd"},
            {"service.aipay", "org.brivirel.features.service.aipay.AiPay"},
            {"service.alipay", "org.brivirel.features.service.alipay.AliPay"},
            {"service.pay", "org.brivirel.features.service.pay.Pay"},
            {"service.qqaccount", "org.brivirel.features.service.qqaccount.adapter.QQAccountAdapter"},
            {"service.share", "org.brivirel.features.service.share.adapter.ShareAdapter"},
            {"service.suggestion", "org.brivirel.features.suggestion.SuggestionKit"},
            {"service.updater", "org.brivirel.features.updater.HonorUpdater"},
            {"service.updater2", "org.brivirel.features.updater.HonorUpdater2"},
            {"service.wxminiprogram", "org.brivirel.features.service.wxminiprogram.WXMiniProgram"},
            {"system.alarm", "org.brivirel.features.Alarm"},
            {"system.brightness", "org.brivirel.features.Brightness"},
            {"system.clipboard", "org.brivirel.features.Clipboard"},
            {"system.contact", "org.brivirel.features.Contact"},
            {"system.device", "org.brivirel.features.Device"},
            {"system.fetch", "org.brivirel.features.adapter.Fetch"},
            {"system.media", "org.brivirel.features.Media"},
            {"system.network", "org.brivirel.features.adapter.Network"},
            {"system.package", "org.brivirel.features.PackageFeature"},
            {"system.prompt", "org.brivirel.features.Prompt"},
            {"system.record", "org.brivirel.features.Record"},
            {"system.request", "org.brivirel.features.Request"},
            {"system.sensor", "org.brivirel.features.Sensor"},
            {"system.shortcut", "org.brivirel.features.adapter.ShortcutAdapter"},
            {"system.texttoaudio", "org.brivirel.features.TextToAudio"},
            {"system.wisdomMatrix", "com.hihonor.quickengine.runtime.WisdomMatrix"},
    };

    /**
     * Each row is {tag name, fully qualified class name}. Unlike features, widgets go into a list,
     * so a repeated tag would be listed twice rather than replaced.
     */
    private static final String[][] WIDGETS = {
            {"a", "org.brivirel.widgets.A"},
            {"ad-button", "org.brivirel.widgets.ad.AdButton"},
            {"ad-clickable-area", "org.brivirel.widgets.ad.AdClickArea"},
            {"ad-videoview", "org.brivirel.widgets.ad.AdVideoView"},
            {"camera", "org.brivirel.widgets.Camera"},
            {"div", "org.brivirel.widgets.Div"},
            {"image", "org.brivirel.widgets.Image"},
            {"picture-ad-button", "org.brivirel.widgets.ad.PictureAdButton"},
            {"picture-ad-click-callback-area", "org.brivirel.widgets.ad.PictureAdClickArea"},
            {"picture-ad-root", "org.brivirel.widgets.ad.PictureRootAd"},
            {"picture-ad-videoview", "org.brivirel.widgets.ad.PictureAdVideoView"},
            {"picker", "org.brivirel.widgets.picker.MultiPicker"},
            {"span", "org.brivirel.widgets.Span"},
            {"text", "org.brivirel.widgets.text.Text"},
            {"video", "org.brivirel.widgets.video.Video"},
            {"web", "org.brivirel.widgets.Web"},
    };

    /**
     * Feature name to its metadata; it is set once in the constructor and can't be changed.
     */
    private final Map<String, MetaData> features;
    private final List<Widget> widgets;

    private MetaDataSet() {
        // LinkedHashMap keeps the order of the FEATURES rows, so iterating getFeatureMetaDataMap
        // yields, for example, "android.settings" first and "system.wisdomMatrix" last.
        Map<String, MetaData> featureMap = new LinkedHashMap<>();
        for (String[] feature : FEATURES) {
            featureMap.put(feature[0], new MetaData(feature[0], feature[1]));
        }
        // Callers get an unmodifiable view, so a put or remove through getFeatureMetaDataMap
        // throws UnsupportedOperationException instead of changing the directory.
        features = Collections.unmodifiableMap(featureMap);
        List<Widget> widgetList = new ArrayList<>();
        for (String[] widget : WIDGETS) {
            widgetList.add(new Widget(widget[0], widget[1]));
        }
        // The widget list is wrapped the same way, so callers can read it but not add, remove or
        // reorder entries.
        widgets = Collections.unmodifiableList(widgetList);
    }

    /**
     * Every call returns the same instance; the first call triggers loading of Holder, which runs
     * the constructor.
     */
    public static MetaDataSet getInstance() {
        return Holder.INSTANCE;
    }

    /** The metadata of the feature of this name; null when there is none. */
    public MetaData getMetaData(String name) {
        // A null name returns null at once. Otherwise a name missing from the table, such as
        // "system.unknown", also gives null.
        return name == null ? null : features.get(name);
    }

    /** Every feature's metadata, by feature name. */
    public Map<String, MetaData> getFeatureMetaDataMap() {
        // The same unmodifiable map is returned on every call; it is not copied, so callers should
        // not expect a snapshot they can edit.
        return features;
    }

    /**
     * Widgets appear in the WIDGETS row order, from "a" to "web".
     */
    public List<Widget> getWidgetList() {
        return widgets;
    }

    /**
     * The JVM initialises this class only on first use and runs that initialisation once, so
     * concurrent first callers all receive one instance without explicit locking.
     */
    private static final class Holder {
        static final MetaDataSet INSTANCE = new MetaDataSet();
    }
}
