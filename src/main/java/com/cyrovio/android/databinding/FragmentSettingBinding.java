/*
 * Abstract binding for the fragment_setting layout. It exposes three segment containers as fields,
 * holds a bindable SettingPresenter, and provides static inflate and bind factories. Setting the
 * presenter goes through the abstract setPresenter so a subclass can mark dirty state and notify
 * listeners; getPresenter just returns the protected field. Each factory overload supplies
 * DataBindingUtil's default component when none is given and casts the result to this type.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovio.android.R;
import com.cyrovio.ui.setting.SettingPresenter;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat segment1;

  @NonNull
  public final LinearLayout segment2;

  @NonNull
  public final LinearLayout segment3;

  /**
   * The presenter that the subclass's click handlers look up at click time; while it is null,
   * those clicks do nothing.
   */
  @Bindable
  protected SettingPresenter mPresenter;

  /**
   * The subclass passes bindings slots 5, 6 and 7 as segment1, segment2 and segment3, so the
   * parameter order must stay aligned with that mapping.
   */
  protected FragmentSettingBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayoutCompat segment1, LinearLayout segment2,
      LinearLayout segment3) {
    super(bindingComponent, root, localFieldCount);
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
  }

  public abstract void setPresenter(@Nullable SettingPresenter presenter);

  @Nullable
  public SettingPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if DataBindingUtil returns this type for R.layout.fragment_setting.
    return (FragmentSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: the caller must attach getRoot() to a parent.
    return (FragmentSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_setting, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view, which must come from fragment_setting or the cast throws.
    return (FragmentSettingBinding)bind(bindingComponent, view, R.layout.fragment_setting);
  }
}
