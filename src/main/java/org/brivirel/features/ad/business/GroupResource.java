/*
 * Holds two strings and joins them into JSON object text with the keys spaceExtraConfig and
 * resourceList, logging the result before returning it.
 */
package org.brivirel.features.ad.business;

import androidx.annotation.Keep;

import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.StringLogUtils;

@Keep
public class GroupResource {
    private static final String TAG = "GroupResource";
    private final String resourceList;
    private final String spaceExtraConfig;

    public GroupResource(String spaceExtraConfig, String resourceList) {
        this.spaceExtraConfig = spaceExtraConfig;
        this.resourceList = resourceList;
    }

    public String toJsonString() {
        // The field values go in without quotes or escaping, so each must already be valid JSON
        // text for the output to parse.
        String jsonString = MiscUtils3.appendToString(
                new StringBuilder("{\"spaceExtraConfig\":").append(spaceExtraConfig)
                        .append(",\"resourceList\":"), resourceList, "}");
        StringLogUtils.logJoined("toJsonString: ", jsonString, TAG);
        return jsonString;
    }
}
