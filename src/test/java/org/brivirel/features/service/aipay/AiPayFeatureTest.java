/*
 * Calls service.aipay exchange from a quick app's script with a SKU and an order number and no
 * payment client set up. It expects a single answer whose content code is 10002.
 */
package org.brivirel.features.service.aipay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.features.ClipboardFeatureTest;
import org.brivirel.runtime.RuntimeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An app's script exchanges with service.aipay before it has a client: one answer, 10002. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiPayFeatureTest {
    @Test
    public void exchangeWithoutAClientIsAnsweredOnce() throws Exception {
        // Clears answers left in the shared static queue by other tests.
        FeatureBridgeTest.RECORDED.clear();
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('service.aipay', 'exchange', JSON.stringify({skuId: 'sku', bizOrderNo: 'order'}), '1', 1);");
        // The answer arrives under callback id '1', the fourth argument of the invoke.
        assertEquals(10002, ClipboardFeatureTest.answer("1").getJSONObject("content").getInt("code"));
        // Checks that nothing else was recorded, so the exchange answers exactly once.
        FeatureBridgeTest.assertNoMoreAnswers();
        activity.finish();
    }
}
