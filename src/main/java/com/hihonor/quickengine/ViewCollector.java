package com.hihonor.quickengine;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewCollector extends ViewNodeFactory.Reducer
{

    public final List views;

    public ViewCollector(ArrayList arraylist)
    {
        views = arraylist;
    }

    @Override
    public final Object initialValue()
    {
        return Integer.valueOf(1);
    }

    /**
     * Collects each view whose depth exceeds 20 and carries the largest depth seen, starting from 1. For
     * example, depths 3, 25, 7 yield 25.
     */
    @Override
    public final Object accumulate(int depth, Object node, Object accumulator)
    {
        node = (View)node;
        accumulator = (Integer)accumulator;
        if(depth > 20)
            views.add(node);
        return Integer.valueOf(Math.max(((Integer) (accumulator)).intValue(), depth));
    }
}
