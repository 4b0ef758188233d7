/*
 * Declares the typed binding for the fragment_pwd layout. It exposes the password input and the
 * login button as public fields and holds a bindable PwdPresenter. The static inflate and bind
 * factories pass R.layout.fragment_pwd to DataBindingUtil, which builds the concrete binding;
 * overloads without a component use the default one.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.zy.libwidget.input.ClearableTogglePasswordInputText;
import com.cyrovio.android.R;
import com.cyrovio.ui.login.PwdPresenter;

public abstract class FragmentPwdBinding extends ViewDataBinding {
    /**
     * Inflates under root, attaching the tree to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPwdBinding>inflate(inflater, R.layout.fragment_pwd, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, leaving the root view detached.
     */
    @Nullable
    public static FragmentPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPwdBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPwdBinding>inflate(inflater, R.layout.fragment_pwd, null, false,
                bindingComponent);
    }

    @NonNull
    public static FragmentPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPwdBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from fragment_pwd.
        return (FragmentPwdBinding)bind(bindingComponent, view, R.layout.fragment_pwd);
    }

    /**
     * Takes the button before the password input, and subclasses must pass their mapped views in
     * that order. The fields are final, so both views are fixed for the binding's lifetime.
     */
    protected FragmentPwdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 AppCompatButton btnLogin, ClearableTogglePasswordInputText password) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.password = password;
    }

    /**
     * Public so callers can read the input directly. The binding sets no text on it.
     */
    @NonNull
    public final ClearableTogglePasswordInputText password;
    @NonNull
    public final AppCompatButton btnLogin;

    /**
     * Bindable so changes can be reported. Only the subclass's setPresenter assigns it.
     */
    @Bindable
    protected PwdPresenter mPresenter;

    public abstract void setPresenter(@Nullable PwdPresenter presenter);

    @Nullable
    public PwdPresenter getPresenter() {
        return mPresenter;
    }
}
