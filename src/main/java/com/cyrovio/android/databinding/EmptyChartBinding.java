/*
 * Defines the abstract binding type for empty_chart, which has no variables and no bound child
 * views. Its static inflate and bind methods pass the layout id to DataBindingUtil and return the
 * concrete binding, using the default component when none is given.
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
 * Binding for empty_chart, the row the chart list shows while no chart is chosen. It has no
 * views with ids and no variables.
 */
public abstract class EmptyChartBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots; the subclass passes zero.
   */
  protected EmptyChartBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, while false uses
    // root only to build layout params.
    return DataBindingUtil.<EmptyChartBinding>inflate(inflater, R.layout.empty_chart, root, attachToRoot, component);
  }

  @Nullable
  public static EmptyChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller adds
    // the view to a parent.
    return DataBindingUtil.<EmptyChartBinding>inflate(inflater, R.layout.empty_chart, null, false, component);
  }

  @NonNull
  public static EmptyChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyChartBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated empty_chart for the cast to hold.
    return (EmptyChartBinding)bind(component, view, R.layout.empty_chart);
  }
}
