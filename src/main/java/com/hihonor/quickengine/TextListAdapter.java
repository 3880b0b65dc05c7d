/*
 * List adapter whose rows are platform simple_list_item_1 text views, each given empty text. Every
 * item is an empty string and each item id equals its position.
 */
package com.hihonor.quickengine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class TextListAdapter extends BaseAdapter {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final Object getItem(int position) {
        return "";
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // With no recycled view passed in, the adapter inflates a text row of its own.
        if (view == null) {
            // Inflating with attachToRoot false leaves attaching the row to the list itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        TextView textView = null;
        try {
            // A recycled view that is not a TextView is returned unchanged, without any text being
            // set.
            if (view instanceof TextView) {
                textView = (TextView) view;
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("HwSortedTextListAdapter requires the resource ID to be a TextView");
        }
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
