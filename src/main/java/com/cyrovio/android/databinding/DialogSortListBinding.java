/*
 * Abstract binding for the sort dialog layout: it holds the layout's RecyclerView and title
 * TextView and the bound list of ListSort entries. Its static inflate and bind helpers create a
 * binding for dialog_sort_list or attach one to a view already inflated from it. Subclasses
 * implement setViewModel, which stores the list and schedules a rebind.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovio.ui.module.list.model.ListSort;

import java.util.List;

public abstract class DialogSortListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView sortTitle;
    /**
     * Protected so the subclass setter can assign it; getViewModel returns it as stored, without
     * marking anything dirty.
     */
    @Bindable
    protected List<ListSort> mViewModel;

    protected DialogSortListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView list
        , TextView sortTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.sortTitle = sortTitle;
    }
    public abstract void setViewModel(@Nullable List<ListSort> ViewModel);

    @Nullable
    public List<ListSort> getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DialogSortListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSortListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters; it gets the new root as a child only when
        // attachToRoot is true.
        return (DialogSortListBinding)DataBindingUtil.<DialogSortListBinding>inflate(inflater, com.cyrovio.android.R.layout.dialog_sort_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DialogSortListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSortListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (DialogSortListBinding)DataBindingUtil.<DialogSortListBinding>inflate(inflater, com.cyrovio.android.R.layout.dialog_sort_list, null, false, bindingComponent);
    }
    @NonNull
    public static DialogSortListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSortListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to an already-inflated view; the cast assumes that view was inflated from
        // dialog_sort_list.
        return (DialogSortListBinding)bind(bindingComponent, view, com.cyrovio.android.R.layout.dialog_sort_list);
    }
}
