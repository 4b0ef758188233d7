/*
 * Keeps one region row's views in step with its Region and RegionPresenter through a bit mask of
 * dirty flags. The two setters and the observed checked field each OR their bit into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears the mask under the lock and writes
 * only the views whose bits are set. The check mark's visibility and the name text come from the
 * Region. The row's click listener is attached on the first bind and after invalidateAll, and
 * reads the presenter and region only at tap time.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one Region. Its checked field is observed in local field 0, so the check mark follows
 * the pick; a tap on the row calls presenter.onChecked with the region.
 */
public class RegionItemBindingImpl extends RegionItemBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so mapBindings fills its three slots only from the
     * tagged views of the layout.
     */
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
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public RegionItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns three views: slot 0 is the root ConstraintLayout,
        // slot 1 the name TextView and slot 2 the check ImageView, as the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives room for one watched observable, viewModel.checked, kept
        // in slot 0 by updateRegistration in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that let mapBindings find these views have served their purpose, so they are
        // cleared.
        this.check.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback38 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings, which is what attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is in both the 0xd and 0xc masks, so the check
                // mark, name and listener are all rewritten, and bits 0x1, 0x2 and 0x4 add nothing
                // on top of it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a presenter change alone reports pending work even though
            // executeBindings writes no view for bit 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 5 are the ones these setters pass to notifyPropertyChanged. Any other id
        // returns false to tell the caller this layout has no such variable.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.region.RegionPresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.data.local.db.entity.Region) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.region.RegionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests, so this rebind updates no
            // view; a tap reads mPresenter directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.data.local.db.entity.Region ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xc. The rebind therefore re-reads checked and name from
            // the new region and moves the slot 0 registration to its ObservableBoolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered observable; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // fieldId 0 is what ObservableBoolean.set reports for a whole-value change. Only then is
        // bit 0x1 set, and returning true asks for a rebind.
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedGet = false;
        android.databinding.ObservableBoolean viewModelChecked = null;
        java.lang.String viewModelName = null;
        int viewModelCheckedViewVISIBLEViewINVISIBLE = 0;
        com.cyrovio.ui.region.RegionPresenter presenter = mPresenter;
        com.cyrovio.data.local.db.entity.Region viewModel = mViewModel;

        // 0xd is checked (0x1), viewModel (0x4) and invalidate (0x8) together; any of them means
        // checked must be read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Registers the region's ObservableBoolean in slot 0, replacing the one from an
                // earlier region. With a null region it passes null, which unregisters, so
                // onFieldChange hears nothing.
                updateRegistration(0, viewModelChecked);


                // With no region or no checked field, viewModelCheckedGet stays false and the mark
                // becomes INVISIBLE, which keeps its space in the row unlike GONE.
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCheckedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.checked.get() ? View.VISIBLE : View.INVISIBLE
                viewModelCheckedViewVISIBLEViewINVISIBLE = ((viewModelCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // 0xc is viewModel (0x4) and invalidate (0x8). The name depends only on the region, so
            // a check toggle (0x1 alone) skips reading it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // Example: a toggle of checked leaves mDirtyFlags at 0x1. 0x1 & 0xd is nonzero, so
        // visibility is set; 0x1 & 0xc and 0x1 & 0x8 are zero, so the name and listener are left
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {

            this.check.setVisibility(viewModelCheckedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never needs replacing, because it looks up presenter and region only
            // when tapped.
            this.mboundView0.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // viewModelName stays null when there is no region, which leaves the name empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // viewModel
        com.cyrovio.data.local.db.entity.Region viewModel = mViewModel;
        // presenter
        com.cyrovio.ui.region.RegionPresenter presenter = mPresenter;



        // With a null presenter the tap does nothing; viewModel is passed as it is and may be
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onChecked(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.checked.get() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.checked.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
