/*
 * Copies one TimeLine's time, contents and showLine into the row's views. TimeLine is read as
 * plain fields with no observed slots, so only setViewModel (bit 0x1) or invalidateAll (bit 0x2)
 * makes executeBindings rerun, and then all three views are set together.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one TimeLine: the time, the change texts as one block, and the line, which shows only
 * while showLine is set.
 */
public class ItemTimeLineBindingImpl extends ItemTimeLineBinding  {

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

    public ItemTimeLineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: 0 the ConstraintLayout root, 1 time, 2 line, 3 content; the
        // superclass constructor takes them in content, line, time order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTimeLineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in TimeLine is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.content.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass; the constructor calls this so the first pass sets all
                // three views.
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
        if (5 == variableId) {
            setViewModel((com.cyrovio.data.model.TimeLine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.data.model.TimeLine ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread all three fields from the new object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so field changes are never handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a setViewModel arriving mid-pass sets fresh bits
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTime = null;
        boolean viewModelShowLine = false;
        int viewModelShowLineViewVISIBLEViewGONE = 0;
        java.util.List<java.lang.CharSequence> viewModelContents = null;
        com.cyrovio.data.model.TimeLine viewModel = mViewModel;

        // Mask 0x3 covers both bits, so a new model and a full invalidation take the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: time and contents null and showLine false,
                // so the line is hidden.
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                    // read viewModel.showLine
                    viewModelShowLine = viewModel.showLine;
                    // read viewModel.contents
                    viewModelContents = viewModel.contents;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowLine) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.showLine ? View.VISIBLE : View.GONE
                viewModelShowLineViewVISIBLEViewGONE = ((viewModelShowLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content list, possibly null, goes as a whole to BindingConvert.bindContentList
            // for the content TextView.
            com.cyrovio.ui.BindingConvert.bindContentList(this.content, viewModelContents);
            // For example, showLine true gives View.VISIBLE and false gives View.GONE, which also
            // takes the line out of the ConstraintLayout's layout.
            this.line.setVisibility(viewModelShowLineViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.showLine ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.showLine ? View.VISIBLE : View.GONE
    flag mapping end*/
}
