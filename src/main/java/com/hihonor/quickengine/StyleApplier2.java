/*
 * A path command that, when applied, stores its fixed value string as the drawing state's
 * styleValue, replacing any earlier value.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class StyleApplier2 extends PathCommand {
    public final String value;

    public StyleApplier2(String propertyName, String valueType, String value) {
        super(propertyName, valueType);
        this.value = value;
    }

    @Override
    public void apply(@NonNull DrawContext2 context) {
        context.state.styleValue = this.value;
    }
}
