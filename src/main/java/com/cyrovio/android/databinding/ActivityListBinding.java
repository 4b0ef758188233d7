/*
 * Declares the views of activity_list and the view model slot, and offers the static ways to
 * obtain a binding. The inflate overloads pass R.layout.activity_list to DataBindingUtil, which
 * builds the concrete subclass. The bind overloads wrap a tree that is already inflated. Overloads
 * without a component use DataBindingUtil's default component, and the two-argument inflate
 * creates the tree with no parent. Subclasses supply setViewModel; getViewModel returns the
 * protected field.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.ui.module.list.ModuleViewModel;

/**
 * Binding for activity_list: a toolbar, a bar with the sort and filter buttons, and the container
 * that holds the record list page. The ModuleViewModel variable is not read by any expression.
 */
public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView sort;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ModuleViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0 because nothing here is observed.
   */
  protected ActivityListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, TextView filter, TextView sort,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.filter = filter;
    this.sort = sort;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  @Nullable
  public ModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return DataBindingUtil.<ActivityListBinding>inflate(inflater, R.layout.activity_list, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the returned root is detached, with no parent layout parameters
    // applied.
    return DataBindingUtil.<ActivityListBinding>inflate(inflater, R.layout.activity_list, null, false, component);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view's tree was inflated from activity_list.
    return (ActivityListBinding)bind(component, view, R.layout.activity_list);
  }
}
