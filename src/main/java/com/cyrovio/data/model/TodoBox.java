package com.cyrovio.data.model;

import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.local.db.entity.Module;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TodoBox {
    /**
     * Both defaults are immutable and empty; moduleList stays null until set.
     */
    public List<Todo> todoList = Collections.emptyList();
    public List<Module> moduleList;

    public Map<String, List<Todo>> todoListMap = Collections.emptyMap();
}
