/*
 * Binds a DynamicViewModel to the approval screen: two RecyclerViews, a reason TextView, an
 * empty-state container whose visibility follows hasApproval, and a TextView whose visibility
 * follows the history flag. Setting the view model, or a change in one of its five observables,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the object lock. It re-reads only the view-model members whose masks overlap that
 * snapshot, re-registers them in slots 0 to 4, and pushes the new values to the matching views.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.data.model.ApprovalGroup;

public class FragmentApprovalBindingImpl extends FragmentApprovalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have no binding expression but still need a field are found by id:
        // R.id.image_empty goes to bindings[6] and R.id.text_hint to bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_empty, 6);
        sViewsWithIds.put(R.id.text_hint, 7);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentApprovalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the inflated tree; slots 0 to 5 hold the views
        // cast in the private constructor, and slots 6 and 7 hold the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentApprovalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here is the number of observable slots, matching cases 0 to 4 in onFieldChange and
        // the five updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The tags on the bound views are cleared once mapBindings has located them.
        this.emptyWrap.setTag(null);
        this.historyList.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This queues the first bind. If it runs before a view model is set, both lists and the
        // reason text get null, emptyWrap is VISIBLE and mboundView3 is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are dropped. No change is
                // missed, because 0x40 alone passes every mask in executeBindings: 0x40 & 0x61 and
                // 0x40 & 0x70 are both non-zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, whether it came from invalidateAll, setViewModel or
            // onFieldChange, until executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value that
        // is not a DynamicViewModel throws ClassCastException.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.dynamic.DynamicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.dynamic.DynamicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in all five group masks (0x61, 0x62, 0x64, 0x68, 0x70), so a new or null
            // view model makes the next pass re-read and re-register every observable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and that
        // fixes each case's cast: 0 is the approval field, 1 the history list, 2 hasApproval, 3
        // the item list and 4 the history flag. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetApproval((android.databinding.ObservableField<com.cyrovio.data.model.ApprovalGroup>) object, fieldId);
            case 1 :
                return onChangeViewModelGetApprovalHistory((android.databinding.ObservableArrayList<com.cyrovio.data.model.ApprovalGroup>) object, fieldId);
            case 2 :
                return onChangeViewModelHasApproval((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelGetApprovalItems((android.databinding.ObservableArrayList<com.cyrovio.data.model.ApprovalItem>) object, fieldId);
            case 4 :
                return onChangeViewModelGetHasApprovalHistory((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetApproval(android.databinding.ObservableField<com.cyrovio.data.model.ApprovalGroup> ViewModelGetApproval, int fieldId) {
        // Only fieldId 0 sets the approval bit 0x1. Any other property id is ignored and returns
        // false, so the change is not treated as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetApprovalHistory(android.databinding.ObservableArrayList<com.cyrovio.data.model.ApprovalGroup> ViewModelGetApprovalHistory, int fieldId) {
        // This follows the same rule: fieldId 0 sets 0x2, which later passes only mask 0x62 and so
        // rebinds historyList alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasApproval(android.databinding.ObservableBoolean ViewModelHasApproval, int fieldId) {
        // fieldId 0 sets 0x4, which passes only mask 0x64 and so recomputes emptyWrap's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetApprovalItems(android.databinding.ObservableArrayList<com.cyrovio.data.model.ApprovalItem> ViewModelGetApprovalItems, int fieldId) {
        // fieldId 0 sets 0x8, which passes only mask 0x68 and so rebinds list alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetHasApprovalHistory(android.databinding.ObservableBoolean ViewModelGetHasApprovalHistory, int fieldId) {
        // fieldId 0 sets 0x10, which passes only mask 0x70 and so recomputes mboundView3's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock. A change that arrives
        // during the pass sets a fresh bit and is handled on the next pass, not wiped out by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<ApprovalGroup> viewModelGetApproval = null;
        com.cyrovio.data.model.ApprovalGroup viewModelGetApprovalGet = null;
        android.databinding.ObservableArrayList<com.cyrovio.data.model.ApprovalGroup> viewModelGetApprovalHistory = null;
        int viewModelHasApprovalHistoryViewBOOLEANGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean viewModelHasApproval = null;
        com.cyrovio.ui.dynamic.DynamicViewModel viewModel = mViewModel;
        int viewModelHasApprovalViewBOOLEANGONEViewVISIBLE = 0;
        boolean viewModelHasApprovalGet = false;
        android.databinding.ObservableArrayList<com.cyrovio.data.model.ApprovalItem> viewModelGetApprovalItems = null;
        android.databinding.ObservableBoolean viewModelGetHasApprovalHistory = null;
        boolean viewModelGetHasApprovalHistoryGet = false;

        // 0x7f covers bits 0 to 6. If none is set, nothing is read and no view is touched, because
        // every later mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a change to the approval field sets 0x1. Since 0x1 & 0x61 is non-zero,
            // only this block re-reads, and the 0x62, 0x64, 0x68 and 0x70 blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getApproval
                        viewModelGetApproval = viewModel.getApproval();
                    }
                    // Slot 0 is registered even when the field is null, so it always tracks what
                    // the current view model returns; changes then arrive at onFieldChange case 0.
                    updateRegistration(0, viewModelGetApproval);


                    if (viewModelGetApproval != null) {
                        // read ViewModel.getApproval.get()
                        viewModelGetApprovalGet = viewModelGetApproval.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getApprovalHistory
                        viewModelGetApprovalHistory = viewModel.getApprovalHistory();
                    }
                    updateRegistration(1, viewModelGetApprovalHistory);
            }
            // hasApproval true hides emptyWrap with GONE. False, a null observable or a null view
            // model leaves the boolean false, which gives VISIBLE.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hasApproval
                        viewModelHasApproval = viewModel.getHasApproval();
                    }
                    updateRegistration(2, viewModelHasApproval);


                    if (viewModelHasApproval != null) {
                        // read ViewModel.hasApproval.get()
                        viewModelHasApprovalGet = viewModelHasApproval.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelHasApprovalGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModel.hasApproval.get() ? View.GONE : View.VISIBLE
                    viewModelHasApprovalViewBOOLEANGONEViewVISIBLE = ((viewModelHasApprovalGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getApprovalItems
                        viewModelGetApprovalItems = viewModel.getApprovalItems();
                    }
                    updateRegistration(3, viewModelGetApprovalItems);
            }
            // The history flag maps the other way round from hasApproval, whatever the local's
            // name says: true gives VISIBLE for mboundView3, and false or a missing observable
            // gives GONE.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getHasApprovalHistory
                        viewModelGetHasApprovalHistory = viewModel.getHasApprovalHistory();
                    }
                    updateRegistration(4, viewModelGetHasApprovalHistory);


                    if (viewModelGetHasApprovalHistory != null) {
                        // read ViewModel.getHasApprovalHistory.get()
                        viewModelGetHasApprovalHistoryGet = viewModelGetHasApprovalHistory.get();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelGetHasApprovalHistoryGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.getHasApprovalHistory.get() ? View.VISIBLE : View.GONE
                    viewModelHasApprovalHistoryViewBOOLEANGONEViewVISIBLE = ((viewModelGetHasApprovalHistoryGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view update repeats the mask of its read block, so a view is touched only when its
        // own source, the view model or an invalidation is pending. For example, a snapshot of 0x8
        // updates list and nothing else.
        if ((dirtyFlags & 0x64L) != 0) {

            this.emptyWrap.setVisibility(viewModelHasApprovalViewBOOLEANGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // bindAdapterList receives the ObservableArrayList itself, or null when there is no
            // view model.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.historyList, viewModelGetApprovalHistory);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelGetApprovalItems);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // bindApprovalReason gets the unwrapped ApprovalGroup. It is null when the view model,
            // its approval field or that field's value is null.
            com.cyrovio.ui.BindingConvert.bindApprovalReason(this.mboundView1, viewModelGetApprovalGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView3.setVisibility(viewModelHasApprovalHistoryViewBOOLEANGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getApproval
        flag 1 (0x2L): viewModel.getApprovalHistory
        flag 2 (0x4L): viewModel.hasApproval
        flag 3 (0x8L): viewModel.getApprovalItems
        flag 4 (0x10L): viewModel.getHasApprovalHistory
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.getHasApprovalHistory.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.getHasApprovalHistory.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.hasApproval.get() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.hasApproval.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
