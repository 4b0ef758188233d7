package com.cyrovio.ui.home.todo;

import com.cyrovio.data.api.rsp.model.todo.Todo;

public interface TodoPresenter {

    void onTodoClick(Todo todo);
}
