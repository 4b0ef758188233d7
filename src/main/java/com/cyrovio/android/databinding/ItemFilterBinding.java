/*
 * Abstract binding for the item_filter layout. It exposes a CheckBox and a name TextView and holds
 * a Filter.FilterValue view model that subclasses apply in setViewModel. The static inflate and
 * bind helpers build the concrete binding through DataBindingUtil, using either the default
 * DataBindingComponent or a supplied one.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.model.Filter;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView name;

  @Bindable
  protected Filter.FilterValue mViewModel;

  /**
   * The views arrive already found by the subclass and are stored once as final fields.
   */
  protected ItemFilterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable Filter.FilterValue ViewModel);

  @Nullable
  public Filter.FilterValue getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemFilterBinding>inflate(inflater, R.layout.item_filter, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the result is detached and has no parent layout parameters.
   */
  @Nullable
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemFilterBinding>inflate(inflater, R.layout.item_filter, null, false, bindingComponent);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_filter. The result is cast to this type.
   */
  @NonNull
  public static ItemFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFilterBinding)bind(bindingComponent, view, R.layout.item_filter);
  }
}
