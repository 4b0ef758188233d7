/*
 * Renders one bottom sheet menu entry from a Permission and forwards taps on it to a
 * DetailsMenuPresenter. Setters record a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the instance lock and writes the icon and label only when the Permission
 * bit or the full-invalidation bit is pending. It attaches the click listener only on a full
 * invalidation. The click path reads the current presenter and Permission fields directly, so it
 * does not wait for a rebind.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovio.data.api.rsp.model.details.Permission;
import com.cyrovio.ui.module.detail.DetailsMenuPresenter;

public class BottomSheetMenuBindingImpl extends BottomSheetMenuBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; mapBindings finds all three bound views at indexes 0 to 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public BottomSheetMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomSheetMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, so the constructor's call
                // here is what wires the root's click handling.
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
        // Id 2 selects the presenter and id 5 the Permission; other ids return false.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.module.detail.DetailsMenuPresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((Permission) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable DetailsMenuPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 lies outside both masks in executeBindings, so a presenter change alone
            // redraws nothing; the click handler picks up the new presenter when it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable Permission ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.module.detail.DetailsMenuPresenter presenter = mPresenter;
        java.lang.String androidStringNameViewModelAbbr = null;
        com.cyrovio.data.api.rsp.model.details.Permission viewModel = mViewModel;
        java.lang.String viewModelName = null;
        java.lang.String viewModelAbbr = null;

        // Mask 0x6 covers the Permission bit 0x2 and the full-invalidation bit 0x4. Example: a
        // pending 0x1 from setPresenter gives 0x1 & 0x6 = 0, so name and abbr are not read.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null Permission leaves both name and abbr null, and those nulls are passed to
                // the icon and text setters as they are.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.abbr
                    viewModelAbbr = viewModel.abbr;
                }


                androidStringNameViewModelAbbr = viewModelAbbr;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.cyrovio.ui.BindingConvert.bindMenuIcon(this.mboundView1, androidStringNameViewModelAbbr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.cyrovio.ui.module.detail.DetailsMenuPresenter presenter = mPresenter;
        // viewModel
        com.cyrovio.data.api.rsp.model.details.Permission viewModel = mViewModel;



        // sourceId is not checked because this binding has one click callback. Without a presenter
        // the tap is ignored; with one, the current Permission is passed even if it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onMenuItemClick(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
