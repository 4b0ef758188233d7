/*
 * Fills the approval item views from an ApprovalItem, using a bit mask of dirty flags to decide
 * when to rebind. setViewModel and invalidateAll each set a bit and request a rebind.
 * executeBindings later takes and clears the mask under the instance lock, reads every model field
 * once and writes all six bound views together. Bit 0x1 marks a new model and 0x2 a full
 * invalidation; either one triggers the same full write, so there is no per-field update.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.data.model.ApprovalItem;

public class ApprovalItemBindingImpl extends ApprovalItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only desc is located by id, at binding index 7, so the constructor receives it but
        // neither clears its tag nor writes to it in executeBindings; the model's desc text goes
        // to the content view instead.
        sViewsWithIds.put(R.id.desc, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ApprovalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views at indexes 0 to 7, which the private constructor casts to
        // their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ApprovalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.downArrow.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending so the views are filled even if setViewModel is never
        // called, in which case they show the empty defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; 0x2 alone still
                // passes the 0x3 mask and rebinds everything.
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
        // Id 5 is the only variable this layout accepts; any other id returns false and leaves the
        // binding unchanged.
        if (5 == variableId) {
            setViewModel((ApprovalItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ApprovalItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set under the lock before the rebind request, so the requested pass finds
        // work pending.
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
            // Snapshot and clear in one locked step: a setter running during this pass sets a
            // fresh bit that schedules the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String desc = null;
        int status = 0;
        java.lang.String operator = null;
        boolean showLine = false;
        java.lang.String time = null;
        int viewModelShowLineViewVISIBLEViewGONE = 0;
        java.lang.String avatar = null;
        com.cyrovio.data.model.ApprovalItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null texts, status 0 and
                // showLine false, which hides the arrow with View.GONE.
                if (viewModel != null) {
                    // read viewModel.showLine
                    showLine = viewModel.showLine;
                    // read viewModel.operator
                    operator = viewModel.getOperator();
                    // read viewModel.status
                    status = viewModel.getStatus();
                    // read viewModel.desc
                    desc = viewModel.getDesc();
                    // read viewModel.time
                    time = viewModel.getTime();
                    // read viewModel.avatar
                    avatar = viewModel.getAvatar();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showLine) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.showLine ? View.VISIBLE : View.GONE
                viewModelShowLineViewVISIBLEViewGONE = ((showLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setViewModel the mask is 0x1, and 0x1 & 0x3 is 1, so all six views are
        // rewritten, including the avatar image load and the status conversion.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrovio.ui.BindingConvert.bindImageUrl(this.avatar, avatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, desc);
            this.downArrow.setVisibility(viewModelShowLineViewVISIBLEViewGONE);
            com.cyrovio.ui.BindingConvert.bindApprovalStatus(this.status, status);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, operator);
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
