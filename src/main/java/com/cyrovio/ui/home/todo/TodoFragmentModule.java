package com.cyrovio.ui.home.todo;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class TodoFragmentModule implements FragmentModule<TodoFragment, TodoViewModel> {

    @Override
    @Provides
    @Lifecycle
    public TodoViewModel provideViewModel(TodoFragment target, TodoViewModel service) {
        return ViewModelUtil.provider(target, service).get(TodoViewModel.class);
    }
}
