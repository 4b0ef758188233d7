/*
 * Defines the abstract binding type for empty_binding_layout, which holds no variables and no
 * bound child views. Its static inflate and bind methods pass the layout id to DataBindingUtil and
 * return the concrete binding, using DataBindingUtil's default component when none is given.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;

/**
 * Binding for empty_binding_layout, the row an adapter shows for an empty list when it wants
 * nothing visible. It has no views with ids and no variables.
 */
public abstract class EmptyBindingLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots; the subclass passes zero.
   */
  protected EmptyBindingLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, while false uses
    // root only to build layout params.
    return DataBindingUtil.<EmptyBindingLayoutBinding>inflate(inflater, R.layout.empty_binding_layout, root, attachToRoot, component);
  }

  @Nullable
  public static EmptyBindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // caller adds it to a parent.
    return DataBindingUtil.<EmptyBindingLayoutBinding>inflate(inflater, R.layout.empty_binding_layout, null, false, component);
  }

  @NonNull
  public static EmptyBindingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyBindingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated empty_binding_layout for the cast to hold.
    return (EmptyBindingLayoutBinding)bind(component, view, R.layout.empty_binding_layout);
  }
}
