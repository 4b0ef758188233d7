/*
 * Gives callers a typed handle on list_empty by inflating the layout or by binding an existing
 * view from it. It exposes no views and no variables, so the handle mostly matters for its root.
 * The inflate paths end in DataBindingUtil.inflate with R.layout.list_empty, and the bind paths
 * end in the inherited bind keyed by that id, using the default component when none is passed.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;

/**
 * Binding for list_empty, the row a list shows while it has no data. It has no views with ids
 * and no variables.
 */
public abstract class ListEmptyBinding extends ViewDataBinding {
  protected ListEmptyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // There are no views to keep; only the component, the root and the local field count go to the
    // base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return DataBindingUtil.<ListEmptyBinding>inflate(inflater, R.layout.list_empty, root, attachToRoot, component);
  }

  @Nullable
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attaching: the caller adds the returned root itself.
    return DataBindingUtil.<ListEmptyBinding>inflate(inflater, R.layout.list_empty, null, false, component);
  }

  @NonNull
  public static ListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks the binding class built for view; the cast relies on it being a
    // ListEmptyBinding.
    return (ListEmptyBinding)bind(component, view, R.layout.list_empty);
  }
}
