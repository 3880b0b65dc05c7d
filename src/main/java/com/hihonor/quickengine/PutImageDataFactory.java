/*
 * Attribute factory named "putImageData" that always creates an EmptyPathDrawable with the
 * attribute name and the given value.
 */
package com.hihonor.quickengine;

public final class PutImageDataFactory extends AttributeRegistry.AttributeFactory {
    public PutImageDataFactory() {
        super("putImageData", 5);
    }

    @Override
    public final ParsedProperty createProperty(String[] name, String value) {
        return new EmptyPathDrawable(attributeName, value);
    }
}
