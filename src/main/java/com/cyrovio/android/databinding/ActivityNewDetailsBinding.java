/*
 * Declares the two views of activity_new_details and the view model slot, and offers the static
 * ways to obtain a binding. The inflate overloads pass R.layout.activity_new_details to
 * DataBindingUtil, which builds the concrete subclass. The bind overloads wrap a tree that is
 * already inflated. Overloads without a component use DataBindingUtil's default component, and the
 * two-argument inflate creates the tree with no parent. Subclasses supply setViewModel.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovio.android.R;
import com.cyrovio.ui.module.detail.DetailsViewModel;

/**
 * Binding for activity_new_details: a toolbar and the column that the form segments are added
 * to. The DetailsViewModel variable is not read by any expression.
 */
public abstract class ActivityNewDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailsSegment;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected DetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected ActivityNewDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout detailsSegment, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsSegment = detailsSegment;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

  @Nullable
  public DetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return DataBindingUtil.<ActivityNewDetailsBinding>inflate(inflater, R.layout.activity_new_details, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityNewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root is detached.
    return DataBindingUtil.<ActivityNewDetailsBinding>inflate(inflater, R.layout.activity_new_details, null, false, component);
  }

  @NonNull
  public static ActivityNewDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view's tree was inflated from activity_new_details.
    return (ActivityNewDetailsBinding)bind(component, view, R.layout.activity_new_details);
  }
}
