/*
 * Declares the typed binding for R.layout.fragment_chart, with its six views as final fields and a
 * ChartViewModel variable. The static inflate and bind overloads create instances through
 * DataBindingUtil with the given or the default DataBindingComponent, and the subclass supplies
 * setViewModel and the binding logic.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.ui.home.chart.ChartViewModel;

public abstract class FragmentChartBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this field and getViewModel reads it; it is null until a
   * view model is set.
   */
  @Bindable
  protected ChartViewModel mViewModel;

  @NonNull
 public final TextView chartText;
  @NonNull
 public final ImageView dropMenu;
  @NonNull
 public final RecyclerView list;
  @NonNull
 public final TextView todoText;
  @NonNull
 public final ImageView topBg;
  @NonNull
 public final Guideline verticalEnterLine;

  protected FragmentChartBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView chartText, ImageView dropMenu, RecyclerView list,
      TextView todoText, ImageView topBg, Guideline verticalEnterLine) {
    // The six views are stored as given; the subclass passes them from its mapBindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartText = chartText;
    this.dropMenu = dropMenu;
    this.list = list;
    this.todoText = todoText;
    this.topBg = topBg;
    this.verticalEnterLine = verticalEnterLine;
  }

  public abstract void setViewModel(@Nullable ChartViewModel ViewModel);

  @Nullable
  public ChartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // fragment_chart.
    return ((FragmentChartBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_chart, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the view comes back detached and the caller must
    // add it to a parent.
    return ((FragmentChartBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_chart, null, false, bindingComponent));
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_chart for the cast to hold.
    return (FragmentChartBinding)bind(bindingComponent, view, R.layout.fragment_chart);
  }
}
