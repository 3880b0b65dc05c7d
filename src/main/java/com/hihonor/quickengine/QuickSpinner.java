/*
 * Final subclass whose only constructor passes null to its superclass constructor.
 */
package com.hihonor.quickengine;

public final class QuickSpinner extends com.hihonor.uikit.hwspinner.widget.a {

    protected QuickSpinner() {
        super(null);
    }

}
