/*
 * Gives typed access to four named views of the item_module layout, an icon, a container, an image
 * and a count label, and holds the Module and ModulePresenter that drive them. The inflate and
 * bind factories pass the item_module layout id to DataBindingUtil and use the library's default
 * component unless one is given. The subclass in the same package fills these fields and
 * implements both setters.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.ui.presenter.ModulePresenter;

public abstract class ItemModuleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView num;

  /**
   * Written by setViewModel, which also schedules the rebind that refreshes the views.
   */
  @Bindable
  protected Module mViewModel;

  /**
   * Bound views never read this field; the click handlers read it when a click arrives.
   */
  @Bindable
  protected ModulePresenter mPresenter;

  /**
   * The views are already located in the inflated hierarchy; the parent gets the root and the
   * number of observed local fields.
   */
  protected ItemModuleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, FrameLayout container, ImageView image, TextView num) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.container = container;
    this.image = image;
    this.num = num;
  }

  public abstract void setViewModel(@Nullable Module viewModel);

  @Nullable
  public Module getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable ModulePresenter presenter);

  @Nullable
  public ModulePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated root is added to root.
    return DataBindingUtil.<ItemModuleBinding>inflate(inflater, R.layout.item_module, root, attachToRoot, component);
  }

  @Nullable
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the returned root is detached.
    return DataBindingUtil.<ItemModuleBinding>inflate(inflater, R.layout.item_module, null, false, component);
  }

  @NonNull
  public static ItemModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id passed is item_module.
    return (ItemModuleBinding)bind(component, view, R.layout.item_module);
  }
}
