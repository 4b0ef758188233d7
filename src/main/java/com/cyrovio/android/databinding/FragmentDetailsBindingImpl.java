/*
 * Keeps the related module grid matched to the DetailsViewModel's valid related modules. A model
 * change or a LiveData callback sets a dirty bit and requests a rebind. executeBindings then
 * registers the observer on the current LiveData and passes its value to
 * BindingUtil.bindAdapterList. The synchronized blocks cover only mDirtyFlags.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

/**
 * Binds the related module grid to the view model's valid related modules, observed in local
 * field 0.
 */
public class FragmentDetailsBindingImpl extends FragmentDetailsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar, segment column and fab are found by id. Slots 0 and 1 hold the root
        // CoordinatorLayout and relatedList, as cast below.
        sViewsWithIds.put(R.id.app_layout, 2);
        sViewsWithIds.put(R.id.details_segment, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the related module LiveData.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.design.widget.FloatingActionButton) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Both bound views have their tags cleared before setRootTag marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.relatedList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in the 0x7 mask, so a full invalidation re-reads the model and rebinds
                // the grid.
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
        // Id 5 carries the view model; any other id returns false and sets nothing.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.module.detail.DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.module.detail.DetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new model, which makes executeBindings fetch the model's LiveData again
            // instead of keeping the old registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidRelatedModules((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Module>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidRelatedModules(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Module>> ViewModelValidRelatedModules, int fieldId) {
        // Only fieldId 0 counts as a value change, and returning true lets the base class schedule
        // a rebind. Example: validRelatedModules posts a list, bit 0x1 is set, 0x1 & 0x7 is
        // non-zero, and relatedList is rebound.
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
        // Flags are copied and cleared under the lock, so a change during the pass sets new bits
        // for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Module>> viewModelValidRelatedModules = null;
        java.util.List<com.cyrovio.data.local.db.entity.Module> viewModelValidRelatedModulesGetValue = null;
        com.cyrovio.ui.module.detail.DetailsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.validRelatedModules
                    viewModelValidRelatedModules = viewModel.getValidRelatedModules();
                }
                // Moves the slot 0 observer to the current LiveData, or unregisters it when the
                // model or its getter gives null.
                updateLiveDataRegistration(0, viewModelValidRelatedModules);


                if (viewModelValidRelatedModules != null) {
                    // read viewModel.validRelatedModules.getValue()
                    viewModelValidRelatedModulesGetValue = viewModelValidRelatedModules.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value may be null, from a null model or a LiveData without a value yet, and is
            // passed on unchanged.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.relatedList, viewModelValidRelatedModulesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validRelatedModules
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
