/*
 * Gives typed access to the bottom_sheet_menu layout and holds its two bound values: a Permission
 * shown by the menu entry and the DetailsMenuPresenter that handles it. The layout exposes no
 * views as fields, so the constructor only passes the root up. The concrete subclass implements
 * both setters and reacts to clicks. All inflate and bind factories resolve through
 * DataBindingUtil with the bottom_sheet_menu layout id, using the default binding component when
 * none is given.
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

import com.cyrovio.android.R;
import com.cyrovio.data.api.rsp.model.details.Permission;
import com.cyrovio.ui.module.detail.DetailsMenuPresenter;

public abstract class BottomSheetMenuBinding extends ViewDataBinding {
  @Bindable
  protected Permission mViewModel;

  /**
   * The subclass reads this at click time rather than at bind time, so a new presenter takes
   * effect on the next click.
   */
  @Bindable
  protected DetailsMenuPresenter mPresenter;

  protected BottomSheetMenuBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable Permission viewModel);

  @Nullable
  public Permission getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable DetailsMenuPresenter presenter);

  @Nullable
  public DetailsMenuPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (BottomSheetMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bottom_sheet_menu, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Creates the view with no parent and unattached; the caller attaches the root.
    return (BottomSheetMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bottom_sheet_menu, null, false, bindingComponent);
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view inflated from bottom_sheet_menu.
    return (BottomSheetMenuBinding)bind(bindingComponent, view, R.layout.bottom_sheet_menu);
  }
}
