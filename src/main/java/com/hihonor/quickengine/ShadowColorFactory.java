/*
 * Handles the shadowColor attribute. It passes the first token through ColorUtil.b and wraps the
 * int result, with the raw value, in a ShadowStyleNode.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.common.utils.ColorUtil;

public final class ShadowColorFactory extends AttributeRegistry.AttributeFactory {
    public ShadowColorFactory() {
        super(
                "shadowColor",
                1);
    }

    @Override
    public final ParsedProperty createShadow(String[] shadows, String value) {
        int color = ColorUtil.b(shadows[0]);
        return new ShadowStyleNode(this.name, value, color);
    }
}
