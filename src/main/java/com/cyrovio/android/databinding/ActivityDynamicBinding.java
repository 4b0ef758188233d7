/*
 * Binding base for activity_dynamic. It exposes the tab layout, toolbar and view pager, and a
 * bindable DynamicViewModel that only a subclass sets. Each inflate and bind overload without a
 * component uses DataBindingUtil's default component, and all of them resolve the activity_dynamic
 * layout through DataBindingUtil or ViewDataBinding.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.ui.dynamic.DynamicViewModel;

/**
 * Binding for activity_dynamic: a toolbar, the tab row and the pager of the dynamic pages. The
 * DynamicViewModel variable is not read by any expression.
 */
public abstract class ActivityDynamicBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is.
   */
  @Bindable
  protected DynamicViewModel mViewModel;

  /**
   * The subclass maps the layout's views and passes them in; _localFieldCount is how many
   * observable fields it watches.
   */
  protected ActivityDynamicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout tab, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides how the model is stored and when a rebind is scheduled.
   */
  public abstract void setViewModel(@Nullable DynamicViewModel viewModel);

  @Nullable
  public DynamicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.<ActivityDynamicBinding>inflate(inflater, R.layout.activity_dynamic, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The view is inflated with no parent and not attached, so the caller adds the binding's root
    // view itself.
    return DataBindingUtil.<ActivityDynamicBinding>inflate(inflater, R.layout.activity_dynamic, null, false, component);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View view) {
    // Fills in the default component for binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view already inflated from activity_dynamic instead of inflating a new one.
    return (ActivityDynamicBinding)bind(component, view, R.layout.activity_dynamic);
  }
}
