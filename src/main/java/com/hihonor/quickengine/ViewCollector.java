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
     * Collects each view whose i exceeds 20 and carries the largest i seen, starting from 1. For
     * example, i values 3, 25, 7 yield 25.
     */
    @Override
    public final Object accumulate(int i, Object obj, Object obj1)
    {
        obj = (View)obj;
        obj1 = (Integer)obj1;
        if(i > 20)
            views.add(obj);
        return Integer.valueOf(Math.max(((Integer) (obj1)).intValue(), i));
    }
}
