/*
 * Abstract binding for fragment_related_module_loader that exposes five views as public final
 * fields: an empty-state ConstraintLayout with its image and text, and a pager with its indicator.
 * The type declares no bindable variables, so it has no setters or getters, and callers drive
 * these views directly. Static inflate and bind overloads supply DataBindingUtil's default
 * component when none is given and cast the result to this type. The subclass supplies the views
 * to the constructor after mapping the inflated layout.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.open.zy.libwidget.EnhancedWrapContentViewPager;
import com.open.zy.libwidget.viewpager.ViewPagerIndicator;
import com.cyrovio.android.R;

public abstract class FragmentRelatedModuleLoaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EnhancedWrapContentViewPager viewPager;

  /**
   * Only stores the views it is handed. The subclass passes them in a fixed order taken from its
   * slot array (3, 4, 2, 5, 1), so that order must match this parameter list.
   */
  protected FragmentRelatedModuleLoaderBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ConstraintLayout empty, AppCompatImageView imageView,
      ViewPagerIndicator indicator, TextView textView, EnhancedWrapContentViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.empty = empty;
    this.imageView = imageView;
    this.indicator = indicator;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRelatedModuleLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRelatedModuleLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters. The cast requires DataBindingUtil to return this type for the loader
    // layout.
    return (FragmentRelatedModuleLoaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_related_module_loader, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentRelatedModuleLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRelatedModuleLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and attachToRoot false: the returned root is detached and must be added to a
    // container by the caller.
    return (FragmentRelatedModuleLoaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_related_module_loader, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentRelatedModuleLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRelatedModuleLoaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view; a view from any other layout makes the cast throw.
    return (FragmentRelatedModuleLoaderBinding)bind(bindingComponent, view, R.layout.fragment_related_module_loader);
  }
}
