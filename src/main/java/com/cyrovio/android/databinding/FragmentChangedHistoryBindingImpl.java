/*
 * Keeps the list RecyclerView in step with the view model's history list. Bit 0x1 marks a change
 * in that ObservableArrayList, 0x2 a new view model and 0x4 an invalidation. executeBindings
 * clears the bits under the lock, re-reads getHistoryList, re-registers it in slot 0 and passes it
 * to BindingUtil.bindAdapterList.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentChangedHistoryBindingImpl extends FragmentChangedHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is located by id alone; the single bindings slot holds the list.
        sViewsWithIds = null;
    }

    public FragmentChangedHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentChangedHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 masks in executeBindings, which forces a full rebind on
                // the next pass.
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
        // Only variable id 5, the id announced by setViewModel, is accepted; any other id returns
        // false.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.dynamic.DynamicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.dynamic.DynamicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside mask 0x7, so a new or null view model re-reads and re-registers the
            // history list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetHistoryList((android.databinding.ObservableArrayList<com.cyrovio.data.model.DateLine>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetHistoryList(android.databinding.ObservableArrayList<com.cyrovio.data.model.DateLine> ViewModelGetHistoryList, int fieldId) {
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
            // Snapshot and clear happen together under the lock, so changes made during the pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.cyrovio.data.model.DateLine> viewModelGetHistoryList = null;
        com.cyrovio.ui.dynamic.DynamicViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any pending change, whether to the list, the view model or
        // by invalidation, re-reads the list. With no view model, slot 0 is registered with null
        // and the adapter gets null.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getHistoryList
                        viewModelGetHistoryList = viewModel.getHistoryList();
                    }
                    updateRegistration(0, viewModelGetHistoryList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelGetHistoryList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHistoryList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
