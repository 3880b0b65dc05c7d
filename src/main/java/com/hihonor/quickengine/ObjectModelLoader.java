/*
 * Glide model loader that treats the model itself as the loaded data. Every model is accepted and
 * keyed by a ModelKey wrapping it, and the fetcher hands the same object back with
 * DataSource.LOCAL. The factory returns the one shared INSTANCE cast to the requested type
 * parameters, which works because the loader holds no state.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class ObjectModelLoader<Model>
    implements ModelLoader<Model, Model>
{

    public static final ObjectModelLoader<?> INSTANCE = new ObjectModelLoader<>();

    @Override
    public final ModelLoader.LoadData<Model> buildLoadData(@NonNull Model obj, int i, int j, @NonNull RequestOptions requestoptions)
    {
        // Width, height and options are ignored because the data does not depend on them.
        return new ModelLoader.LoadData<>(new ModelKey(obj), new ObjectDataFetcher<>(obj));
    }

    @Override
    public final boolean handles(@NonNull Model obj)
    {
        return true;
    }

    @Deprecated
    public ObjectModelLoader()
    {
    }


    public static final class ObjectModelLoaderFactory<Model>
        implements ModelLoaderFactory<Model, Model>
    {

        public static final ObjectModelLoaderFactory<?> instance = new ObjectModelLoaderFactory<>();

        @Deprecated
        public ObjectModelLoaderFactory()
        {
        }

        @Override
        @NonNull
        public final ModelLoader<Model, Model> build(MultiModelLoaderFactory multimodelloaderfactory)
        {
            return (ModelLoader<Model, Model>) ObjectModelLoader.INSTANCE;
        }

    }


    public static final class ObjectDataFetcher<Model>
        implements DataFetcher<Model>
    {

        public final Model model;

        @Override
        @NonNull
        public final Class<Model> getDataClass()
        {
            // Reports the runtime class of the model, so a subclass instance reports the subclass.
            return (Class<Model>) model.getClass();
        }

        @Override
        public final void cancel()
        {
        }

        @Override
        @NonNull
        public final DataSource getDataSource()
        {
            return DataSource.LOCAL;
        }

        @Override
        public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> datacallback)
        {
            // Delivers the model at once on the calling thread; there is nothing to cancel or
            // release, so cancel and cleanup are empty.
            datacallback.onDataReady(model);
        }

        @Override
        public final void cleanup()
        {
        }

        public ObjectDataFetcher(Model obj)
        {
            model = obj;
        }
    }

}
