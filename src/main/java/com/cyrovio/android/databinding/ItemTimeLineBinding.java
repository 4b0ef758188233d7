/*
 * Gives typed access to the item_time_line layout: content and time TextViews, a line View and a
 * TimeLine variable. The inflate and bind helpers all go through DataBindingUtil with
 * R.layout.item_time_line, the forms without a component using the default one;
 * ItemTimeLineBindingImpl sets the views from the TimeLine's fields whenever setViewModel is
 * called.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.model.TimeLine;

/**
 * Binding for item_time_line, one change entry: its time, the timeline line and the change
 * texts.
 */
public abstract class ItemTimeLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * Its visibility follows TimeLine.showLine: VISIBLE when set, GONE otherwise.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView time;

  /**
   * Set through setViewModel; the TimeLine's fields are not observed, so edits to it after binding
   * do not reach the views by themselves.
   */
  @Bindable
  protected TimeLine mViewModel;

  protected ItemTimeLineBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView content, View line, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.line = line;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable TimeLine viewModel);

  @Nullable
  public TimeLine getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return DataBindingUtil.<ItemTimeLineBinding>inflate(inflater, R.layout.item_time_line, root, attachToRoot, component);
  }

  @Nullable
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated view gets no layout parameters from a container and
    // stays detached.
    return DataBindingUtil.<ItemTimeLineBinding>inflate(inflater, R.layout.item_time_line, null, false, component);
  }

  @NonNull
  public static ItemTimeLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeLineBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemTimeLineBinding)bind(component, view, R.layout.item_time_line);
  }
}
