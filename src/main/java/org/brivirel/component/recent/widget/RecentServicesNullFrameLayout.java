/*
 * Column frame layout that, when built with attributes, inflates a fixed layout resource into
 * itself.
 */
package org.brivirel.component.recent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;

import org.brivirel.runtime.R;

public class RecentServicesNullFrameLayout extends HwColumnFrameLayout {
    public RecentServicesNullFrameLayout(@NonNull Context ctx, @Nullable AttributeSet attrs) {
        super(ctx,attrs);
        // Passing true for attachToRoot adds the inflated views as direct children of this layout.
        LayoutInflater.from(ctx).inflate(R.layout.layout_rencentservicenull,this,true);
    }
}
