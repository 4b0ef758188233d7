/*
 * Concrete binding for a date row. It shows DateLine.date as the title text and passes
 * DateLine.timeLines to BindingUtil.bindAdapterList for the RecyclerView. setViewModel sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock
 * and rebinds both views whenever either bit is set.
 */
package com.cyrovio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class ItemDateLineBindingImpl extends ItemDateLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits, guarded by synchronized(this). The -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemDateLineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root ConstraintLayout, 1 is the title and 2 is the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDateLineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.list.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Assigning it clears any other pending bit,
                // and mask 0x3 still covers it.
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
        // Only id 5 is accepted. Any other id returns false and leaves the view model unchanged.
        if (5 == variableId) {
            setViewModel((com.cyrovio.data.model.DateLine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.data.model.DateLine ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to property 5 before scheduling the rebind that applies the new
        // values.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setViewModel call made during this pass
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        java.util.List<com.cyrovio.data.model.TimeLine> viewModelTimeLines = null;
        com.cyrovio.data.model.DateLine viewModel = mViewModel;

        // Mask 0x3 combines the view-model bit and the full-invalidation bit, so either one
        // refreshes both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves date and timeLines null, and both nulls are still
                // passed on to the views below.
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.timeLines
                    viewModelTimeLines = viewModel.timeLines;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelTimeLines);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelDate);
        }
    }
}
