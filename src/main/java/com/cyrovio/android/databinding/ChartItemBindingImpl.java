/*
 * Shows a ChartData item as a name label plus a chart drawn in an AdvancedWebView. setViewModel
 * marks bit 0x1 and invalidateAll marks bit 0x2, each followed by a rebind request.
 * executeBindings then takes and clears the bits under the lock. If either bit is set, it passes
 * the whole model to bindChartData and the model's name to the label.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovio.data.api.rsp.model.chart.ChartData;

public class ChartItemBindingImpl extends ChartItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Not exposed as a public field; reached only through mapBindings index 2 and given the chart
     * in executeBindings.
     */
    @NonNull
    private final com.cyrovio.ui.webview.AdvancedWebView mboundView2;

    public ChartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: the root at 0, the name label at 1 and the web view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.cyrovio.ui.webview.AdvancedWebView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 5 is accepted; anything else returns false without touching the model.
        if (5 == variableId) {
            setViewModel((ChartData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChartData ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        java.lang.String name = null;
        com.cyrovio.data.api.rsp.model.chart.ChartData viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves name null, and that null model is still passed to
                // bindChartData, so the converter receives null in this case.
                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.getName();
                }
        }
        // Example: setViewModel leaves 0x1, and 0x1 & 0x3 is nonzero, so the chart and the label
        // are rebound together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrovio.ui.BindingConvert.bindChartData(this.mboundView2, viewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
