/*
 * Round-trips LinkInfo and Link through Moshi adapters built from a default Moshi.Builder. The
 * read test expects an unknown key and a link object with only a null field to be accepted. The
 * write test expects a Link to serialize its nested quickAppParam as an object and to parse back
 * to an equal value.
 */
package com.hihonor.servicecore.click.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class LinkInfoJsonAdapterTest {
    private final JsonAdapter<LinkInfo> adapter = new Moshi.Builder().build().adapter(LinkInfo.class);

    @Test
    public void readsLinksSkippingUnknownAndMissingKeys() throws Exception {
        // The first link carries an extra key the test expects to be skipped. The second has only
        // h5Param set to null, so its linkType must stay null.
        LinkInfo info = adapter.fromJson("{\"linkList\":[{\"linkType\":2,\"extra\":[1,2],"
                + "\"quickAppParam\":{\"pkgName\":\"com.demo\",\"deepLink\":\"hap://app/com.demo/a\"}},"
                + "{\"h5Param\":null}]}");
        assertEquals(2, info.getLinkList().size());
        Link first = info.getLinkList().get(0);
        assertEquals(Integer.valueOf(2), first.getLinkType());
        assertEquals("com.demo", first.getQuickAppParam().getPkgName());
        assertEquals("hap://app/com.demo/a", first.getQuickAppParam().getDeepLink());
        assertNull(first.getH5Param());
        assertNull(info.getLinkList().get(1).getLinkType());
    }

    @Test
    public void writesEveryNameAndReadsItBack() throws Exception {
        Link link = new Link(null, 1, null, new QuickAppParam("Demo", null, "1070", "3", "com.demo"), null);
        String json = new Moshi.Builder().build().adapter(Link.class).toJson(link);
        assertTrue(json.contains("\"quickAppParam\":{"));
        // assertEquals uses Link's equals, so the round trip must keep every field, including the
        // nulls.
        assertEquals(link, new Moshi.Builder().build().adapter(Link.class).fromJson(json));
    }
}
