package com.hihonor.quickengine;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The "about" interceptor of both runtimes: it gives the stored package information (company,
 * icon, description, version, name) of the package asked for, read from the rpk info store.
 */
public final class AboutInterceptor implements DataSourceProvider, PageInfoProvider {
    private final RpkInfoMapProvider source = new RpkInfoMapProvider();

    @Override
    public Source getSource() {
        return source;
    }

    /**
     * A map that reads each package's entry from the store when asked; it lists no entries of its
     * own.
     */
    @Override
    public Map<String, Map<String, Object>> getInfoMap() {
        return infoMap(source);
    }

    /** The page-info map of the app runtime over a card runtime source. */
    static Map<String, Map<String, Object>> infoMap(Source source) {
        return new AbstractMap<String, Map<String, Object>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Map<String, Object> get(Object key) {
                return key instanceof String ? source.get((String) key) : null;
            }

            @Override
            public Set<Entry<String, Map<String, Object>>> entrySet() {
                return Collections.emptySet();
            }
        };
    }
}
