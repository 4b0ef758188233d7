/*
 * Abstract binding for the fragment_related_module layout. It exposes the layout's RecyclerView,
 * holds a bindable raw List as its view model, and offers static factories that inflate or bind
 * that layout through DataBindingUtil. Each factory overload either passes its arguments through
 * or fills in the default DataBindingComponent, then casts the result to this type. The list is
 * written only through the abstract setViewModel, which a subclass implements to mark bindings
 * dirty; getViewModel reads the protected field directly.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;

import java.util.List;

public abstract class FragmentRelatedModuleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView relatedList;

  /**
   * Raw List with no element type; it stays null until setViewModel stores a value, and
   * getViewModel hands it back unchanged.
   */
  @Bindable
  protected List mViewModel;

  protected FragmentRelatedModuleBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView relatedList) {
    super(bindingComponent, root, localFieldCount);
    this.relatedList = relatedList;
  }

  public abstract void setViewModel(@Nullable List viewModel);

  @Nullable
  public List getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRelatedModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed, and reuses
    // the four-argument overload so all paths share one cast.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRelatedModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if DataBindingUtil returns a binding of this type for
    // R.layout.fragment_related_module; any other result throws ClassCastException.
    return (FragmentRelatedModuleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_related_module, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentRelatedModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRelatedModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false yields a detached view, so the caller must add
    // getRoot() to a container itself.
    return (FragmentRelatedModuleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_related_module, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentRelatedModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRelatedModuleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view that is already inflated instead of creating one; the view must come from
    // fragment_related_module or the cast fails.
    return (FragmentRelatedModuleBinding)bind(bindingComponent, view, R.layout.fragment_related_module);
  }
}
