/*
 * Contract for loading one piece of data of type T at a given Priority. The result or the failure
 * is reported through a DataCallback. It also has cleanup and cancel hooks, and it tells callers
 * the data's class and DataSource.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {
   
    interface DataCallback<T> {
        
        void onDataReady(@Nullable T data);

       
        void onLoadFailed(@NonNull Exception e);
    }

    
    void loadData(@NonNull Priority priority,
            @NonNull DataCallback<? super T> callback);

    void cleanup();

    /**
     * Cancels this request to fetch data.
     */
    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();
}
