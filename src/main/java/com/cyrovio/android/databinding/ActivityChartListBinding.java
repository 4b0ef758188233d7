/*
 * Binding base for activity_chart_list. It holds the list and toolbar views and the bindable view
 * model, and gives static inflate and bind entry points that all go through DataBindingUtil or
 * ViewDataBinding with the activity_chart_list layout. Without a component argument, each entry
 * point uses DataBindingUtil's default component. Setting the view model, and rebinding when it
 * changes, are left to ActivityChartListBindingImpl.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.ui.home.chart.ChartViewModel;

/**
 * Binding for activity_chart_list: a toolbar over the list of charts, which the layout fills
 * from the ChartViewModel data list.
 */
public abstract class ActivityChartListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by setViewModel in the subclass, and read back unchanged by getViewModel.
   */
  @Bindable
  protected ChartViewModel mViewModel;

  /**
   * The view references come from the subclass after it maps the layout's views; _localFieldCount
   * is the number of observable fields the subclass watches.
   */
  protected ActivityChartListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChartViewModel viewModel);

  @Nullable
  public ChartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, then delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return DataBindingUtil.<ActivityChartListBinding>inflate(inflater, R.layout.activity_chart_list, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityChartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view.
    return DataBindingUtil.<ActivityChartListBinding>inflate(inflater, R.layout.activity_chart_list, null, false, component);
  }

  @NonNull
  public static ActivityChartListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChartListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view already inflated from activity_chart_list instead of inflating a new one.
    return (ActivityChartListBinding)bind(component, view, R.layout.activity_chart_list);
  }
}
