/*
 * An entry that stores a VDocument as its element, passes 0 to the base entry and returns that
 * document from getValue.
 */
package com.hihonor.quickengine;

import org.brivirel.render.vdom.VDocument;
import org.brivirel.render.vdom.VElement;

public final class RootElementHolder extends ViewNodeFactory.Entry {
    public final VElement element;

    public RootElementHolder(VDocument vDocument) {
        super(0);
        // The document object itself is kept and returned, typed as a VElement.
        this.element = vDocument;
    }

    @Override
    public final Object getValue() {
        return this.element;
    }
}
