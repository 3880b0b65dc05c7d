/*
 * Choices for how an image is resized: automatic, resize or scale.
 */
package org.brivirel.honorcard.widgets.view.image;

public enum ImageResizeMethod {
    AUTO,
    RESIZE,
    SCALE,
}
