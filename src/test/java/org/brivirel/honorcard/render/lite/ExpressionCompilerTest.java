/*
 * Checks two edge cases of compiling template expressions against JSON data: a division whose
 * divisor is zero, and a substituted value that holds a dollar sign.
 */
package org.brivirel.honorcard.render.lite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.brivirel.honorcard.common.json.CardJsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A lite card's template expressions, compiled against the card's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressionCompilerTest {
    @Test
    public void aDivisionByZeroLeavesTheExpressionAsItIs() throws Exception {
        CardJsonObject data = new CardJsonObject("{\"total\": 10, \"count\": 0}");
        String average = "[\"/\", [\"$\", \"total\"], [\"$\", \"count\"]]";
        // Because 10 / 0 is not evaluated, compile returns the expression text unchanged.
        assertEquals(average, new ExpressionCompiler().compile(average, data));
    }

    @Test
    public void aValueWithADollarSignIsShownAsItIs() throws Exception {
        CardJsonObject data = new CardJsonObject("{\"price\": \"$5\"}");
        // The value "$5" replaces {{price}} literally, with no special handling of "$".
        assertEquals("Price: $5", new ExpressionCompiler().compile("Price: {{price}}", data));
    }
}
