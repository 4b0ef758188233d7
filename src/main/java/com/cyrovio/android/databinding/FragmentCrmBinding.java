/*
 * Abstract binding for fragment_crm that exposes the menu RecyclerView and the TabLayout and
 * stores a CrmViewModel for a generated subclass to observe. The inflate overloads route to
 * DataBindingUtil.inflate with R.layout.fragment_crm, and the shorter ones fill in the default
 * component. bind casts the base bind result for the same layout.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.ui.crm.CrmViewModel;

/**
 * Binding for fragment_crm: a tab row of menus over the menu list, which the layout fills from
 * the CrmViewModel menu list.
 */
public abstract class FragmentCrmBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TabLayout tab;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected CrmViewModel mViewModel;

  /**
   * Receives the views the subclass took from its slot array. _localFieldCount is the number of
   * observable fields the subclass may register.
   */
  protected FragmentCrmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TabLayout tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.tab = tab;
  }

  public abstract void setViewModel(@Nullable CrmViewModel viewModel);

  @Nullable
  public CrmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCrmBinding>inflate(inflater, R.layout.fragment_crm, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, so the returned root is not added to any
   * container.
   */
  @Nullable
  public static FragmentCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCrmBinding>inflate(inflater, R.layout.fragment_crm, null, false, component);
  }

  @NonNull
  public static FragmentCrmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing R.layout.fragment_crm makes the base bind build this layout's binding, which the cast
   * then relies on.
   */
  @NonNull
  public static FragmentCrmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentCrmBinding)bind(component, view, R.layout.fragment_crm);
  }
}
