/*
 * Gives typed access to the views of the approval_item layout and holds the ApprovalItem it shows.
 * Callers get an instance from one of the inflate or bind factories. Each factory routes through
 * DataBindingUtil with the approval_item layout id and uses the default binding component when
 * none is passed. The concrete subclass fills the public view fields through the protected
 * constructor and implements setViewModel to push the model into them.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.model.ApprovalItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ApprovalItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Last value passed to setViewModel, read back by getViewModel and by the subclass when it
   * rebinds; null until a model is set.
   */
  @Bindable
  protected ApprovalItem mViewModel;

  /**
   * The seven view arguments are the matching views found under _root; each is stored once in a
   * final field and never reassigned.
   */
  protected ApprovalItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView content, TextView desc, ImageView downArrow, TextView status,
      TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.desc = desc;
    this.downArrow = downArrow;
    this.status = status;
    this.time = time;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ApprovalItem viewModel);

  @Nullable
  public ApprovalItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on R.layout.approval_item, the layout id that makes DataBindingUtil produce
    // this binding type.
    return (ApprovalItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.approval_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ApprovalItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.approval_item, null, false, bindingComponent);
  }

  @NonNull
  public static ApprovalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApprovalItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that already holds the approval_item layout instead of inflating a new one.
    return (ApprovalItemBinding)bind(bindingComponent, view, R.layout.approval_item);
  }
}
