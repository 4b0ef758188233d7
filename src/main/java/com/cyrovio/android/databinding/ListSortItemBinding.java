/*
 * Declares the typed handle on list_sort_item: the check image and the name text as final fields,
 * plus two bindable inputs, a ListSort view model and a SortListPresenter. Their setters are
 * abstract, so the subclass implements them and each set can mark the binding dirty. Callers
 * inflate or bind through the static factories, which resolve R.layout.list_sort_item with the
 * default component unless one is passed.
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
import com.cyrovio.ui.module.list.SortListPresenter;
import com.cyrovio.ui.module.list.model.ListSort;

/**
 * Binding for list_sort_item, one sort option: its name and a check mark shown while it is the
 * chosen one. A tap on the row goes to the SortListPresenter.
 */
public abstract class ListSortItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  /**
   * Read by getViewModel; writes should go through the subclass setter, since that setter also
   * flags the rebind.
   */
  @Bindable
  protected ListSort mViewModel;

  /**
   * The implementation's click handler reads this field when the row is tapped, not when it is
   * bound.
   */
  @Bindable
  protected SortListPresenter mPresenter;

  protected ListSortItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView check, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.name = name;
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind after storing the
   * value; a null model leaves the name empty and hides the check.
   */
  public abstract void setViewModel(@Nullable ListSort viewModel);

  @Nullable
  public ListSort getViewModel() {
    return mViewModel;
  }

  /**
   * With a null presenter, taps on the row do nothing.
   */
  public abstract void setPresenter(@Nullable SortListPresenter presenter);

  @Nullable
  public SortListPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ListSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return DataBindingUtil.<ListSortItemBinding>inflate(inflater, R.layout.list_sort_item, root, attachToRoot, component);
  }

  @Nullable
  public static ListSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the caller sets the layout params when adding the row.
    return DataBindingUtil.<ListSortItemBinding>inflate(inflater, R.layout.list_sort_item, null, false, component);
  }

  @NonNull
  public static ListSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSortItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks which binding class is built for view; the cast relies on that class
    // extending this one.
    return (ListSortItemBinding)bind(component, view, R.layout.list_sort_item);
  }
}
