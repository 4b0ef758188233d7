/*
 * Feeds two RecyclerViews from two LiveData lists of the CrmSettingViewModel. The callbacks and
 * setViewModel only OR bits into mDirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits and tests it against two masks, so a change to one list leaves the other
 * untouched. A new model or a full invalidation refreshes both lists.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

/**
 * Binds the CRM setting page: the short-hand module grid observes local field 0 and the menu
 * list local field 1, each refreshed on its own bit.
 */
public class FragmentCrmSettingBindingImpl extends FragmentCrmSettingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the sort label and the tab are found by id. Slots 0, 1 and 2 are the root
        // LinearLayout, shortList and list, as the casts below take them.
        sViewsWithIds.put(R.id.short_module_sort, 3);
        sViewsWithIds.put(R.id.tab, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCrmSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCrmSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the module list and slot 1 the menu list. Note the
        // order: list comes from slot 2 and shortList from slot 1.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.support.design.widget.TabLayout) bindings[4]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shortList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so a full invalidation rebinds both lists.
                mDirtyFlags = 0x8L;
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
        // Id 5 is the view model; other ids return false.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.crm.setting.CrmSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.crm.setting.CrmSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model re-reads and re-registers both LiveData lists.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShortHandModuleList((android.arch.lifecycle.LiveData<java.util.List<com.cyrovio.data.local.db.entity.Module>>) object, fieldId);
            case 1 :
                return onChangeViewModelMenuList((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Menu>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShortHandModuleList(android.arch.lifecycle.LiveData<java.util.List<com.cyrovio.data.local.db.entity.Module>> ViewModelShortHandModuleList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMenuList(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Menu>> ViewModelMenuList, int fieldId) {
        // Sets 0x2, which is only in the 0xe mask. Example: a new menu list gives 0x2 & 0xe = 0x2,
        // so list rebinds, while 0x2 & 0xd = 0, so shortList keeps its data.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData<java.util.List<com.cyrovio.data.local.db.entity.Module>> viewModelShortHandModuleList = null;
        java.util.List<com.cyrovio.data.local.db.entity.Module> viewModelShortHandModuleListGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.local.db.entity.Menu>> viewModelMenuList = null;
        java.util.List<com.cyrovio.data.local.db.entity.Menu> viewModelMenuListGetValue = null;
        com.cyrovio.ui.crm.setting.CrmSettingViewModel viewModel = mViewModel;

        // 0xf covers every flag; the inner masks then pick which list to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a module list change, a new model or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shortHandModuleList
                        viewModelShortHandModuleList = viewModel.getShortHandModuleList();
                    }
                    // Slot 0 now observes the current module LiveData. With a null model it is
                    // unregistered and the value stays null.
                    updateLiveDataRegistration(0, viewModelShortHandModuleList);


                    if (viewModelShortHandModuleList != null) {
                        // read viewModel.shortHandModuleList.getValue()
                        viewModelShortHandModuleListGetValue = viewModelShortHandModuleList.getValue();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8: a menu list change, a new model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuList
                        viewModelMenuList = viewModel.getMenuList();
                    }
                    // Slot 1 follows the current menu LiveData, so a replaced model stops driving
                    // this binding through the old one.
                    updateLiveDataRegistration(1, viewModelMenuList);


                    if (viewModelMenuList != null) {
                        // read viewModel.menuList.getValue()
                        viewModelMenuListGetValue = viewModelMenuList.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same 0xe test as the read above, so list only receives a value that was
            // read in this pass.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelMenuListGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by 0xd, which matches the module read; a null value is passed as is.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.shortList, viewModelShortHandModuleListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shortHandModuleList
        flag 1 (0x2L): viewModel.menuList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
