/*
 * Declares the typed binding for the fragment_my layout. It exposes five views as public fields
 * (avatar, email, label, name, phone number) and holds a bindable MyPresenter. The static inflate
 * and bind factories pass R.layout.fragment_my to DataBindingUtil, which builds the concrete
 * binding; overloads without a component use the default one. The concrete subclass passes the
 * five views through the constructor and implements setPresenter.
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
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.ui.my.MyPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMyBinding extends ViewDataBinding {
    /**
     * Inflates under root, attaching the tree to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
     */
    @Nullable
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, null, false,
                bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from fragment_my.
        return (FragmentMyBinding)bind(bindingComponent, view, R.layout.fragment_my);
    }

    /**
     * The views arrive already cast from the subclass, in the order avatar, email, label, name,
     * phoneNum. The final fields fix them for the binding's lifetime.
     */
    protected FragmentMyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                CircleImageView avatar, TextView email, TextView label, TextView name,
                                TextView phoneNum) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.email = email;
        this.label = label;
        this.name = name;
        this.phoneNum = phoneNum;
    }

    /**
     * Public so callers can reach these views directly. The binding itself puts no content on
     * them.
     */
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phoneNum;

    /**
     * Bindable, so changes can be reported through notifyPropertyChanged. Only the subclass's
     * setPresenter assigns it.
     */
    @Bindable
    protected MyPresenter mPresenter;

    public abstract void setPresenter(@Nullable MyPresenter presenter);

    @Nullable
    public MyPresenter getPresenter() {
        return mPresenter;
    }
}
