/*
 * Tests the data feature's query action: a card's request reaches, through DataProvider, a content
 * provider registered for another package, and the reply comes back through the request's
 * callback. setUp starts the card process, creates DataProvider under its authority and registers
 * TargetSource as the provider com.target.source owned by com.target. Each test builds a
 * BridgeRequest through query, which expects handleAction to return SUCCESS and hands back the
 * last answer the callback received.
 */
package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.features.data.DataProvider;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The card feature system.data: a query reaches the target app's provider through DataProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataTest {
    /** The target app's data source: answers code 0 with the params it was given. */
    public static class TargetSource extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded, so queries can reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Echoes the request as one row with code 0, where data is the Uri path plus its
            // params query parameter. For example, path weather with params city=1 gives
            // /weather?city=1.
            MatrixCursor cursor = new MatrixCursor(new String[] {"code", "data"});
            cursor.addRow(new Object[] {0, uri.getPath() + "?" + uri.getQueryParameter("params")});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The tests here only query, so the other overrides return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /**
     * query removes the last answer it reads, so answers do not pile up across calls in one test.
     */
    private final List<Response> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        // DataProvider is created under the authority it reports for this app, so requests to that
        // authority reach this instance.
        Robolectric.buildContentProvider(DataProvider.class).create(DataProvider.getDataAuthority(app));
        ProviderInfo target = new ProviderInfo();
        target.authority = "com.target.source";
        target.packageName = "com.target";
        target.name = TargetSource.class.getName();
        // Registering the ProviderInfo with the package manager records com.target as the owner of
        // com.target.source. The next line creates the instance that answers it.
        Shadows.shadowOf(app.getPackageManager()).addOrUpdateProvider(target);
        Robolectric.buildContentProvider(TargetSource.class).create(target);
    }

    private Response query(String params) throws Exception {
        BridgeRequest request = new BridgeRequest();
        request.action = "query";
        request.packageName = "com.demo.card";
        request.params = params;
        request.hapEngine = HapEngine.getInstance("com.demo.card");
        request.callback = answers::add;
        // The callback's answer must already be in the list when handleAction returns. Otherwise
        // remove(answers.size() - 1) is remove(-1) on an empty list and throws
        // IndexOutOfBoundsException.
        assertEquals(Response.SUCCESS, new Data().handleAction(request));
        return answers.remove(answers.size() - 1);
    }

    @Test
    public void queriesTheTargetAppsProvider() throws Exception {
        Response answer = query("{\"pkg\":\"com.target\",\"authority\":\"com.target.source\","
                + "\"path\":\"weather\",\"params\":\"city=1\"}");
        assertEquals("/weather?city=1", ((JSONObject) answer.getContent()).getString("data"));
    }

    @Test
    public void refusesMissingFieldsAndForeignProviders() throws Exception {
        // Without a path the answer code is 202. When pkg is com.other, which does not own
        // com.target.source, it is 203.
        assertEquals(202, query("{\"pkg\":\"com.target\",\"authority\":\"com.target.source\"}").getCode());
        assertEquals(203, query("{\"pkg\":\"com.other\",\"authority\":\"com.target.source\","
                + "\"path\":\"weather\"}").getCode());
    }
}
