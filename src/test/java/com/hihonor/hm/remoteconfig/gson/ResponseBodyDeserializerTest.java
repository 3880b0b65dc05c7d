/*
 * Parses JSON through a Gson that has ResponseBodyDeserializer registered for ConfigResponseBody,
 * and checks the fields it fills. The second test shows that when a field is missing or malformed,
 * the values read before it are kept and the rest stay at their defaults.
 */
package com.hihonor.hm.remoteconfig.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseBodyDeserializerTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ConfigResponseBody.class, new ResponseBodyDeserializer()).create();

    private ConfigResponseBody parse(String json) {
        return gson.fromJson(json, ConfigResponseBody.class);
    }

    @Test
    public void parsesItemsOfAResponse() {
        ConfigResponseBody body = parse("{\"code\":0,\"msg\":\"ok\",\"version\":7,\"data\":["
                + "{\"key\":\"a\",\"value\":5,\"groupName\":\"g\"},{\"key\":\"b\",\"value\":\"x\"}]}");
        assertEquals(0, body.getStatusCode());
        assertEquals(7, body.getConfigVersion());
        assertEquals(2, body.getConfigItems().size());
        // A numeric value comes back as the string "5"; an item with no groupName gets an empty
        // string.
        assertEquals("5", body.getConfigItems().get(0).getValue());
        assertEquals("g", body.getConfigItems().get(0).getGroupName());
        assertEquals("", body.getConfigItems().get(1).getGroupName());
    }

    @Test
    public void keepsWhatWasParsedBeforeAFault() {
        // With no code, the status stays at -1.
        assertEquals(-1, parse("{\"msg\":\"ok\"}").getStatusCode());
        ConfigResponseBody noMsg = parse("{\"code\":3}");
        assertEquals(3, noMsg.getStatusCode());
        // With msg missing, version stays -1; with msg present but version and data missing,
        // version is 0 and there are no items.
        assertEquals(-1, noMsg.getConfigVersion());
        ConfigResponseBody noData = parse("{\"code\":1,\"msg\":\"m\"}");
        assertEquals(0, noData.getConfigVersion());
        assertEquals("m", noData.getStatusMessage());
        assertEquals(0, noData.getConfigItems().size());
        // A null version together with an object in place of the data array leaves the version at
        // -1.
        assertEquals(-1, parse("{\"code\":1,\"msg\":\"m\",\"version\":null,\"data\":{}}").getConfigVersion());
    }
}
