/*
 * Abstract binding for fragment_crm_setting that holds the two RecyclerViews, the sort TextView
 * and the TabLayout, plus the CrmSettingViewModel slot that a generated subclass observes.
 * Inflation goes through DataBindingUtil.inflate with R.layout.fragment_crm_setting, and the
 * overloads without a component supply the default one. bind casts the base bind result for that
 * layout.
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
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.ui.crm.setting.CrmSettingViewModel;

/**
 * Binding for fragment_crm_setting: the title and grid of the short-hand modules, then a tab row
 * of menus over the menu list. Both lists are filled from the CrmSettingViewModel.
 */
public abstract class FragmentCrmSettingBinding extends ViewDataBinding {
  /**
   * list and shortList are separate views: the subclass binds the menu values to list and the
   * module values to shortList.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView shortList;

  @NonNull
  public final TextView shortModuleSort;

  @NonNull
  public final TabLayout tab;

  /**
   * Stored by the subclass's setViewModel and read back by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected CrmSettingViewModel mViewModel;

  /**
   * The subclass supplies the four views in this order from its slot array. _localFieldCount sizes
   * the observer slots the base class keeps.
   */
  protected FragmentCrmSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, RecyclerView shortList, TextView shortModuleSort,
      TabLayout tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.shortList = shortList;
    this.shortModuleSort = shortModuleSort;
    this.tab = tab;
  }

  public abstract void setViewModel(@Nullable CrmSettingViewModel viewModel);

  @Nullable
  public CrmSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCrmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCrmSettingBinding>inflate(inflater, R.layout.fragment_crm_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller must place the root
   * itself.
   */
  @Nullable
  public static FragmentCrmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCrmSettingBinding>inflate(inflater, R.layout.fragment_crm_setting, null, false, component);
  }

  @NonNull
  public static FragmentCrmSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id given here decides which binding the base bind builds, and the cast depends on
   * that.
   */
  @NonNull
  public static FragmentCrmSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentCrmSettingBinding)bind(component, view, R.layout.fragment_crm_setting);
  }
}
