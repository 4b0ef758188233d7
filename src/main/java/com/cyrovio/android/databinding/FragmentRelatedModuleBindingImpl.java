/*
 * Concrete related-module binding that pushes the list into the RecyclerView through
 * BindingUtil.bindAdapterList. setViewModel and invalidateAll set bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings then takes and clears those bits under the
 * same lock and works from a local copy of the list. Either bit (0x1 for a new list, 0x2 for a
 * full refresh) causes the adapter list to be rebound.
 */
package com.cyrovio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentRelatedModuleBindingImpl extends FragmentRelatedModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentRelatedModuleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array, and the private constructor reads slot 0 back as the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentRelatedModuleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        this.relatedList.setTag(null);
        setRootTag(root);
        // Setting the full-refresh bit makes the first pass push the initial list, which may still
        // be null, to the RecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, but 0x2 alone still passes the 0x3
                // mask in executeBindings, so the list is rebound anyway.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id returns false so a caller can tell this binding has no such variable.
        if (5 == variableId) {
            // Unchecked cast; an argument that is not a List throws ClassCastException here.
            setViewModel((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable java.util.List ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings already
        // sees the new list.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits in one locked step means a change made during the pass
            // sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.util.List viewModel = mViewModel;
        // The 0x3 mask covers both a new list and a full refresh; after invalidateAll the flags
        // are 0x2, 0x2 & 0x3 = 2, which is nonzero, so bindAdapterList runs.
        if ((dirtyFlags & 0x3L) != 0) {
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.relatedList, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field exists and no
        // field change ever marks anything dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
