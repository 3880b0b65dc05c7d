/*
 * Drives the prompt and brightness features through hand-built bridge requests on a Robolectric
 * activity, then checks the toast shown, the window's brightness attribute and the responses. Each
 * request carries the card package's engine and the activity in its native interface. Each request
 * also has a callback that appends asynchronous answers to one shared list, so positions in that
 * list follow the order of calls within a test.
 */
package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The card features that act on the card's window: system.prompt's toast and system.brightness. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowFeaturesTest {
    /**
     * Collects asynchronous answers from every request's callback in arrival order. JUnit makes a
     * new instance for each test method, so the list starts empty in each test.
     */
    private final List<Response> answers = new ArrayList<>();

    private BridgeRequest request(String action, Activity activity, String params) {
        BridgeRequest request = new BridgeRequest();
        request.action = action;
        request.packageName = "com.demo.card";
        request.hapEngine = HapEngine.getInstance("com.demo.card");
        request.nativeInterface = new BridgeRequest.NativeInterface(activity, null);
        request.params = params;
        request.callback = answers::add;
        return request;
    }

    @Before
    public void setUp() {
        // Brings up the application as the ':card' process before every test.
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
    }

    @Test
    public void toastShowsTheMessageLongOnlyForDurationOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Prompt prompt = new Prompt();

        // A duration of 1 gives Toast.LENGTH_LONG, and the synchronous answer is Response.SUCCESS.
        assertEquals(Response.SUCCESS, prompt.handleAction(request("showToast", activity, "{\"message\":\"hi\",\"duration\":1}")));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // A duration other than 1, here 7, gives LENGTH_SHORT.
        prompt.handleAction(request("showToast", activity, "{\"message\":\"short\",\"duration\":7}"));
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void brightnessSetOnTheWindowIsReadBackOnTheJsScale() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Brightness brightness = new Brightness();

        // setValue answers through the callback, so handleAction returns null. A value of 300 ends
        // up as the window's maximum brightness of 1.0.
        assertNull(brightness.handleAction(request("setValue", activity, "{\"value\":300}")));
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertNull(brightness.handleAction(request("setValue", activity, "{\"value\":51}")));
        // getValue maps the window value back to the JS scale, so after setting 51 it answers 51.
        // Its answer is the third one (index 2), after the two setValue answers.
        assertNull(brightness.handleAction(request("getValue", activity, null)));
        assertEquals(51, ((JSONObject) answers.get(2).getContent()).getInt("value"));
        // setMode with an empty object answers synchronously with CODE_ILLEGAL_ARGUMENT.
        assertEquals(Response.CODE_ILLEGAL_ARGUMENT, brightness.handleAction(request("setMode", activity, "{}")).getCode());
    }
}
