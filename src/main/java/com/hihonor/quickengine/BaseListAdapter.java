package com.hihonor.quickengine;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows come from a list that callers may change in place before notifying.
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract List getItems();
}
