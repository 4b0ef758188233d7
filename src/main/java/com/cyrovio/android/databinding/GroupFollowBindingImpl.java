/*
 * Copies a FollowGroup's plain items and date fields into the list and title views. FollowGroup is
 * read by direct field access and has no observable slot, so edits made inside an already-bound
 * group show only after setViewModel or invalidateAll is called again. setViewModel sets bit 0x1
 * and requests a rebind; executeBindings clears the mask and pushes both values out.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class GroupFollowBindingImpl extends GroupFollowBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookup is needed because every view is tagged: root at 0, title at 1, list at 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public GroupFollowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, title and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupFollowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since items and date are read as plain fields.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit, and it falls inside 0x3.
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
        // Only the viewModel id 5 is accepted. Other ids return false.
        if (5 == variableId) {
            setViewModel((com.cyrovio.data.model.FollowGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.data.model.FollowGroup ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 passes the 0x3 test, so both views refresh on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots registered, no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.data.model.FollowGroup viewModel = mViewModel;
        java.util.List<com.cyrovio.data.model.TimeShaft> viewModelItems = null;
        java.lang.String viewModelDate = null;

        // 0x3 covers a new model (0x1) and a full pass (0x2). For example, after the constructor's
        // invalidateAll, 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, items and date stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelItems);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
