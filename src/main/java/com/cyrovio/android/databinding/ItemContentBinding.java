/*
 * Declares the typed face of the item_content row layout. It holds nine views (two LinearLayouts,
 * six TextViews and a CheckBox) and three bindable values: a RowData, a ModuleListPresenter and a
 * Boolean select flag. A subclass implements the three setters, the getters return the stored
 * fields as they are, and every static factory resolves R.layout.item_content through
 * DataBindingUtil or ViewDataBinding.bind.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.data.api.rsp.model.list.UiListData;
import com.cyrovio.ui.module.list.ModuleListPresenter;

public abstract class ItemContentBinding extends ViewDataBinding {

    @Bindable
    protected UiListData.RowData mViewModel;
    @Bindable
    protected ModuleListPresenter mPresenter;
    /**
     * Boxed, so it can be null as well as true or false, and getSelect returns it unchanged.
     */
    @Bindable
    protected Boolean mSelect;

    /**
     * Views are stored in parameter order, so a subclass must pass them in exactly this sequence.
     */
    protected ItemContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout primaryLine
        , android.widget.LinearLayout line2
        , android.widget.TextView primary1
        , android.widget.TextView primary2
        , android.widget.TextView second1
        , android.widget.TextView second2
        , android.widget.CheckBox select
        , android.widget.TextView third1
        , android.widget.TextView third2
    ) {
        super(bindingComponent, root, localFieldCount);
        // The primaryLine argument is stored in the line1 field; the names differ but the view is
        // the same.
        this.line1 = primaryLine;
        this.line2 = line2;
        this.primary1 = primary1;
        this.primary2 = primary2;
        this.second1 = second1;
        this.second2 = second2;
        this.select = select;
        this.third1 = third1;
        this.third2 = third2;
    }
    /**
     * These three setters are abstract, so writing a value and scheduling a rebind is up to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable com.cyrovio.data.api.rsp.model.list.UiListData.RowData viewModel);
    public abstract void setPresenter(@Nullable com.cyrovio.ui.module.list.ModuleListPresenter presenter);
    public abstract void setSelect(@Nullable Boolean select);

    @Nullable
    public UiListData.RowData getViewModel() {
        return mViewModel;
    }
    @Nullable
    public ModuleListPresenter getPresenter() {
        return mPresenter;
    }
    @Nullable
    public Boolean getSelect() {
        return mSelect;
    }

    @NonNull
    public final android.widget.LinearLayout line1;
    @NonNull
    public final android.widget.LinearLayout line2;
    @NonNull
    public final android.widget.TextView primary1;
    @NonNull
    public final android.widget.TextView primary2;
    @NonNull
    public final android.widget.TextView second1;
    @NonNull
    public final android.widget.TextView second2;
    /**
     * This CheckBox field shares its name with the mSelect Boolean variable, but the two are
     * separate members.
     */
    @NonNull
    public final android.widget.CheckBox select;
    @NonNull
    public final android.widget.TextView third1;
    @NonNull
    public final android.widget.TextView third2;
    @NonNull
    public static ItemContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params to the row.
        return (ItemContentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovio.android.R.layout.item_content, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent given, the row root gets no parent layout params.
        return (ItemContentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovio.android.R.layout.item_content, null, false, bindingComponent);
    }
    @NonNull
    public static ItemContentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on item_content mapping to this binding type.
        return (ItemContentBinding)bind(bindingComponent, view, com.cyrovio.android.R.layout.item_content);
    }
}
