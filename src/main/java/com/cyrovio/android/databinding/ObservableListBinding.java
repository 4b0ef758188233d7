/*
 * Declares the typed handle on observable_list: the RecyclerView as a final field and one bindable
 * input, an ObservableListModel, whose setter the subclass implements. The model's dataList() is
 * what feeds the list once it is bound. Callers inflate or bind through the static factories,
 * which resolve R.layout.observable_list with the default component unless one is passed.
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
import com.cyrovio.ui.base.ObservableListModel;

/**
 * Binding for observable_list: one list filled from the dataList() of any ObservableListModel.
 */
public abstract class ObservableListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Any ObservableListModel fits, so one layout can serve different screens whose models expose
   * dataList().
   */
  @Bindable
  protected ObservableListModel mViewModel;

  /**
   * The list is the only view the base class keeps.
   */
  protected ObservableListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Abstract so the implementation can flag the change and request a rebind; a null model passes a
   * null data list to the list.
   */
  public abstract void setViewModel(@Nullable ObservableListModel viewModel);

  @Nullable
  public ObservableListModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ObservableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ObservableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the list to root; false uses root only for layout params.
    return DataBindingUtil.<ObservableListBinding>inflate(inflater, R.layout.observable_list, root, attachToRoot, component);
  }

  @Nullable
  public static ObservableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ObservableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the caller adds and sizes the returned list itself.
    return DataBindingUtil.<ObservableListBinding>inflate(inflater, R.layout.observable_list, null, false, component);
  }

  @NonNull
  public static ObservableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ObservableListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks which binding class is built for view; the cast relies on that class
    // extending this one.
    return (ObservableListBinding)bind(component, view, R.layout.observable_list);
  }
}
