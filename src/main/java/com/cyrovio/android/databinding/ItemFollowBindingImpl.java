/*
 * Binds a TimeShaft to a list row: theme, module name and time go to three TextViews, and the
 * showLine flag switches a divider between VISIBLE and GONE. Setters record in mDirtyFlags which
 * input changed and request a rebind. executeBindings later copies and clears those bits and
 * refreshes only the views that depend on them. A click on the root layout goes through mCallback1
 * to _internalCallbackOnClick, which hands the current view model to the presenter.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemFollowBindingImpl extends ItemFollowBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, 0 to 4, from the root's marked views; the private
        // constructor casts slot 0 to the root, 1 to time, 2 to line, 3 to module and 4 to
        // content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags drops the markers mapBindings used to find these views, which leaves
        // View tags free for other use.
        this.content.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.module.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // Forces a first pass even before any variable is set, which binds null texts and a GONE
        // line.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh: it passes the 0x6 mask that guards the texts and
                // the line, and the 0x4 check that attaches the click listener. Plain assignment
                // replaces the all-ones starting value.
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
        // Ids 2 and 5 are the same ids these setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller knows this layout has no such variable.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.dynamic.FollowUpPresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.data.model.TimeShaft) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.dynamic.FollowUpPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 alone updates no view, because no bound view reads the presenter; clicks
            // read mPresenter at the moment they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.data.model.TimeShaft ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with the flags at 0, setting a view model leaves 0x2. The next pass
            // refreshes the texts and the line because 0x2 & 0x6 is nonzero, but skips the click
            // listener because 0x2 & 0x4 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 passed to the
        // parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the pass sets its
        // bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.dynamic.FollowUpPresenter presenter = mPresenter;
        com.cyrovio.data.model.TimeShaft viewModel = mViewModel;
        java.lang.String viewModelTheme = null;
        java.lang.String viewModelTime = null;
        boolean viewModelShowLine = false;
        int viewModelShowLineViewVISIBLEViewGONE = 0;
        java.lang.String viewModelModuleName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the defaults stay: null texts, and showLine false, so the
                // line becomes GONE.
                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.theme;
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.showLine
                    viewModelShowLine = viewModel.showLine;
                    // read viewModel.moduleName
                    viewModelModuleName = viewModel.moduleName;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelShowLine) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showLine ? View.VISIBLE : View.GONE
                viewModelShowLineViewVISIBLEViewGONE = ((viewModelShowLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.content, viewModelTheme);
            // Example: showLine true gives View.VISIBLE and false gives View.GONE, so the divider
            // takes up no space when it is hidden.
            this.line.setVisibility(viewModelShowLineViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.module, viewModelModuleName);
            TextViewBindingAdapter.setText(this.time, viewModelTime);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh; it reads presenter and view model
            // at click time, so later setter calls need not attach it again.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.cyrovio.ui.dynamic.FollowUpPresenter presenter = mPresenter;
        // viewModel
        com.cyrovio.data.model.TimeShaft viewModel = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A click before any presenter is set does nothing; the view model passed on may still be
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onTimeShiftClick(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
