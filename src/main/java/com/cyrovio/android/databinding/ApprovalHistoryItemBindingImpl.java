/*
 * Concrete binding for approval_history_item. It maps the root, the reason TextView and the
 * RecyclerView, then pushes an ApprovalGroup into both views on each rebind. setViewModel sets
 * dirty bit 0x1 and invalidateAll sets 0x2, and each queues a rebind. executeBindings reads and
 * clears the bits under the object lock; if either bit is set, it hands the group's items to
 * BindingUtil.bindAdapterList and the whole group to BindingConvert.bindApprovalReason. The
 * group's fields are not observed, so later changes to them appear only after another setViewModel
 * or invalidateAll.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one ApprovalGroup: the reason line and the list of its ApprovalItems.
 */
public class ApprovalHistoryItemBindingImpl extends ApprovalHistoryItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ApprovalHistoryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the reason text and 2 the list; no view is found by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ApprovalHistoryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass with the full-refresh bit, replacing the all-ones starting value,
        // so both views are bound even before a view model exists; in that case both helpers
        // receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.cyrovio.data.model.ApprovalGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.data.model.ApprovalGroup ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 matches the one setVariable accepts, so property listeners on this binding learn of
        // the new group.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.cyrovio.data.model.ApprovalItem> viewModelItems = null;
        com.cyrovio.data.model.ApprovalGroup viewModel = mViewModel;

        // Mask 0x3 covers both a new view model (0x1) and a full refresh (0x2). For example, after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null group leaves viewModelItems null, and that null is passed on to both
                // helpers as is.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // items is read once per pass, so items added to the same list afterwards are not
            // pushed here until the next pass.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelItems);
            com.cyrovio.ui.BindingConvert.bindApprovalReason(this.mboundView1, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
