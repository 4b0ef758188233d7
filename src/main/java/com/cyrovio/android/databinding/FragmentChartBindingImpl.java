/*
 * Binds a ChartViewModel to the chart fragment. Only list takes part in a binding expression and
 * receives the current value of the view model's LiveData data list; the other views are found by
 * id. Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 an invalidation.
 * executeBindings clears the bits under the lock, re-reads getDataList, re-registers it in slot 0
 * and passes its value to BindingUtil.bindAdapterList.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

public class FragmentChartBindingImpl extends FragmentChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five views with no binding expression are found by id and placed in slots 2 to 6, for
        // example R.id.drop_menu in bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.todo_text, 3);
        sViewsWithIds.put(R.id.vertical_enter_line, 4);
        sViewsWithIds.put(R.id.chart_text, 5);
        sViewsWithIds.put(R.id.drop_menu, 6);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 is the CoordinatorLayout kept as mboundView0, 1 is the
        // list, and 2 to 6 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 matches the single LiveData slot used in executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.support.constraint.Guideline) bindings[4]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both 0x7 masks, which forces a full rebind on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5, the id setViewModel announces, is accepted; any other id returns
        // false.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.home.chart.ChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.home.chart.ChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside mask 0x7, so a new view model re-reads its data list and moves the
            // slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the data-list LiveData registered in executeBindings; any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetDataList((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.chart.ChartData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetDataList(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.chart.ChartData>> ViewModelGetDataList, int fieldId) {
        // Only fieldId 0 sets 0x1; any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so an update posted during the pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.cyrovio.data.api.rsp.model.chart.ChartData> viewModelGetDataListGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.chart.ChartData>> viewModelGetDataList = null;
        com.cyrovio.ui.home.chart.ChartViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getDataList
                        viewModelGetDataList = viewModel.getDataList();
                    }
                    // Here updateLiveDataRegistration is used instead of updateRegistration,
                    // because the source is a MutableLiveData rather than an Observable.
                    updateLiveDataRegistration(0, viewModelGetDataList);


                    // The adapter gets null when the view model is null, getDataList returns null,
                    // or the LiveData holds no value yet.
                    if (viewModelGetDataList != null) {
                        // read ViewModel.getDataList.getValue()
                        viewModelGetDataListGetValue = viewModelGetDataList.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a LiveData update sets 0x1. Since 0x1 & 0x7 is non-zero, the list is
            // read again and rebound here.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelGetDataListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDataList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
