/*
 * Declares the views of activity_login and two variables, a view model and a presenter, and offers
 * the static ways to obtain a binding. The inflate overloads pass R.layout.activity_login to
 * DataBindingUtil, which builds the concrete subclass. The bind overloads wrap a tree that is
 * already inflated. Overloads without a component fall back to DataBindingUtil's default
 * component. The presenter set here is what the concrete class reads when the login button or
 * either link is clicked.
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

import com.open.zy.libwidget.input.ClearableInputText;
import com.open.zy.libwidget.input.ClearableTogglePasswordInputText;

import com.cyrovio.android.R;
import com.cyrovio.ui.login.LoginPresenter;
import com.cyrovio.ui.login.LoginViewModel;

/**
 * Binding for activity_login: the user name and password inputs, the login button and the
 * register and forgotten-password links, whose clicks go to the LoginPresenter. The
 * LoginViewModel variable is not read by any expression.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ClearableTogglePasswordInputText password;

  @NonNull
  public final ClearableInputText userName;

  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected LoginPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ClearableTogglePasswordInputText password,
      ClearableInputText userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.password = password;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable LoginPresenter presenter);

  @Nullable
  public LoginPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root is detached.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view's tree was inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
