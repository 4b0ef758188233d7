/*
 * Declares the typed handle on region_item: the check image and the name text as final fields,
 * plus two bindable inputs, a Region entity and a RegionPresenter. Both inputs are set through
 * abstract setters that the subclass implements. Callers inflate or bind through the static
 * factories, which resolve R.layout.region_item with the default component unless one is passed.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.local.db.entity.Region;
import com.cyrovio.ui.region.RegionPresenter;

/**
 * Binding for region_item, one region: its name and a check mark shown while it is the picked
 * one. A tap on the row goes to the RegionPresenter.
 */
public abstract class RegionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  @Bindable
  protected Region mViewModel;

  @Bindable
  protected RegionPresenter mPresenter;

  /**
   * The concrete subclass passes in views it has already located; _localFieldCount is how many
   * observable slots it watches.
   */
  protected RegionItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView check, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.name = name;
  }

  /**
   * Abstract, so how a new region reaches the name and the check is decided by the subclass.
   */
  public abstract void setViewModel(@Nullable Region viewModel);

  @Nullable
  public Region getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable RegionPresenter presenter);

  @Nullable
  public RegionPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return DataBindingUtil.<RegionItemBinding>inflate(inflater, R.layout.region_item, root, attachToRoot, component);
  }

  @Nullable
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching: the caller adds the row where it belongs.
    return DataBindingUtil.<RegionItemBinding>inflate(inflater, R.layout.region_item, null, false, component);
  }

  @NonNull
  public static RegionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks which binding class is built for view; the cast relies on that class
    // extending RegionItemBinding.
    return (RegionItemBinding)bind(component, view, R.layout.region_item);
  }
}
