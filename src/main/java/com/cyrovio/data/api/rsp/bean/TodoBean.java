package com.cyrovio.data.api.rsp.bean;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.local.db.entity.Module;

import java.util.List;

public class TodoBean {
    /**
     * Filled from "datas"; urgency stays 0 when absent.
     */
    @SerializedName("datas")
    public List<Todo> todos;
    public int urgency;
    public List<Module> modules;
}
