package com.hihonor.quickengine;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * 数据源观察者的容器
     */
    public final DataSetObservable observable = new DataSetObservable();

    public PagerAdapter() {
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, int position, Object object);

    /**
     * Subclasses that create pages must override both instantiateItem and destroyItem. The
     * defaults throw.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * 返回对象的位置，默认返回 -1。
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * <p>Notifies any attached Observers that the underlying data has been
     * changed and any View reflecting the data set should refresh itself.</p>
     */
    public final void notifyDataSetChanged() {
        synchronized (this) {
        }
        // Observers are notified synchronously on the calling thread, so call this from the thread
        // that owns the views.
        observable.notifyChanged();
    }
}
