/*
 * Gives typed access to the name TextView and the nested RecyclerView of the item_menu layout, and
 * holds the Menu being shown. The static inflate and bind methods all end in DataBindingUtil calls
 * with the item_menu layout id. The overloads without a component use the library default. The
 * subclass in the same package implements setViewModel and fills the view fields.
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
import com.cyrovio.data.local.db.entity.Menu;

public abstract class ItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  /**
   * Written through setViewModel so that changing it also schedules a rebind.
   */
  @Bindable
  protected Menu mViewModel;

  /**
   * list and name come from the inflated hierarchy; the int is the number of observed local
   * fields.
   */
  protected ItemMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable Menu viewModel);

  @Nullable
  public Menu getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout params.
    return DataBindingUtil.<ItemMenuBinding>inflate(inflater, R.layout.item_menu, root, attachToRoot, component);
  }

  @Nullable
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the returned root is detached.
    return DataBindingUtil.<ItemMenuBinding>inflate(inflater, R.layout.item_menu, null, false, component);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id given is item_menu.
    return (ItemMenuBinding)bind(component, view, R.layout.item_menu);
  }
}
