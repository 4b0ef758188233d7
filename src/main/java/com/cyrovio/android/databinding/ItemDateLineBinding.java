/*
 * Abstract binding for the item_date_line layout. It exposes its RecyclerView and title views and
 * holds a DateLine view model that subclasses apply in setViewModel. The static inflate and bind
 * helpers create the concrete binding through DataBindingUtil, either with the default
 * DataBindingComponent or with one the caller passes in.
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
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.model.DateLine;

public abstract class ItemDateLineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @Bindable
  protected DateLine mViewModel;

  /**
   * Receives views that the subclass has already located in the inflated tree, so the fields are
   * final and set once.
   */
  protected ItemDateLineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable DateLine ViewModel);

  @Nullable
  public DateLine getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot true also adds that
   * view to root.
   */
  @NonNull
  public static ItemDateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemDateLineBinding>inflate(inflater, R.layout.item_date_line, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the view gets no layout parameters from a
   * parent.
   */
  @Nullable
  public static ItemDateLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemDateLineBinding>inflate(inflater, R.layout.item_date_line, null, false, bindingComponent);
  }

  @NonNull
  public static ItemDateLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view that was inflated from item_date_line. The cast assumes the binding
   * found is for that layout.
   */
  @NonNull
  public static ItemDateLineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemDateLineBinding)bind(bindingComponent, view, R.layout.item_date_line);
  }
}
