package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.ui.home.todo.TodoViewModel;

public abstract class FragmentTodoBinding extends ViewDataBinding {

    @Bindable
    protected TodoViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and fixes how many observable slots the
     * subclass may register. The views arrive already cast from the bindings array and are stored
     * as given.
     */
    protected FragmentTodoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.constraint.ConstraintLayout calendarGroup
        , android.widget.TextView calendarSelector
        , android.widget.TextView chartText
        , android.widget.TextView dateSelector
        , android.support.v7.widget.RecyclerView list
        , com.open.zy.calendar.SingleCalendarGroup singleCalendar
        , android.widget.TextView todoText
        , android.widget.ImageView topBg
        , android.support.constraint.Guideline verticalEnterLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendarGroup = calendarGroup;
        this.calendarSelector = calendarSelector;
        this.chartText = chartText;
        this.dateSelector = dateSelector;
        this.list = list;
        this.singleCalendar = singleCalendar;
        this.todoText = todoText;
        this.topBg = topBg;
        this.verticalEnterLine = verticalEnterLine;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind. A null argument is
     * allowed.
     */
    public abstract void setViewModel(@Nullable com.cyrovio.ui.home.todo.TodoViewModel viewModel);

    @Nullable
    public TodoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final android.support.constraint.ConstraintLayout calendarGroup;
    @NonNull
    public final android.widget.TextView calendarSelector;
    @NonNull
    public final android.widget.TextView chartText;
    @NonNull
    public final android.widget.TextView dateSelector;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final com.open.zy.calendar.SingleCalendarGroup singleCalendar;
    @NonNull
    public final android.widget.TextView todoText;
    @NonNull
    public final android.widget.ImageView topBg;
    @NonNull
    public final android.support.constraint.Guideline verticalEnterLine;
    @NonNull
    public static FragmentTodoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root supplies layout params but the inflated view is not added
        // to it.
        return (FragmentTodoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovio.android.R.layout.fragment_todo, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentTodoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root view gets no parent layout params.
        return (FragmentTodoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovio.android.R.layout.fragment_todo, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentTodoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the fragment_todo layout id mapping to this binding type.
        return (FragmentTodoBinding)bind(bindingComponent, view, com.cyrovio.android.R.layout.fragment_todo);
    }
/* flag mapping
    flag 0 (0x1L): viewModel.getTodoData()
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
flag mapping end*/
}
