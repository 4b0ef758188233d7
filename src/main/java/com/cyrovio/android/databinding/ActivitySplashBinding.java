/*
 * Defines the abstract binding type for the activity_splash layout. Its static inflate and bind
 * methods pass the layout id to DataBindingUtil, which returns the concrete binding. Callers then
 * attach a SplashViewModel through setViewModel. Overloads that take no DataBindingComponent use
 * DataBindingUtil's default component.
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
import com.cyrovio.ui.splash.SplashViewModel;

/**
 * Binding for activity_splash. The layout has no view with an id, and the SplashViewModel
 * variable is not read by any expression.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Holds whatever setViewModel last stored, and getViewModel returns it unchanged, including
   * null.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots a subclass can register; the splash
   * subclass passes zero.
   */
  protected ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated root to root, while false uses
    // root only to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Nullable
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so the caller must
    // add the view to a parent itself.
    return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_splash for the cast to this type to hold.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
