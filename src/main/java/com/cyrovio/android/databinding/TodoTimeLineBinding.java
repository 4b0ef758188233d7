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
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.ui.home.todo.TodoPresenter;

public abstract class TodoTimeLineBinding extends ViewDataBinding {

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView module;

  @NonNull
  public final TextView time;

  @NonNull
  public final View timeDot;

  @NonNull
  public final View timeLine;

  @NonNull
  public final TextView title;

  /**
   * Receives row clicks in the subclass; it is read at click time, not when bindings run.
   */
  @Bindable
  protected TodoPresenter mPresenter;

  /**
   * May be null; the subclass unboxes it with safeUnbox, which turns null into 0.
   */
  @Bindable
  protected Integer mTodoView;

  /**
   * Source of the row texts and of the show-line and show-time flags; may be null.
   */
  @Bindable
  protected Todo mViewModel;

  /**
   * Views arrive already located and cast by the caller, in the parameter order given here.
   */
  protected TodoTimeLineBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView content, TextView module, TextView time, View timeDot,
      View timeLine, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.module = module;
    this.time = time;
    this.timeDot = timeDot;
    this.timeLine = timeLine;
    this.title = title;
  }

  public abstract void setPresenter(@Nullable TodoPresenter presenter);

  public abstract void setTodoView(@Nullable Integer todoView);

  public abstract void setViewModel(@Nullable Todo viewModel);

  @Nullable
  public Todo getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Integer getTodoView() {
    return mTodoView;
  }

  @Nullable
  public TodoPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static TodoTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (TodoTimeLineBinding) DataBindingUtil.<TodoTimeLineBinding>inflate(inflater, R.layout.todo_time_line, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static TodoTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment.
    return (TodoTimeLineBinding) DataBindingUtil.<TodoTimeLineBinding>inflate(inflater, R.layout.todo_time_line, null, false, bindingComponent);
  }

  @NonNull
  public static TodoTimeLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodoTimeLineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (TodoTimeLineBinding)bind(bindingComponent, view, R.layout.todo_time_line);
  }
}
