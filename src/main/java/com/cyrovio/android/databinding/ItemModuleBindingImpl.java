/*
 * Binds a Module to a tile: name, icon URL, relation count, background, and an icon that shows add
 * or remove. Setters set bits in mDirtyFlags, 0x1 for the presenter and 0x2 for the view model,
 * and request a rebind; invalidateAll sets 0x4. executeBindings copies and clears the bits and
 * reads every Module property when 0x2 or 0x4 is set. It then derives drawables and visibilities
 * and pushes them into the views, but attaches the two click listeners only for 0x4. Clicks on the
 * icon and on the root reach _internalCallbackOnClick with source ids 1 and 2 and pass the current
 * Module to the presenter.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

public class ItemModuleBindingImpl extends ItemModuleBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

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
    /**
     * The name label in slot 3 has no field in the parent, so this class keeps its own reference
     * for setText.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the container, 2 the image, 3 the name label, 4 the icon and
        // 5 the count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags drops the markers that were used to find the views.
        this.appCompatImageView.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.num.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.cyrovio.android.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // The first pass binds everything with the defaults for a null model: the add drawable,
        // with both the icon and the count GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 mask that guards the view values and the 0x4 check that
                // attaches the listeners.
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
        // 2 and 5 are the ids the two setters notify; any other id returns false.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.presenter.ModulePresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.data.local.db.entity.Module) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.presenter.ModulePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view depends on bit 0x1, so a new presenter only changes what later clicks call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.data.local.db.entity.Module ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x2 & 0x6 is nonzero, so every view value is refreshed, while 0x2 & 0x4 is
            // zero, so the listeners stay as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; the parent was given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter that runs during the pass keeps its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.presenter.ModulePresenter presenter = mPresenter;
        boolean viewModelChecked = false;
        java.lang.String viewModelRelNumString = null;
        boolean viewModelChecked1 = false;
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelName = null;
        int viewModelIndex = 0;
        android.graphics.drawable.Drawable appCompatImageViewAndroidDrawableIcRemoveAppCompatImageViewAndroidDrawableIcAdd = null;
        int viewModelEditableViewVISIBLEViewGONE = 0;
        int viewModelRelNumViewVISIBLEViewGONE = 0;
        com.cyrovio.data.local.db.entity.Module viewModel = mViewModel;
        java.lang.String viewModelId = null;
        int viewModelRelNum = 0;
        boolean viewModelEditable = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null Module every value keeps its default: unchecked, not editable,
                // relNum 0, index 0 and null strings.
                if (viewModel != null) {
                    // read viewModel.relNumString
                    viewModelRelNumString = viewModel.getRelNumString();
                    // read viewModel.checked
                    viewModelChecked1 = viewModel.isChecked();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.index
                    viewModelIndex = viewModel.getIndex();
                    // read viewModel.id
                    viewModelId = viewModel.getId();
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                    // read viewModel.editable
                    viewModelEditable = viewModel.isEditable();
                    // read viewModel.relNum
                    viewModelRelNum = viewModel.getRelNum();
                }
            if((dirtyFlags & 0x6L) != 0) {
                // The checked flag picks the icon drawable: ic_remove when checked and ic_add
                // otherwise, both loaded through the icon view.
                if(viewModelChecked1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // editable decides the icon's visibility: VISIBLE when true and GONE otherwise, so
                // a tile that is not editable shows no toggle.
                if(viewModelEditable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // Example: relNum 3 makes viewModelChecked true and the count VISIBLE; relNum 0 or
                // a negative value hides it.
                if(viewModelRelNum > 0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.checked ? @drawable/ic_remove : @drawable/ic_add
                appCompatImageViewAndroidDrawableIcRemoveAppCompatImageViewAndroidDrawableIcAdd = ((viewModelChecked1) ? (getDrawableFromResource(appCompatImageView, R.drawable.ic_remove)) : (getDrawableFromResource(appCompatImageView, R.drawable.ic_add)));
                // read viewModel.editable ? View.VISIBLE : View.GONE
                viewModelEditableViewVISIBLEViewGONE = ((viewModelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.relNum > 0
                viewModelChecked = viewModelRelNum > 0;
                // read viewModel.relNum > 0 ? View.VISIBLE : View.GONE
                viewModelRelNumViewVISIBLEViewGONE = ((viewModelChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners are attached only on a full refresh; they read presenter and Module at
        // click time, so later setter calls need not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.appCompatImageView.setOnClickListener(mCallback1);
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.appCompatImageView, appCompatImageViewAndroidDrawableIcRemoveAppCompatImageViewAndroidDrawableIcAdd);
            this.appCompatImageView.setVisibility(viewModelEditableViewVISIBLEViewGONE);
            com.cyrovio.ui.BindingConvert.bindModuleBackground(this.container, viewModelIndex, viewModelId);
            com.cyrovio.ui.BindingConvert.bindImageUrl(this.image, viewModelIconUrl);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
            // The count text comes from getRelNumString, while its visibility follows the int from
            // getRelNum read in the same pass.
            TextViewBindingAdapter.setText(this.num, viewModelRelNumString);
            this.num.setVisibility(viewModelRelNumViewVISIBLEViewGONE);
            // The content description is set only when the build SDK level is at least 4, and uses
            // the module name.
            if(getBuildSdkInt() >= 4) {
                this.image.setContentDescription(viewModelName);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id picks the handler: 1 comes from the icon and goes to onModuleChanged, 2
        // comes from the root and goes to onClick.
        switch(sourceId) {
            case 1: {
                // presenter
                com.cyrovio.ui.presenter.ModulePresenter presenter = mPresenter;
                // viewModel
                com.cyrovio.data.local.db.entity.Module viewModel = mViewModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Ignored while no presenter is set; the Module passed on may be null.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onModuleChanged(viewModel);
                }
                break;
            }
            case 2: {
                // presenter
                com.cyrovio.ui.presenter.ModulePresenter presenter = mPresenter;
                // viewModel
                com.cyrovio.data.local.db.entity.Module viewModel = mViewModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Same presenter null check as for the icon click, so a root click before
                // setPresenter does nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
