package com.hihonor.uikit.hwedittext.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pin field is built from a context, keeps its text within the pin length and takes no digits while its input is disabled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HnPinEditTextTest {
    @Test
    public void buildsFromAContextAndTakesDigits() {
        HnPinEditText pin = new HnPinEditText(RuntimeEnvironment.getApplication(), null);
        pin.setPinType(HnPinEditText.PinType.PIN_TYPE_FOUR);
        pin.append("12345");
        assertEquals("1234", pin.getText().toString());
    }

    @Test
    public void disabledInputTakesNoMoreDigits() {
        HnPinEditText pin = new HnPinEditText(RuntimeEnvironment.getApplication(), null);
        pin.setPinType(HnPinEditText.PinType.PIN_TYPE_FOUR);
        pin.append("12");
        pin.setInputEnabled(false);
        pin.append("345");
        assertEquals("12", pin.getText().toString());
    }
}
