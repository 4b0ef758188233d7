/*
 * Gives typed access to the fragment_filter layout: its RecyclerView and a ModuleViewModel
 * variable. Every inflate and bind helper ends in DataBindingUtil with R.layout.fragment_filter,
 * and the forms without a component pass DataBindingUtil.getDefaultComponent().
 * FragmentFilterBindingImpl supplies setViewModel and the binding work, so callers inflate or bind
 * first and then set the view model to fill the list.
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
import com.cyrovio.ui.module.list.ModuleViewModel;

/**
 * Binding for fragment_filter: the list of filter groups, filled from the ModuleViewModel filter
 * list.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * In this code only the subclass's setViewModel writes it, and that write also schedules a
   * rebind.
   */
  @Bindable
  protected ModuleViewModel mViewModel;

  protected FragmentFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is accepted and is
   * passed on as a null list to the list binding.
   */
  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  @Nullable
  public ModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return DataBindingUtil.<FragmentFilterBinding>inflate(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  @Nullable
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated view gets no layout parameters from a container and
    // stays detached.
    return DataBindingUtil.<FragmentFilterBinding>inflate(inflater, R.layout.fragment_filter, null, false, component);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated fragment_filter root view instead of inflating a new one.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
