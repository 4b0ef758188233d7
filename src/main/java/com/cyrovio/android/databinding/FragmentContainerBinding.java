/*
 * Declares the typed binding for R.layout.fragment_container: four final view fields and no
 * variable or observable slot, so only the views are exposed. The static inflate and bind
 * overloads create instances through DataBindingUtil with the given or the default
 * DataBindingComponent. Overloads without a parent inflate with a null root and attachToRoot
 * false.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrovio.android.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  /**
   * container is a FrameLayout, so it can serve as a host for child views.
   */
  @NonNull
 public final FrameLayout container;
  @NonNull
 public final CoordinatorLayout generalCoordinator;
  @NonNull
 public final TabLayout tab;
  @NonNull
 public final Toolbar toolbar;

  /**
   * The four views arrive already located from the inflated layout; _localFieldCount is passed on
   * to ViewDataBinding unchanged.
   */
  protected FragmentContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, CoordinatorLayout generalCoordinator,
      TabLayout tab, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.generalCoordinator = generalCoordinator;
    this.tab = tab;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // fragment_container. With attachToRoot true, the inflated view is added to root.
    return ((FragmentContainerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_container, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the view comes back detached and the caller must
    // attach it.
    return ((FragmentContainerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_container, null, false, bindingComponent));
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_container for the cast to hold.
    return (FragmentContainerBinding)bind(bindingComponent, view, R.layout.fragment_container);
  }
}
