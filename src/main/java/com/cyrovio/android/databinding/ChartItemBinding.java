/*
 * Gives typed access to the chart_item layout, exposing its name text view and holding the
 * ChartData it displays. A binding is obtained through the inflate or bind factories. Each factory
 * hands the chart_item layout id to DataBindingUtil and uses the default binding component unless
 * one is supplied. The concrete subclass implements setViewModel and fills the views.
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
import com.cyrovio.data.api.rsp.model.chart.ChartData;

public abstract class ChartItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Null until setViewModel is called; getViewModel returns it as it is.
   */
  @Bindable
  protected ChartData mViewModel;

  protected ChartItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setViewModel(@Nullable ChartData viewModel);

  @Nullable
  public ChartData getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return (ChartItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ChartItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_item, null, false, bindingComponent);
  }

  @NonNull
  public static ChartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that already holds the chart_item layout.
    return (ChartItemBinding)bind(bindingComponent, view, R.layout.chart_item);
  }
}
