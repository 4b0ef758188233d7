/*
 * Declares the typed binding for the fragment_message layout and holds the bindable
 * MessagePresenter that concrete subclasses set through setPresenter. The static inflate and bind
 * factories pass R.layout.fragment_message to DataBindingUtil, which builds the concrete binding.
 * Overloads that take no DataBindingComponent use DataBindingUtil's default component.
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

import com.cyrovio.android.R;
import com.cyrovio.ui.message.MessagePresenter;

/**
 * Databinding for message page
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    /**
     * Inflates under root. When attachToRoot is true the inflated tree is added to root; otherwise
     * root only supplies layout params.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMessageBinding>inflate(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned binding's root view stays
     * detached until the caller adds it.
     */
    @Nullable
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMessageBinding>inflate(inflater, R.layout.fragment_message, null, false,
                bindingComponent);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated. The cast assumes the view came from fragment_message.
     */
    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMessageBinding)bind(bindingComponent, view, R.layout.fragment_message);
    }

    protected FragmentMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Bindable, so changes can be reported through notifyPropertyChanged. Only the subclass's
     * setPresenter writes it.
     */
    @Bindable
    protected MessagePresenter mPresenter;

    public abstract void setPresenter(@Nullable MessagePresenter presenter);

    /**
     * Returns whatever was last set, or null if no presenter was ever set.
     */
    @Nullable
    public MessagePresenter getPresenter() {
        return mPresenter;
    }
}
