/*
 * Gives callers a typed handle on the list_bottom_view layout, either by inflating it or by
 * binding a view already inflated from it, and exposes the progress bar and text view as final
 * fields. The two inflate paths end in DataBindingUtil.inflate with R.layout.list_bottom_view, and
 * the bind paths end in the inherited bind keyed by the same id. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrovio.android.R;

/**
 * Binding for list_bottom_view, the last row of a list that loads more: a progress spinner and
 * a state text. It has no variables; the adapter sets both views.
 */
public abstract class ListBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  /**
   * The concrete subclass passes in views it has already located; _localFieldCount is how many
   * observable slots it watches.
   */
  protected ListBottomViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progress, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.text = text;
  }

  @NonNull
  public static ListBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new row is added to root; with false, root only supplies layout
    // params.
    return DataBindingUtil.<ListBottomViewBinding>inflate(inflater, R.layout.list_bottom_view, root, attachToRoot, component);
  }

  @Nullable
  public static ListBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the row's layout attributes are not turned into layout params
    // until the caller adds it somewhere.
    return DataBindingUtil.<ListBottomViewBinding>inflate(inflater, R.layout.list_bottom_view, null, false, component);
  }

  @NonNull
  public static ListBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListBottomViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks which binding class is built for view; the cast relies on that class
    // extending this one.
    return (ListBottomViewBinding)bind(component, view, R.layout.list_bottom_view);
  }
}
