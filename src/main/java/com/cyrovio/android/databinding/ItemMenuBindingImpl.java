/*
 * Binds a Menu to its row: the name goes to a TextView, and the module list is handed to the
 * RecyclerView through BindingUtil.bindAdapterList. setViewModel sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings refreshes both views whenever either bit
 * is set, since the 0x3 mask covers both bits.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemMenuBindingImpl extends ItemMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the name and 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to locate the views are cleared, so View tags stay free for other use.
        this.list.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Forces a first pass even with no menu set, which binds a null list and a null name.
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
        // Only id 5, the id that setViewModel notifies, is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.cyrovio.data.local.db.entity.Menu) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.data.local.db.entity.Menu ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so an update that arrives during the pass keeps its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.data.local.db.entity.Menu viewModel = mViewModel;
        java.util.List<com.cyrovio.data.local.db.entity.Module> viewModelModuleList = null;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no menu, both values stay null and are still pushed to the views, which
                // clears what they showed before.
                if (viewModel != null) {
                    // read viewModel.moduleList
                    viewModelModuleList = viewModel.getModuleList();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a fresh instance holds 0x2, and 0x2 & 0x3 is nonzero, so both the list and
            // the name bind on the first pass.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelModuleList);
            TextViewBindingAdapter.setText(this.name, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
