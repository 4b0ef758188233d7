/*
 * Declares the typed binding for R.layout.fragment_changed_history, holding the DynamicViewModel
 * variable and the one RecyclerView field. The static inflate and bind methods create instances
 * through DataBindingUtil. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(), and overloads without a parent inflate with a null root
 * and attachToRoot false. The subclass supplies setViewModel and the binding logic.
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

public abstract class FragmentChangedHistoryBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this field and getViewModel reads it; it stays null until a
   * view model is set.
   */
  @Bindable
  protected DynamicViewModel mViewModel;

  @NonNull
 public final RecyclerView list;

  protected FragmentChangedHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    // _localFieldCount is the number of observable slots the subclass registers;
    // FragmentChangedHistoryBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable DynamicViewModel ViewModel);

  @Nullable
  public DynamicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChangedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // fragment_changed_history. With a root and attachToRoot true, the inflated view is added to
    // root.
    return ((FragmentChangedHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_changed_history, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static FragmentChangedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return ((FragmentChangedHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_changed_history, null, false, bindingComponent));
  }

  @NonNull
  public static FragmentChangedHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangedHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_changed_history for the cast to the binding type to hold.
    return (FragmentChangedHistoryBinding)bind(bindingComponent, view, R.layout.fragment_changed_history);
  }
}
