/*
 * Gives typed access to the chart_item_edit layout, exposing a check box, a container frame, an
 * image and a name label. It holds three bound values: the row's ChartData, the ChartListPresenter
 * and the row position. The subclass that implements the three setters decides how those values
 * reach the views; this class stores them for the getters. Instances come from the inflate or bind
 * factories, which hand the chart_item_edit layout id to DataBindingUtil and use the default
 * binding component unless one is given.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.api.rsp.model.chart.ChartData;
import com.cyrovio.ui.home.chart.ChartListPresenter;

public abstract class ChartItemEditBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @Bindable
  protected ChartData mViewModel;

  @Bindable
  protected ChartListPresenter mPresenter;

  /**
   * Held boxed, so it is null until a position is set; callers that unbox it must check first.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Each view argument is stored in a final field and stays the same for the life of the binding.
   */
  protected ChartItemEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, FrameLayout container, ImageView image, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.image = image;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable ChartData viewModel);

  @Nullable
  public ChartData getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable ChartListPresenter presenter);

  @Nullable
  public ChartListPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ChartItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ChartItemEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_item_edit, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ChartItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching; the caller adds the root view.
    return (ChartItemEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_item_edit, null, false, bindingComponent);
  }

  @NonNull
  public static ChartItemEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartItemEditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already holds the chart_item_edit layout.
    return (ChartItemEditBinding)bind(bindingComponent, view, R.layout.chart_item_edit);
  }
}
