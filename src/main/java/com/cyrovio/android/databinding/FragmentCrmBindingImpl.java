/*
 * Keeps the menu RecyclerView in step with the CrmViewModel's menu list. setViewModel and the
 * LiveData callbacks only set dirty bits and request a rebind. executeBindings then reads a
 * snapshot of the bits, registers the observer on the current list and hands its value to
 * BindingUtil.bindAdapterList. The synchronized blocks cover only mDirtyFlags.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

/**
 * Binds the menu list to the view model's menu LiveData, observed in local field 0.
 */
public class FragmentCrmBindingImpl extends FragmentCrmBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tab is found by id. Slots 0 and 1, cast below as the root LinearLayout and the
        // list, are not in this map.
        sViewsWithIds.put(R.id.tab, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCrmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCrmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed menu LiveData.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[2]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation re-reads the view model and
                // rebinds the list.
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
        // 5 is the id this binding accepts for the view model; any other id returns false and
        // changes nothing.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.crm.CrmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.crm.CrmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model itself as changed. It also falls under the 0x7 mask, so the
            // LiveData is read again from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMenuList((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Menu>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMenuList(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Menu>> ViewModelMenuList, int fieldId) {
        // Only fieldId 0 sets a bit; any other id returns false. Example: the menu list posts a
        // new list, bit 0x1 is set, and 0x1 & 0x7 is non-zero, so the next pass rebinds.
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
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Menu>> viewModelMenuList = null;
        java.util.List<com.cyrovio.data.local.db.entity.Menu> viewModelMenuListGetValue = null;
        com.cyrovio.ui.crm.CrmViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.menuList
                    viewModelMenuList = viewModel.getMenuList();
                }
                // Points slot 0 at the current LiveData, or drops the observer when the model or
                // its list is null, so a replaced model stops feeding this binding.
                updateLiveDataRegistration(0, viewModelMenuList);


                if (viewModelMenuList != null) {
                    // read viewModel.menuList.getValue()
                    viewModelMenuListGetValue = viewModelMenuList.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value can be null, from a null model or a LiveData with no value yet, and is
            // passed on as is.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelMenuListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.menuList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
