/*
 * Abstract binding for the element_text form layout: it exposes the divider, a TextView in the
 * editText role, the required marker, the title and the type icon, plus the FormData shown and the
 * ElementPresenter. The static helpers inflate that layout or attach to a view already inflated
 * from it. Concrete subclasses implement the two setters, which store the value and schedule a
 * rebind.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.ui.forms.FormData;
import com.cyrovio.ui.presenter.ElementPresenter;

public abstract class ElementTextBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    /**
     * Declared as a plain TextView, so only TextView methods are reachable through this field.
     */
    @NonNull
    public final TextView editText;
    @NonNull
    public final TextView required;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView typeIcon;
    /**
     * Both model fields are protected so the subclass setters can assign them; the getters return
     * them as stored, without triggering a rebind.
     */
    @Bindable
    protected FormData mViewModel;
    @Bindable
    protected ElementPresenter mPresenter;

    protected ElementTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        , TextView editText
        , TextView required
        , TextView title
        , ImageView typeIcon
    ) {
        // localFieldCount comes from the subclass and sizes the base class's observable-field
        // slots.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.editText = editText;
        this.required = required;
        this.title = title;
        this.typeIcon = typeIcon;
    }
    public abstract void setViewModel(@Nullable FormData ViewModel);
    public abstract void setPresenter(@Nullable ElementPresenter Presenter);

    @Nullable
    public FormData getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ElementPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ElementTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElementTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters; it gets the new root as a child only when
        // attachToRoot is true.
        return (ElementTextBinding)DataBindingUtil.<ElementTextBinding>inflate(inflater, com.cyrovio.android.R.layout.element_text, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ElementTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElementTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view.
        return (ElementTextBinding)DataBindingUtil.<ElementTextBinding>inflate(inflater, com.cyrovio.android.R.layout.element_text, null, false, bindingComponent);
    }
    @NonNull
    public static ElementTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElementTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from element_text.
        return (ElementTextBinding)bind(bindingComponent, view, com.cyrovio.android.R.layout.element_text);
    }
}
