/*
 * Drives the record list page from ModuleViewModel: the data list LiveData is observed in slot 0,
 * the refresh ObservableBoolean in slot 1, and a pull on the SwipeRefreshLayout root calls
 * viewModel.refresh through mCallback39. Dirty bits are 0x1 data list, 0x2 refresh flag, 0x4 view
 * model and 0x8 full invalidation; executeBindings tests masks so a change reruns only the part
 * that depends on it, and the refresh listener is attached only on full invalidation.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the record list page. The data list LiveData is observed in local field 0 and the
 * refresh flag in local field 1; a pull on the refresh layout calls viewModel.refresh.
 */
public class FragmentListBindingImpl extends FragmentListBinding implements com.cyrovio.android.generated.callback.OnRefreshListener.Listener {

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
    private final android.support.v4.widget.SwipeRefreshLayout mboundView0;
    // listeners
    @Nullable
    private final android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener mCallback39;

    public FragmentListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: 0 is the SwipeRefreshLayout root, 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, for the data list and the refresh flag.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.cyrovio.android.generated.callback.OnRefreshListener(this, 1);
        // Runs after mCallback39 is created, so the first pass, flagged 0x8, attaches a non-null
        // refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass: each of the masks 0xd, 0xe and 0x8 includes
                // it, so all three parts run.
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
            // 0x4 reruns both data reads but not the listener attach, which only 0x8 triggers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the updateLiveDataRegistration and updateRegistration calls in
            // executeBindings.
            case 0 :
                return onChangeViewModelDataList((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.list.UiListData.RowData>>) object, fieldId);
            case 1 :
                return onChangeViewModelRefresh((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataList(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.list.UiListData.RowData>> ViewModelDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefresh(android.databinding.ObservableBoolean ViewModelRefresh, int fieldId) {
        // A flip of the refresh flag sets only 0x2, which reruns setRefreshing without touching
        // the list.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.list.UiListData.RowData>> viewModelDataList = null;
        java.util.List<com.cyrovio.data.api.rsp.model.list.UiListData.RowData> viewModelDataListGetValue = null;
        android.databinding.ObservableBoolean viewModelRefresh = null;
        boolean viewModelRefreshGet = false;
        com.cyrovio.ui.module.list.ModuleViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: a new data list value, a new model or a full pass rereads the
            // list.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataList
                        viewModelDataList = viewModel.getDataList();
                    }
                    updateLiveDataRegistration(0, viewModelDataList);


                    if (viewModelDataList != null) {
                        // read viewModel.dataList.getValue()
                        viewModelDataListGetValue = viewModelDataList.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8. For example, dirtyFlags 0x2 passes here but fails 0xd, so only
            // the refreshing state is updated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refresh
                        viewModelRefresh = viewModel.getRefresh();
                    }
                    // A null view model clears slot 1 and leaves viewModelRefreshGet false.
                    updateRegistration(1, viewModelRefresh);


                    if (viewModelRefresh != null) {
                        // read viewModel.refresh.get()
                        viewModelRefreshGet = viewModelRefresh.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelDataListGetValue);
        }
        // mCallback39 is final and never replaced, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnRefreshListener(mCallback39);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Shows the spinner while the flag is true; with no view model it is turned off.
            this.mboundView0.setRefreshing(viewModelRefreshGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cyrovio.ui.module.list.ModuleViewModel viewModel = mViewModel;



        // mViewModel is copied to a local first so the null check and the call see the same
        // object; a pull with no view model does nothing, and sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataList
        flag 1 (0x2L): viewModel.refresh
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
