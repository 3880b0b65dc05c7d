/*
 * Adapts a nullable list of RecallListModel to the IRecallList interface, building a new list of
 * RecallInfoWrapper objects, one per model in order, on every call to getRecallList.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.RecallListModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecallListWrapper implements OperationResource.IRecallList {
    @Nullable
    public final List<RecallListModel> recallModels;

    public RecallListWrapper(@Nullable List<RecallListModel> list) {
        this.recallModels = list;
    }

    @Override
    @NotNull
    public final List<OperationResource.IRecallInfo> getRecallList() {
        ArrayList<OperationResource.IRecallInfo> arrayList = new ArrayList<>();
        List<RecallListModel> list = this.recallModels;
        // A null source list gives an empty list, never null, matching the NotNull return.
        if (list != null) {
            for (RecallListModel recallListModel : list) {
                arrayList.add(new RecallInfoWrapper(recallListModel));
            }
        }
        return arrayList;
    }
}
