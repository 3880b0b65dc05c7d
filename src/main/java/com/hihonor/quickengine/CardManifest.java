package com.hihonor.quickengine;

import org.brivirel.honorcard.model.CardInfo;
import org.json.JSONObject;

/**
 * The manifest of a card package; the cards it declares are under router.widgets, by path.
 */
public class CardManifest {
    public final JSONObject json;

    public CardManifest(JSONObject json) {
        this.json = json;
    }

    /** The card declared at this path, or null. */
    public CardInfo getCardInfo(String path) {
        JSONObject router = this.json.optJSONObject("router");
        JSONObject widgets = router == null ? null : router.optJSONObject("widgets");
        if (widgets == null || path == null) {
            return null;
        }
        String key = path.startsWith("/") ? path.substring(1) : path;
        JSONObject card = widgets.optJSONObject(key);
        return card == null ? null : CardInfo.parse(key, card);
    }
}
