/*
 * Maps a card item's type and radio options to an editable type code: text gives 1, and radio
 * gives 5 for an image icon, else 3 for a border style, else 2.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import org.brivirel.honorcard.render.editable.EditableConstants;

public final class EditableTypeMapper {
    @EditableConstants.EditableType
    public int type;

    /**
     * Any other item type leaves type at its default 0, and the icon check takes precedence over
     * the style check.
     */
    public EditableTypeMapper(CardItem item) {
        if (TextUtils.equals("text", item.type)) {
            type = 1;
        } else if (TextUtils.equals("radio", item.type)) {
            if (TextUtils.equals("image", item.radioIcon)) {
                type = 5;
            } else if (TextUtils.equals("border", item.radioStyle)) {
                type = 3;
            } else {
                type = 2;
            }
        }
    }
}
