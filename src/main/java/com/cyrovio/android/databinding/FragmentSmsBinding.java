/*
 * Abstract binding for the fragment_sms layout. It exposes the login button, the code wrapper, the
 * get-code TextView, the code input and the clearable user-name input as public final fields. It
 * also holds two bindable variables, a LoginViewModel and an SmsPresenter. Both setters are
 * abstract so a subclass can record dirty state, and the getters return the protected fields,
 * which are null until set. Static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given and cast the result to this type.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.open.zy.libwidget.input.ClearableInputText;
import com.cyrovio.android.R;
import com.cyrovio.ui.login.LoginViewModel;
import com.cyrovio.ui.login.SmsPresenter;

public abstract class FragmentSmsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ConstraintLayout codeWrap;

  @NonNull
  public final TextView getSmsCode;

  @NonNull
  public final AppCompatEditText smsCode;

  @NonNull
  public final ClearableInputText userName;

  /**
   * Read by getViewModel and written only through the abstract setViewModel; it stays null until a
   * view model is supplied.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Held separately from the view model and replaced only through setPresenter; getPresenter
   * returns whatever was last stored, or null.
   */
  @Bindable
  protected SmsPresenter mPresenter;

  /**
   * Only stores the views a subclass supplies, so the argument order must match this parameter
   * list exactly.
   */
  protected FragmentSmsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppCompatButton btnLogin, ConstraintLayout codeWrap,
      TextView getSmsCode, AppCompatEditText smsCode, ClearableInputText userName) {
    super(bindingComponent, root, localFieldCount);
    this.btnLogin = btnLogin;
    this.codeWrap = codeWrap;
    this.getSmsCode = getSmsCode;
    this.smsCode = smsCode;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable SmsPresenter presenter);

  @Nullable
  public SmsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; the cast requires this
    // binding type for R.layout.fragment_sms.
    return (FragmentSmsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_sms, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent gives a detached root that the caller must attach.
    return (FragmentSmsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_sms, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated fragment_sms view; a view from another layout makes the cast
    // throw.
    return (FragmentSmsBinding)bind(bindingComponent, view, R.layout.fragment_sms);
  }
}
