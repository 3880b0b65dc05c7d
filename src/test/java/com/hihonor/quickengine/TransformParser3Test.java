package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A transform string whose last part is not closed keeps the parts before it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformParser3Test {
    @Test
    public void keepsClosedPartsWhenTheLastPartIsNotClosed() {
        JSONObject json = TransformParser3.toJsonObject("translateX(10px) rotate(45deg");
        assertEquals("{\"translateX\":\"10px\"}", json.toString());
    }
}
