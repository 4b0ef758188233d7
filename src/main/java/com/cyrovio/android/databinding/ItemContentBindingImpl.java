/*
 * Binds one list row's views to three variables: a row view model, a selection flag and a
 * presenter. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the view groups whose mask
 * matches. The bits are 0x1 for the presenter, 0x2 for select, 0x4 for the view model and 0x8 for
 * a full invalidation. Row texts, row visibilities and the paddings of line1 and line2 come from
 * the view model, and the checkbox visibility comes from the select flag. A click on the root
 * layout goes through clickCallback to _internalCallbackOnClick, which hands row00 and id to the
 * presenter.
 */
package com.cyrovio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrovio.android.R;

/**
 * Implements the click Listener so that clickCallback, created with source id 1, routes
 * root-layout clicks back into _internalCallbackOnClick.
 */
public class ItemContentBindingImpl extends ItemContentBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-update bits, read and written only under synchronized(this). The initial -1 is
     * replaced by invalidateAll in the constructor before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout sideLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ItemContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an 11-slot array, indexes 0 to 10, one
        // per bound view. Both tables are null, so there are no included layouts and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. The casts fix the array slots: 1 and 4 are line1 and
        // line2, 2, 3, 5 and 6 are the primary and second texts, 10 is the select checkbox, and 8
        // and 9 are the third texts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideLayout = (android.widget.LinearLayout) bindings[7];
        this.sideLayout.setTag(null);
        this.primary1.setTag(null);
        this.primary2.setTag(null);
        this.second1.setTag(null);
        this.second2.setTag(null);
        this.select.setTag(null);
        this.third1.setTag(null);
        this.third2.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        clickCallback = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // Forces the first binding pass to write every view, including the click listener that
        // only the 0x8 block sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so 0x8 is the only bit left set. Every mask tested in
                // executeBindings (0xa, 0xc, 0x8) contains 0x8, so every block runs on the next
                // pass.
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
        // Ids 2, 3 and 5 map to presenter, select and viewModel. Any other id changes nothing and
        // returns false. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.module.list.ModuleListPresenter) variable);
        }
        else if (3 == variableId) {
            setSelect((Boolean) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.data.api.rsp.model.list.UiListData.RowData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.module.list.ModuleListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelect(@Nullable Boolean Select) {
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.data.api.rsp.model.list.UiListData.RowData ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.module.list.ModuleListPresenter presenter = mPresenter;
        java.lang.Boolean select = mSelect;
        com.cyrovio.data.api.rsp.model.list.UiListData.RowData viewModel = mViewModel;
        int selectViewVISIBLEViewGONE = 0;
        // safeUnbox turns a null Boolean into false. So true gives VISIBLE, and false or null
        // gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            // read select ? VISIBLE : GONE
            selectViewVISIBLEViewGONE = (android.databinding.ViewDataBinding.safeUnbox(select))?(android.view.View.VISIBLE):(android.view.View.GONE);
        }

        java.lang.String row01 = null;
        java.lang.String row10 = null;
        java.lang.String row11 = null;
        java.lang.String row00 = null;
        java.lang.String row20 = null;
        java.lang.String row21 = null;
        boolean showRow2 = false;
        boolean showRow20 = false;
        boolean onlyOneRow = false;
        boolean showRow11 = false;
        boolean showRow01 = false;
        boolean showRow10 = false;
        boolean showRow1 = false;
        boolean showRow21 = false;
        int showRow2ViewVISIBLEViewGONE = 0;
        float row2Line2PaddingBottomShowRow2Line2GetDimensionItemZeroLine2GetDimensionItemVerticalMargin = 0f;
        int showRow20ViewVISIBLEViewGONE = 0;
        float row1Line1PaddingBottomOnlyOneRowLine1GetDimensionItemVerticalLargeMarginLine1GetDimensionItemZero = 0f;
        float row1Line1PaddingTopOnlyOneRowLine1GetDimensionItemVerticalLargeMarginLine1GetDimensionItemVerticalMargin = 0f;
        int showRow01ViewVISIBLEViewGONE = 0;
        int showRow21ViewVISIBLEViewGONE = 0;
        int showRow10ViewVISIBLEViewGONE = 0;
        int showRow1ViewVISIBLEViewGONE = 0;
        int showRow11ViewVISIBLEViewGONE = 0;

        // If the view model is null, the strings stay null and all show flags stay false. The
        // texts are then cleared, every optional row is GONE and the paddings take their false
        // branches.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.showRow2()
                    showRow2 = viewModel.showRow2();
                    // read viewModel.showRow20()
                    showRow20 = viewModel.showRow20();
                    // read viewModel.row11
                    row11 = viewModel.row11;
                    // read viewModel.onlyOneRow()
                    onlyOneRow = viewModel.onlyOneRow();
                    // read viewModel.row00
                    row00 = viewModel.row00;
                    // read viewModel.row01
                    row01 = viewModel.row01;
                    // read viewModel.row20
                    row20 = viewModel.row20;
                    // read viewModel.showRow11()
                    showRow11 = viewModel.showRow11();
                    // read viewModel.showRow01()
                    showRow01 = viewModel.showRow01();
                    // read viewModel.showRow10()
                    showRow10 = viewModel.showRow10();
                    // read viewModel.row21
                    row21 = viewModel.row21;
                    // read viewModel.row10
                    row10 = viewModel.row10;
                    // read viewModel.showRow1()
                    showRow1 = viewModel.showRow1();
                    // read viewModel.showRow21()
                    showRow21 = viewModel.showRow21();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow2) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow20) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(onlyOneRow) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow11) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow01) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow10) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(showRow21) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // Worked case: if showRow2 is true, line2's bottom padding is item_zero and
                    // sideLayout is VISIBLE. If it is false, the padding is item_vertical_margin
                    // and sideLayout is GONE. getDimension returns pixels as a float.
                    row2Line2PaddingBottomShowRow2Line2GetDimensionItemZeroLine2GetDimensionItemVerticalMargin = showRow2 ? line2.getResources().getDimension(R.dimen.item_zero) : line2.getResources().getDimension(R.dimen.item_vertical_margin);
                    showRow2ViewVISIBLEViewGONE = showRow2 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // If onlyOneRow is true, line1 gets item_vertical_large_margin at both top and
                    // bottom. If it is false, line1 gets item_vertical_margin on top and item_zero
                    // at the bottom.
                    row1Line1PaddingBottomOnlyOneRowLine1GetDimensionItemVerticalLargeMarginLine1GetDimensionItemZero = onlyOneRow ? line1.getResources().getDimension(R.dimen.item_vertical_large_margin) : line1.getResources().getDimension(R.dimen.item_zero);
                    showRow20ViewVISIBLEViewGONE = showRow20 ? android.view.View.VISIBLE : android.view.View.GONE;
                    row1Line1PaddingTopOnlyOneRowLine1GetDimensionItemVerticalLargeMarginLine1GetDimensionItemVerticalMargin = onlyOneRow ? line1.getResources().getDimension(R.dimen.item_vertical_large_margin) : line1.getResources().getDimension(R.dimen.item_vertical_margin);
                    showRow01ViewVISIBLEViewGONE = showRow01 ? android.view.View.VISIBLE : android.view.View.GONE;
                    showRow21ViewVISIBLEViewGONE = showRow21 ? android.view.View.VISIBLE : android.view.View.GONE;
                    showRow10ViewVISIBLEViewGONE = showRow10 ? android.view.View.VISIBLE : android.view.View.GONE;
                    showRow1ViewVISIBLEViewGONE = showRow1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    showRow11ViewVISIBLEViewGONE = showRow11 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.line1, row1Line1PaddingBottomOnlyOneRowLine1GetDimensionItemVerticalLargeMarginLine1GetDimensionItemZero);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.line1, row1Line1PaddingTopOnlyOneRowLine1GetDimensionItemVerticalLargeMarginLine1GetDimensionItemVerticalMargin);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.line2, row2Line2PaddingBottomShowRow2Line2GetDimensionItemZeroLine2GetDimensionItemVerticalMargin);
            // line2's visibility follows showRow1, while sideLayout follows showRow2. primary1
            // only ever gets its text and is never hidden here.
            this.line2.setVisibility(showRow1ViewVISIBLEViewGONE);
            this.sideLayout.setVisibility(showRow2ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primary1, row00);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primary2, row01);
            this.primary2.setVisibility(showRow01ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.second1, row10);
            this.second1.setVisibility(showRow10ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.second2, row11);
            this.second2.setVisibility(showRow11ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.third1, row20);
            this.third1.setVisibility(showRow20ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.third2, row21);
            this.third2.setVisibility(showRow21ViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full invalidation: once after construction, and again
        // on any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.select.setVisibility(selectViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is not checked, because only one callback, id 1, targets this binding. The
     * presenter and view model are read at click time, so the latest values set are the ones used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.cyrovio.ui.module.list.ModuleListPresenter presenter = mPresenter;
        // viewModel
        com.cyrovio.data.api.rsp.model.list.UiListData.RowData viewModel = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If either the presenter or the view model is null, the click is silently dropped.
        if (presenterJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {


                presenter.onModuleItemClick(viewModel.row00, viewModel.id);
            }
        }
    }
}
