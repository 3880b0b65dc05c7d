/*
 * Parses one manifest JSON and reads back the fields RpkAppInfo maps from it.
 */
package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An installed package's manifest keeps the manifest fields that every card manifest has. */
@RunWith(RobolectricTestRunner.class)
public class RpkAppInfoTest {

    @Test
    public void keepsTheManifestsTimeoutsDisplayAndPreRender() throws Exception {
        // Nested keys land in typed fields: display.nightMode becomes displayInfo.nightMode, and
        // config.network.connectTimeout becomes resourceInfo.timeouts.connectTimeout as a long.
        RpkAppInfo info = RpkAppInfo.parse(new JSONObject("{\"package\":\"com.demo.app\",\"honorPreRender\":true,"
                + "\"display\":{\"nightMode\":1},\"config\":{\"network\":{\"connectTimeout\":5000}}}"));
        assertTrue(info.honorPreRender);
        assertEquals(1, info.displayInfo.nightMode);
        assertEquals(5000L, info.resourceInfo.timeouts.connectTimeout);
    }
}
