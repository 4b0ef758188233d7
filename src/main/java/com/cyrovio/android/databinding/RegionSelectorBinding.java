/*
 * Base type for the region_selector layout binding: it exposes the layout's TabLayout and
 * ViewPager as fields and offers static factories to inflate or bind the layout. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * Every path ends in DataBindingUtil, which returns the concrete binding for
 * R.layout.region_selector.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;

/**
 * Binding for region_selector: the tab row of picked tiers over the pager of region pages. It
 * has no variables.
 */
public abstract class RegionSelectorBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from the mapped views; being final, it refers to the same view for the
   * binding's whole life.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is how many observables the binding can watch; the subclass passes 0.
   */
  protected RegionSelectorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout tab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static RegionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return DataBindingUtil.<RegionSelectorBinding>inflate(inflater, R.layout.region_selector, root, attachToRoot, component);
  }

  @Nullable
  public static RegionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view gets no layout params from a container and is not attached.
    return DataBindingUtil.<RegionSelectorBinding>inflate(inflater, R.layout.region_selector, null, false, component);
  }

  @NonNull
  public static RegionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated region_selector layout, since the binding is looked up
    // by that layout id.
    return (RegionSelectorBinding)bind(component, view, R.layout.region_selector);
  }
}
