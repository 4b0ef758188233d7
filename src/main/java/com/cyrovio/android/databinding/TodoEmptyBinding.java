package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;

public abstract class TodoEmptyBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Stores views that the caller has already located; localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected TodoEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView imageView, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static TodoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Follows LayoutInflater rules: with attachToRoot true the view is added to root, and with
    // false root only supplies layout params.
    return (TodoEmptyBinding) DataBindingUtil.<TodoEmptyBinding>inflate(inflater, R.layout.todo_empty, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static TodoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so no parent layout params apply and nothing is attached.
    return (TodoEmptyBinding) DataBindingUtil.<TodoEmptyBinding>inflate(inflater, R.layout.todo_empty, null, false, bindingComponent);
  }

  @NonNull
  public static TodoEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoEmptyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (TodoEmptyBinding)bind(bindingComponent, view, R.layout.todo_empty);
  }
}
