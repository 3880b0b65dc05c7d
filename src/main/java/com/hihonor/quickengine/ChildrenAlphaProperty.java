/*
 * Float property for animating a ViewGroup's "children alpha". The value is stored in a view tag
 * and applied to each current child. get reads the tag back, and set writes the tag and then
 * copies the value onto every child's alpha.
 */
package com.hihonor.quickengine;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @NonNull
    @Override // android.util.Property
    public final Object get(@NonNull Object target) {
        Float tag = (Float) ((ViewGroup) target).getTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag);
        // A group whose tag was never set reports fully opaque, 1.0.
        return tag == null ? Float.valueOf(1.0f) : tag;
    }

    @Override // android.util.Property
    public final void set(@NonNull Object target, @NonNull Object value) {
        ViewGroup viewGroup = (ViewGroup) target;
        float floatValue = ((Float) value).floatValue();
        viewGroup.setTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        // Only children present when set runs receive the alpha. Views added later keep their own
        // alpha until the next set.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
