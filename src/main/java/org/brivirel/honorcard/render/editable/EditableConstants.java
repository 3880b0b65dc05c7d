package org.brivirel.honorcard.render.editable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kinds of rows of the card editing screen, as EditableTypeMapper sets them and
 * EditableCardAdapter makes their holders: 0 a plain row, 1 a text field, 2 and 3 a radio option
 * (plain, bordered), 4 and 5 an option with an image.
 */
public final class EditableConstants {
    private EditableConstants() {
    }

    @IntDef({0, 1, 2, 3, 4, 5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EditableType {
    }
}
