package com.cyrovio.data.service.todo;

import com.cyrovio.data.api.req.system.HomeTimerShaftReq;
import com.cyrovio.data.api.rsp.bean.TodoBean;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.TodoBox;
import com.cyrovio.reactivex.SingleMap;
import com.cyrovio.retrofit2.RetrofitService;
import com.cyrovio.utils.DateUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TodoServiceImpl extends RetrofitService<TodoApi> implements TodoService {

    private static final int DAY_TYPE = 3;
    private static final int MONTH_TYPE = 2;
    private static final int YEAR_TYPE = 1;

    @Inject
    public TodoServiceImpl() {
    }

    /**
     * @return 接口定义类
     */
    @Override
    protected Class<TodoApi> apiClass() {
        return TodoApi.class;
    }

    public Single<TodoBean> loadTodo() {
        HomeTimerShaftReq req = new HomeTimerShaftReq(MONTH_TYPE, "2018-09");
        return scheduler(api.loadTodo(req)
                .map(SingleMap.create(req.getCommand())));
    }

    @Override
    public Single<TodoBox> loadDayTodo(String date) {
        return loadTodo(new HomeTimerShaftReq(DAY_TYPE, date));
    }

    @Override
    public Single<TodoBox> loadMonthTodo(String date) {
        return loadTodo(new HomeTimerShaftReq(MONTH_TYPE, date));
    }

    @Override
    public Single<TodoBox> loadYearTodo(String date) {
        return loadTodo(new HomeTimerShaftReq(YEAR_TYPE, date));
    }

    private Single<TodoBox> loadTodo(HomeTimerShaftReq req) {
        return scheduler(api.loadTodo(req)
                .map(SingleMap.create(req.getCommand()))
                .map(bean -> {
                            TodoBox box = new TodoBox();
                            if (bean.todos != null && !bean.todos.isEmpty()) {
                                if (bean.modules != null && !bean.modules.isEmpty()) {
                                    Map<String, String> moduleMap = new HashMap<>(bean.modules.size());
                                    for (Module module : bean.modules) {
                                        moduleMap.put(module.getPort(), module.getName());
                                    }
                                    for (Todo todo : bean.todos) {
                                        // Parses the remind string into millis, which both the
                                        // sort and getKeys rely on; a moduleType with no matching
                                        // port gets a null module name.
                                        todo.setMillis(DateUtil.fromYmdHm(todo.getRemind()).getTimeInMillis());
                                        todo.setModuleName(moduleMap.get(todo.getModuleType()));
                                    }
                                    Collections.sort(bean.todos, (o1, o2) -> {
                                        if (o1.getMillis() > o2.getMillis()) {
                                            return 1;
                                        } else if (o1.getMillis() < o2.getMillis()) {
                                            return -1;
                                        }
                                        return 0;
                                    });
                                    Map<String, List<Todo>> todoMap = new HashMap<>();
                                    for (Todo todo : bean.todos) {
                                        String[] keys = getKeys(todo.getMillis(), req.type);
                                        if (keys == null) {
                                            break;
                                        }
                                        for (String key : keys) {
                                            List<Todo> dayTodoList = todoMap.get(key);
                                            if (dayTodoList == null) {
                                                dayTodoList = new ArrayList<>();
                                                todoMap.put(key, dayTodoList);
                                            }
                                            dayTodoList.add(todo);
                                        }
                                    }
                                    // The box holds the same sorted list and module list the bean
                                    // carried, not copies.
                                    box.todoList = bean.todos;
                                    box.todoListMap = todoMap;
                                    box.moduleList = bean.modules;
                                }
                            }
                            return box;
                        }
                ));
    }

    private String[] getKeys(long millis, int type) {
        if (type == MONTH_TYPE) {
            return new String[]{DateUtil.getYmd(millis)};
        } else if (type == YEAR_TYPE) {
            return new String[]{DateUtil.getYm(millis), DateUtil.getYmd(millis)};
        }
        return null;
    }
}
