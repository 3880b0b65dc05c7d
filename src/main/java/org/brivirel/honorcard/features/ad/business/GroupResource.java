/*
 * Carries two pieces of ready-made JSON text and splices them, unquoted, into one object under the
 * keys spaceExtraConfig and resourceList.
 */
package org.brivirel.honorcard.features.ad.business;

import androidx.annotation.Keep;

import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.StringLogUtils;

@Keep
public class GroupResource {

    private static final String TAG = "GroupResource";

    private final String spaceExtraConfig;
    private final String resourceList;

    public GroupResource(String spaceExtraConfig, String resourceList) {
        this.spaceExtraConfig = spaceExtraConfig;
        this.resourceList = resourceList;
    }

    public String toJsonString() {
        // Neither field is quoted or escaped, so each must already be valid JSON text; a null
        // spaceExtraConfig is appended by StringBuilder as the word null.
        String result = StringLogUtils.appendToString(new StringBuilder("{\"spaceExtraConfig\":").append(spaceExtraConfig)
                .append(",\"resourceList\":"), resourceList, "}");
        MiscUtils3.logConcat("toJsonString: ", result, TAG);
        return result;
    }
}
