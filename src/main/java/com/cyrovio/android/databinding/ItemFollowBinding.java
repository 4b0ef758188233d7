/*
 * Exposes typed handles to the four views of the item_follow layout and holds the two variables
 * that drive it, a TimeShaft view model and a FollowUpPresenter. Callers get an instance through
 * the static inflate or bind methods. These pass the item_follow layout id to DataBindingUtil, and
 * the overloads without a component use the library default. The subclass in the same package
 * fills the view fields and implements the setters that schedule a rebind.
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
import com.cyrovio.data.model.TimeShaft;
import com.cyrovio.ui.dynamic.FollowUpPresenter;

public abstract class ItemFollowBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final TextView module;

  @NonNull
  public final TextView time;

  /**
   * Written by setViewModel, which also schedules a rebind; assigning the field any other way
   * would not refresh the views.
   */
  @Bindable
  protected TimeShaft mViewModel;

  @Bindable
  protected FollowUpPresenter mPresenter;

  /**
   * The views arrive already located in the inflated hierarchy; the parent constructor receives
   * the root and the number of observed local fields.
   */
  protected ItemFollowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView content, View line, TextView module, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.line = line;
    this.module = module;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable TimeShaft viewModel);

  @Nullable
  public TimeShaft getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable FollowUpPresenter presenter);

  @Nullable
  public FollowUpPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated root is added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemFollowBinding>inflate(inflater, R.layout.item_follow, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no container to size it
   * against.
   */
  @Nullable
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemFollowBinding>inflate(inflater, R.layout.item_follow, null, false, component);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated; the cast holds because the layout id passed is
   * item_follow.
   */
  @NonNull
  public static ItemFollowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemFollowBinding)bind(component, view, R.layout.item_follow);
  }
}
