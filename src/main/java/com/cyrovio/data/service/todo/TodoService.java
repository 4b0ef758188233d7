package com.cyrovio.data.service.todo;

import com.cyrovio.data.model.TodoBox;

import io.reactivex.Single;

public interface TodoService {
    Single<TodoBox> loadDayTodo(String date);

    Single<TodoBox> loadMonthTodo(String date);

    Single<TodoBox> loadYearTodo(String date);
}
