/*
 * Gives typed access to the fragment_list layout: its RecyclerView and a ModuleViewModel variable,
 * while the surrounding refresh layout is kept by the subclass. Every inflate and bind helper ends
 * in DataBindingUtil with R.layout.fragment_list, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind, then set the view model so the
 * list fills and pulls reach it.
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
 * Binding for fragment_list: a pull-to-refresh layout around the record list. The list is filled
 * from the ModuleViewModel data list, and a pull asks the view model to refresh.
 */
public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * In this code only the subclass's setViewModel writes it; the refresh callback reads it at the
   * moment of each pull.
   */
  @Bindable
  protected ModuleViewModel mViewModel;

  protected FragmentListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; with null, pulls do
   * nothing and the list gets null.
   */
  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  @Nullable
  public ModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return DataBindingUtil.<FragmentListBinding>inflate(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }

  @Nullable
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated view gets no layout parameters from a container and
    // stays detached.
    return DataBindingUtil.<FragmentListBinding>inflate(inflater, R.layout.fragment_list, null, false, component);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentListBinding)bind(component, view, R.layout.fragment_list);
  }
}
