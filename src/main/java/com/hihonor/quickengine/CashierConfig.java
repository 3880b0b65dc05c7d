/*
 * Supplies a default JSON config built by the base class helper from the values "cashier" and
 * "main".
 */
package com.hihonor.quickengine;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierConfig extends JsonConfigBase {
    @Override
    public final JSONObject getDefaultConfig() throws JSONException {
        return JsonConfigBase.buildConfig("cashier", "main");
    }
}
