/*
 * Gives typed access to the fragment_following layout: its RecyclerView and a DynamicViewModel
 * variable. Every inflate and bind helper ends in DataBindingUtil with
 * R.layout.fragment_following, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). FragmentFollowingBindingImpl supplies setViewModel and
 * the binding work, so callers inflate or bind first and then set the view model to fill the list.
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
import com.cyrovio.ui.dynamic.DynamicViewModel;

/**
 * Binding for fragment_following: the list of follow-up groups, filled from the DynamicViewModel
 * follow list.
 */
public abstract class FragmentFollowingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * In this code only the subclass's setViewModel writes it, and that write also schedules a
   * rebind.
   */
  @Bindable
  protected DynamicViewModel mViewModel;

  protected FragmentFollowingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is accepted and
   * leads to a null list being passed to the list binding.
   */
  public abstract void setViewModel(@Nullable DynamicViewModel viewModel);

  @Nullable
  public DynamicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return DataBindingUtil.<FragmentFollowingBinding>inflate(inflater, R.layout.fragment_following, root, attachToRoot, component);
  }

  @Nullable
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated view gets no layout parameters from a container and
    // stays detached.
    return DataBindingUtil.<FragmentFollowingBinding>inflate(inflater, R.layout.fragment_following, null, false, component);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentFollowingBinding)bind(component, view, R.layout.fragment_following);
  }
}
