/*
 * Binds the segment_form layout to a typed object that exposes its card, container and title views
 * and holds one String view model. Every static inflate and bind overload either inflates
 * R.layout.segment_form through DataBindingUtil or attaches to a view already inflated from it.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies setViewModel, which stores the value that getViewModel returns.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.android.R;

public abstract class SegmentFormBinding extends ViewDataBinding {

  @NonNull
  public final CardView formCard;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView title;

  /**
   * Title text for the layout; the subclass's setViewModel writes it, and its executeBindings
   * reads it into the title view.
   */
  @Bindable
  protected String mViewModel;

  /**
   * The views arrive already located by the caller, and localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected SegmentFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CardView formCard, LinearLayout formContainer, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.formCard = formCard;
    this.formContainer = formContainer;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable String viewModel);

  @Nullable
  public String getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SegmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SegmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class registered for this layout
    // id.
    return (SegmentFormBinding) DataBindingUtil.<SegmentFormBinding>inflate(inflater, R.layout.segment_form, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static SegmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SegmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so parent layout params are not applied and the view is not
    // attached.
    return (SegmentFormBinding) DataBindingUtil.<SegmentFormBinding>inflate(inflater, R.layout.segment_form, null, false, bindingComponent);
  }

  @NonNull
  public static SegmentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SegmentFormBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind helper, so the view must come from the segment_form
    // layout.
    return (SegmentFormBinding)bind(bindingComponent, view, R.layout.segment_form);
  }
}
