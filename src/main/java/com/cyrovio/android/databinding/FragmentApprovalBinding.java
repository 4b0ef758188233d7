/*
 * Declares typed handles for the views of fragment_approval and a slot for the view model, and
 * leaves change tracking to a generated subclass that implements setViewModel. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.fragment_approval. Both bind overloads
 * cast the result of the base bind for that same layout. The shorter forms pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.ui.dynamic.DynamicViewModel;

/**
 * Binding for fragment_approval: the reason of the current approval, its steps, the earlier
 * approval rounds, and an empty hint shown while there is no approval.
 */
public abstract class FragmentApprovalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyWrap;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textHint;

  /**
   * Only the subclass's setViewModel writes this, and getViewModel returns it unchanged, so it
   * reads null until a model has been set.
   */
  @Bindable
  protected DynamicViewModel mViewModel;

  /**
   * The subclass finds the five views in the inflated tree and passes them here. _localFieldCount
   * tells the base class how many observable slots the subclass will register.
   */
  protected FragmentApprovalBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout emptyWrap, RecyclerView historyList,
      ImageView imageEmpty, RecyclerView list, TextView textHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyWrap = emptyWrap;
    this.historyList = historyList;
    this.imageEmpty = imageEmpty;
    this.list = list;
    this.textHint = textHint;
  }

  public abstract void setViewModel(@Nullable DynamicViewModel viewModel);

  @Nullable
  public DynamicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentApprovalBinding>inflate(inflater, R.layout.fragment_approval, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back detached and the caller
   * must add it to a container itself.
   */
  @Nullable
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentApprovalBinding>inflate(inflater, R.layout.fragment_approval, null, false, component);
  }

  @NonNull
  public static FragmentApprovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApprovalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here selects which binding the base bind builds, which is why the
    // result can be cast to this type.
    return (FragmentApprovalBinding)bind(component, view, R.layout.fragment_approval);
  }
}
