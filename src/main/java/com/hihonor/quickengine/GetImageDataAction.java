/*
 * Factory for the getImageData attribute; create ignores both input strings and returns a new
 * ImageDataProperty named after the factory.
 */
package com.hihonor.quickengine;

public final class GetImageDataAction extends CanvasActions.AttributeFactory {
    public GetImageDataAction() {
        super("getImageData", 4);
    }

    @Override
    public final ParsedProperty create(String propValue, String origValue) {
        return new ImageDataProperty(name);
    }
}
