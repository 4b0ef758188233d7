/*
 * Keeps the filter RecyclerView in step with ModuleViewModel's filter list through bits in
 * mDirtyFlags: 0x1 when the observed list LiveData changes, 0x2 when the view model is replaced,
 * 0x4 for a full invalidation. setViewModel and onFieldChange set bits and request a rebind;
 * executeBindings later takes and clears them, rereads the LiveData, re-registers it as observed
 * field 0 and hands its current value to BindingUtil.bindAdapterList.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the filter group list to the view model's filter list LiveData, observed in local
 * field 0. The list is the root view.
 */
public class FragmentFilterBindingImpl extends FragmentFilterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views

    public FragmentFilterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a one-slot array whose slot 0 holds the
        // root RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        // The found view's tag is cleared, and the root is tagged with this binding so the binding
        // can be found from the view later.
        this.list.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first executeBindings fills the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.module.list.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.module.list.ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces the list LiveData to be looked up again on the new model, which moves
            // the observer off the old model's list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilterList((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.model.Filter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterList(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.model.Filter>> ViewModelFilterList, int fieldId) {
        // Only fieldId 0 marks the list dirty; returning true lets the base class schedule the
        // rebind.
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
        // Read and clear under the lock, so a change arriving while binding sets fresh bits and
        // gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.model.Filter>> viewModelFilterList = null;
        java.util.List<com.cyrovio.data.model.Filter> viewModelFilterListGetValue = null;
        com.cyrovio.ui.module.list.ModuleViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.filterList
                    viewModelFilterList = viewModel.getFilterList();
                }
                // Moves observer slot 0 onto the current LiveData; with a null view model the slot
                // is cleared and the list value stays null.
                updateLiveDataRegistration(0, viewModelFilterList);


                if (viewModelFilterList != null) {
                    // read viewModel.filterList.getValue()
                    viewModelFilterListGetValue = viewModelFilterList.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or the LiveData holds no value yet.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelFilterListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filterList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
