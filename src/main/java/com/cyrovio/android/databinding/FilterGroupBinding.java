/*
 * Defines the abstract binding type for filter_group, which exposes the values RecyclerView as
 * list and holds a Filter view model. Static inflate and bind pass R.layout.filter_group to
 * DataBindingUtil to obtain the concrete binding, using the default component when none is given.
 * A caller inflates or binds, then calls setViewModel, which the subclass turns into a rebind.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.data.model.Filter;

/**
 * Binding for filter_group, one filter: its name over the list of its values.
 */
public abstract class FilterGroupBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped views, so holders can reach the
   * list without a lookup by id.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Written only by the subclass's setViewModel and returned as stored by getViewModel, null
   * included.
   */
  @Bindable
  protected Filter mViewModel;

  protected FilterGroupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable Filter viewModel);

  @Nullable
  public Filter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot follows LayoutInflater: true adds the group to root, while false uses root only
    // to build layout params.
    return DataBindingUtil.<FilterGroupBinding>inflate(inflater, R.layout.filter_group, root, attachToRoot, component);
  }

  @Nullable
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller adds
    // the view to a parent.
    return DataBindingUtil.<FilterGroupBinding>inflate(inflater, R.layout.filter_group, null, false, component);
  }

  @NonNull
  public static FilterGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated filter_group for the cast to hold.
    return (FilterGroupBinding)bind(component, view, R.layout.filter_group);
  }
}
