/*
 * Binds one chart list row: a presenter, a position and a ChartData item are pushed into a
 * checkbox, an image, a name label and a container background, and checkbox toggles are sent back
 * to the presenter. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the instance lock and updates
 * only the views whose masks match. The checkbox listener is attached only on a pass that carries
 * the 0x8 bit, which only invalidateAll sets, not the setters.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the callback listener interface lets the OnCheckedChangeListener built in the
 * constructor hand checkbox changes back to this binding's _internalCallbackOnCheckedChanged.
 */
public class ChartItemEditBindingImpl extends ChartItemEditBinding implements com.cyrovio.android.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Both lookup tables are null: this layout has no included layouts and no views found by id
     * alone, so every bound view comes from the tag walk in mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public ChartItemEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: slot 0 is the root ConstraintLayout, and slots 1 to
        // 4 are the container, image, name and checkbox that the private constructor casts out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChartItemEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is read from the item; only
        // the plain setters mark this binding dirty.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.cyrovio.android.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first full pass; with nothing set yet, the checkbox is unchecked, icon and
        // name are bound as null, and the background uses index 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xa, 0xc and 0x8), so this
                // one bit rebinds all views and attaches the checkbox listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; only executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 routes to the presenter, 1 to the position and 5 to the item; any other id returns
        // false so callers can offer a variable to any binding without a cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.home.chart.ChartListPresenter) variable);
        }
        else if (1 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.data.api.rsp.model.chart.ChartData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.home.chart.ChartListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so a new presenter changes no views and is
            // only read when the checkbox fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x2 lies within the 0xa mask, so a position change reruns only the background
            // binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.data.api.rsp.model.chart.ChartData ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies within the 0xc mask, which rereads icon, name and checked state and rebinds
            // the checkbox, image, name and content description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the pass sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.home.chart.ChartListPresenter Presenter = mPresenter;
        java.lang.String viewModelIcon = null;
        java.lang.String viewModelName = null;
        java.lang.Integer Position = mPosition;
        int androidDatabindingViewDataBindingSafeUnboxPosition = 0;
        com.cyrovio.data.api.rsp.model.chart.ChartData ViewModel = mViewModel;
        boolean viewModelIsChecked = false;

        if ((dirtyFlags & 0xaL) != 0) {
            // A null position unboxes to 0, so the container gets the background for index 0.
            androidDatabindingViewDataBindingSafeUnboxPosition = android.databinding.ViewDataBinding.safeUnbox(Position);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With no item, icon and name stay null and the checked state stays false, which
                // blanks the row.
                if (ViewModel != null) {
                    // read ViewModel.icon
                    viewModelIcon = ViewModel.getIcon();
                    // read ViewModel.name
                    viewModelName = ViewModel.getName();
                    // read ViewModel.isChecked()
                    viewModelIsChecked = ViewModel.isChecked();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsChecked);
            com.cyrovio.ui.BindingConvert.bindImageUrl(this.image, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
            // The image's content description reuses the item name.
            if (getBuildSdkInt() >= 4) {
                this.image.setContentDescription(viewModelName);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback3 never changes, so it is attached only on full invalidation; the null
            // inverse listener means a toggle is not written back into the item here, and the
            // presenter callback is its only path.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, mCallback3, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.cyrovio.ui.BindingConvert.bindBackgroundByIndex(this.container, androidDatabindingViewDataBindingSafeUnboxPosition);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        com.cyrovio.ui.home.chart.ChartListPresenter Presenter = mPresenter;
        // viewModel
        com.cyrovio.data.api.rsp.model.chart.ChartData viewModel = mViewModel;



        // Presenter and item are read into locals first so the whole call sees the same pair; with
        // no presenter the toggle is dropped, but a null item is still passed on.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {




            Presenter.onChartListItemChecked(viewModel, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): Position
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
