/*
 * Defines the abstract binding type for approval_history_item, which exposes the steps
 * RecyclerView as the public list field and holds an ApprovalGroup view model. Static inflate and
 * bind pass R.layout.approval_history_item to DataBindingUtil to obtain the concrete binding,
 * using the default component when none is given. The view model is set through the abstract
 * setViewModel, and the subclass turns that call into a rebind of the row.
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
import com.cyrovio.data.model.ApprovalGroup;

/**
 * Binding for approval_history_item, one earlier approval round: its reason line and the list of
 * its steps.
 */
public abstract class ApprovalHistoryItemBinding extends ViewDataBinding {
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
  protected ApprovalGroup mViewModel;

  protected ApprovalHistoryItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable ApprovalGroup viewModel);

  @Nullable
  public ApprovalGroup getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ApprovalHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApprovalHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot follows LayoutInflater: true adds the row to root, while false uses root only
    // to build layout params.
    return DataBindingUtil.<ApprovalHistoryItemBinding>inflate(inflater, R.layout.approval_history_item, root, attachToRoot, component);
  }

  @Nullable
  public static ApprovalHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApprovalHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the row's layout_ attributes produce no LayoutParams until the caller adds
    // it to a parent.
    return DataBindingUtil.<ApprovalHistoryItemBinding>inflate(inflater, R.layout.approval_history_item, null, false, component);
  }

  @NonNull
  public static ApprovalHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApprovalHistoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated approval_history_item for the cast to hold.
    return (ApprovalHistoryItemBinding)bind(component, view, R.layout.approval_history_item);
  }
}
