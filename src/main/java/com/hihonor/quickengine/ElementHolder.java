/*
 * ValueSupplier whose get always returns the VDocument passed in, held as a VElement; the base is
 * constructed with 0.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.render.vdom.VDocument;
import org.brivirel.honorcard.render.vdom.VElement;

public final class ElementHolder extends ValueSupplier.Base {
    public final VElement element;

    public ElementHolder(VDocument vDocument) {
        super(0);
        this.element = vDocument;
    }

    @Override
    public final Object get() {
        return this.element;
    }
}
