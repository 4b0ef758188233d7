/*
 * Abstract binding for fragment_details that exposes the app bar, the segment column, the floating
 * action button and the related module RecyclerView. It holds a DetailsViewModel slot that a
 * generated subclass fills and observes. Every inflate path ends in DataBindingUtil.inflate with
 * R.layout.fragment_details, using the default component when none is passed. bind casts the base
 * bind result for that layout.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovio.android.R;
import com.cyrovio.ui.module.detail.DetailsViewModel;

/**
 * Binding for fragment_details: an app bar holding the grid of related modules, the column of
 * form segments and the action button. The grid is filled from the valid related modules.
 */
public abstract class FragmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appLayout;

  @NonNull
  public final LinearLayout detailsSegment;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * This is the only view that the subclass's executeBindings updates.
   */
  @NonNull
  public final RecyclerView relatedList;

  /**
   * Set by the subclass's setViewModel. getViewModel returns it unchanged, and it is null until a
   * model is set.
   */
  @Bindable
  protected DetailsViewModel mViewModel;

  /**
   * The subclass passes the views in this order from its slot array. _localFieldCount sets how
   * many observable slots the base class keeps.
   */
  protected FragmentDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appLayout, LinearLayout detailsSegment,
      FloatingActionButton fab, RecyclerView relatedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLayout = appLayout;
    this.detailsSegment = detailsSegment;
    this.fab = fab;
    this.relatedList = relatedList;
  }

  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

  @Nullable
  public DetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentDetailsBinding>inflate(inflater, R.layout.fragment_details, root, attachToRoot, component);
  }

  /**
   * Builds the layout with no parent and without attaching, so the caller adds the root to a
   * container.
   */
  @Nullable
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentDetailsBinding>inflate(inflater, R.layout.fragment_details, null, false, component);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * R.layout.fragment_details tells the base bind which binding to build, and the cast relies on
   * that.
   */
  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentDetailsBinding)bind(component, view, R.layout.fragment_details);
  }
}
