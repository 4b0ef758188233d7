package com.cyrovio.ui.home.todo;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.open.zy.calendar.Utils;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.TodoBox;
import com.cyrovio.data.service.todo.TodoService;
import com.cyrovio.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;

public class TodoViewModel extends BaseViewModel {
    @Inject
    TodoService todoService;

    /**
     * Year boxes keyed by the year number as a string; filled only by completed year requests and
     * never removed.
     */
    private Map<String, TodoBox> yearMap = new HashMap<>();
    /**
     * Month boxes keyed by DateUtil.getYm; written by month preloads, month loads and day loads.
     */
    private Map<String, TodoBox> monthMap = new HashMap<>();
    /**
     * Holds the last list built by buildTodoList; a null or empty source list is published as is.
     */
    private MutableLiveData<List<Todo>> todoData = new MutableLiveData<>();
    /**
     * Modules keyed by Module.getPort, merged from every received box; a later module with the
     * same port replaces the earlier one.
     */
    private Map<String, Module> moduleMap = new HashMap<>();

    @Inject
    public TodoViewModel() {
    }

    public MutableLiveData<List<Todo>> getTodoData() {
        return todoData;
    }


    public void preLoadYearTodo(Calendar startCal, Calendar endCal) {
    }

    /**
     * 预加载待办
     *
     * @param calendar
     */
    public void preLoadMonthTodo(Calendar calendar) {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String yyyyMM = DateUtil.getYm(calendar.getTimeInMillis());

        // Reuses findMonthTodoBox, so a month already covered by a cached year is not fetched
        // again, even when that month has no to-dos.
        TodoBox todoBox = findMonthTodoBox(year, yyyyMM);
        if (todoBox != null) {
            return;
        }

        // Only a finished response is cached, so a second call made while this request is pending
        // sends its own request.
        todoService.loadMonthTodo(yyyyMM).subscribe(new SingleLoadingObserver<TodoBox>(this) {
            @Override
            public void onSuccess(TodoBox todoBox) {
                super.onSuccess(todoBox);
                monthMap.put(yyyyMM, todoBox);
                preLoadTodoNotify(todoBox);
                saveModuleToMap(todoBox);
            }
        });
    }

    /**
     * 预加载待办
     *
     * @param calendar
     */
    public void preLoadYearTodo(Calendar calendar) {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Only yearMap is consulted; cached months never stand in for a whole year.
        TodoBox todoBox = yearMap.get(year);
        if (todoBox != null) {
            return;
        }
        todoService.loadYearTodo(year).subscribe(new SingleLoadingObserver<TodoBox>(this) {
            @Override
            public void onSuccess(TodoBox todoBox) {
                super.onSuccess(todoBox);
                yearMap.put(year, todoBox);
                preLoadTodoNotify(todoBox);
                saveModuleToMap(todoBox);
            }
        });
    }

    /**
     * Raises PRE_LOAD_TODO only when the box holds at least one to-do, so empty preloads stay
     * silent.
     */
    private void preLoadTodoNotify(TodoBox todoBox) {
        if (todoBox == null || todoBox.todoList == null || todoBox.todoList.size() <= 0) {
            return;
        }
        setNavigate(Navigate.create(ActionEnum.PRE_LOAD_TODO));
    }


    public void loadYearTodo(Calendar calendar) {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        TodoBox todoBox = yearMap.get(year);
        if (todoBox != null) {
            // Type 2 groups rows by calendar day, not by time of day.
            buildTodoList(todoBox.todoList, 2);
            return;
        }
        // Same request as preLoadYearTodo, but the result is also published through buildTodoList.
        todoService.loadYearTodo(year).subscribe(new SingleLoadingObserver<TodoBox>(this) {
            @Override
            public void onSuccess(TodoBox todoBox) {
                super.onSuccess(todoBox);
                yearMap.put(year, todoBox);
                buildTodoList(todoBox.todoList, 2);
                saveModuleToMap(todoBox);
            }
        });
    }


    @Nullable
    private TodoBox findMonthTodoBox(String year, String yyyyMM) {
        TodoBox todoBox = monthMap.get(yyyyMM);
        if (todoBox != null) {
            return todoBox;
        }
        TodoBox yearBox = yearMap.get(year);
        if (yearBox == null) {
            return null;
        }
        List<Todo> todo = yearBox.todoListMap.get(yyyyMM);
        if (todo == null) {
            todo = Collections.emptyList();
        }
        TodoBox resultBox = new TodoBox();
        resultBox.todoList = todo;
        return resultBox;
    }

    public void loadMonthTodo(Calendar calendar) {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String yyyyMM = DateUtil.getYm(calendar.getTimeInMillis());
        TodoBox todoBox = findMonthTodoBox(year, yyyyMM);
        if (todoBox != null) {
            buildTodoList(todoBox.todoList, 1);
            return;
        }

        todoService.loadMonthTodo(yyyyMM).subscribe(new SingleLoadingObserver<TodoBox>(this) {
            @Override
            public void onSuccess(TodoBox todoBox) {
                super.onSuccess(todoBox);
                monthMap.put(yyyyMM, todoBox);
                buildTodoList(todoBox.todoList, 1);
                saveModuleToMap(todoBox);
            }
        });
    }

    /**
     * Looks up the day key in a cached year box first and falls back to the month box only when
     * the year is not cached, so a cached year wins even if a month box also exists. A box missing
     * the day key still gives an empty list, so any cached year or month answers each of its days
     * without a request.
     */
    @Nullable
    private TodoBox findDayTodoBox(String year, String yyyyMM, String yyyyMMDD) {
        TodoBox yearBox = yearMap.get(year);
        if (yearBox == null) {
            yearBox = monthMap.get(yyyyMM);
            if (yearBox == null) {
                return null;
            }
        }
        List<Todo> todo = yearBox.todoListMap.get(yyyyMMDD);
        if (todo == null) {
            todo = Collections.emptyList();
        }
        TodoBox resultBox = new TodoBox();
        resultBox.todoList = todo;
        return resultBox;
    }

    /**
     * 加載待办
     *
     * @param calendar
     */
    public void loadDayTodo(Calendar calendar) {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String yyyyMM = DateUtil.getYm(calendar.getTimeInMillis());
        String yyyyMMDD = DateUtil.getYmd(calendar.getTimeInMillis());
        TodoBox todoBox = findDayTodoBox(year, yyyyMM, yyyyMMDD);
        if (todoBox != null) {
            buildTodoList(todoBox.todoList, 0);
            return;
        }

        // A day miss fetches its whole month, caches it and then takes that day's slice, so other
        // days of the same month are then answered from monthMap.
        todoService.loadMonthTodo(yyyyMM).subscribe(new SingleLoadingObserver<TodoBox>(this) {
            @Override
            public void onSuccess(TodoBox todoBox) {
                super.onSuccess(todoBox);
                monthMap.put(yyyyMM, todoBox);

                List<Todo> todoList = todoBox.todoListMap.get(yyyyMMDD);
                if (todoList == null) {
                    todoList = Collections.emptyList();
                }

                buildTodoList(todoList, 0);
                saveModuleToMap(todoBox);
            }
        });
    }

    public boolean findTodo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        Utils.trimToMidnight(calendar);
        calendar.set(Calendar.YEAR, year);
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        if (day > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }

        boolean hasTodo = false;
        String key;
        if (day > 0) {
            key = DateUtil.getYmd(calendar.getTimeInMillis());
        } else if (month >= 0) {
            key = DateUtil.getYm(calendar.getTimeInMillis());
        } else {
            key = String.valueOf(year);
        }

        if (month < 0) {
            TodoBox todoBox = yearMap.get(key);
            if (todoBox != null && todoBox.todoList != null && todoBox.todoList.size() > 0) {
                hasTodo = true;
            }
        }
        if (day < 0) {
            TodoBox todoBox = monthMap.get(key);
            if (todoBox != null && todoBox.todoList != null && todoBox.todoList.size() > 0) {
                hasTodo = true;
            }
        }

        // Falls back to the per-period lists inside each cached box and stops at the first
        // non-empty match.
        if (!hasTodo) {
            for (TodoBox todoBox : yearMap.values()) {
                List<Todo> todoList = todoBox.todoListMap.get(key);
                if (todoList != null && todoList.size() > 0) {
                    hasTodo = true;
                    break;
                }
            }
        }

        if (!hasTodo) {
            for (TodoBox todoBox : monthMap.values()) {
                List<Todo> todoList = todoBox.todoListMap.get(key);
                if (todoList != null && todoList.size() > 0) {
                    hasTodo = true;
                    break;
                }
            }
        }
        return hasTodo;
    }

    /**
     * Returns null until a box carrying a module for this port has been received.
     */
    public Module getModduleByType(String portType) {
        return moduleMap.get(portType);
    }

    /**
     * 构建待办列表
     *
     * @param todoList
     * @param type     0,日期列表，1、月，2、年
     */
    private void buildTodoList(List<Todo> todoList, int type) {
        // A null or empty list is published unchanged, so observers must accept null.
        if (todoList == null || todoList.isEmpty()) {
            todoData.setValue(todoList);
            return;
        }

        List<Todo> data = new ArrayList<>(todoList.size());
        Todo first = todoList.get(0);
        // first tracks the previous row, which gets a line when the next row joins its time group.
        first.setShowLine(false);
        first.setShowTime(true);
        data.add(first);

        // calPre holds the time of the row that last showed a label, so a run is compared against
        // its head, not its neighbour. Example: rows at 09:30, 09:30 and 09:45 in a day list (type
        // 0) show times on rows one and three, with a line under row one. A month list shows one
        // label on row one and lines under rows one and two.
        Calendar calPre = Calendar.getInstance();
        calPre.setTimeInMillis(first.getMillis());
        Calendar calNext = Calendar.getInstance();
        calNext.setTimeInMillis(first.getMillis());
        for (int i = 1; i < todoList.size(); i++) {
            Todo todo = todoList.get(i);
            todo.setShowLine(false);

            calNext.setTimeInMillis(todo.getMillis());
            if (isSaveTime(calPre, calNext, type)) {
                todo.setShowTime(false);
                first.setShowLine(true);
            } else {
                todo.setShowTime(true);
                calPre.setTimeInMillis(todo.getMillis());
            }
            data.add(todo);

            first = todo;
        }

        // The final row never gets a line.
        data.get(data.size() - 1).setShowLine(false);
        // LiveData.setValue requires the main thread, so the service callbacks that reach here
        // must run on it.
        todoData.setValue(data);
    }

    /**
     * In the load callbacks this runs after buildTodoList, so observers notified by that setValue
     * cannot yet see this box's modules.
     */
    private void saveModuleToMap(TodoBox todoBox) {
        if (todoBox.moduleList == null || todoBox.moduleList.isEmpty()) {
            return;
        }
        for (Module module : todoBox.moduleList) {
            moduleMap.put(module.getPort(), module);
        }
    }

    /**
     * Decides whether two rows share one time label. The rows always need the same calendar day
     * via DateUtils.isSameDay, and for the day list (type 0) also the same hour and minute;
     * seconds are ignored.
     */
    private boolean isSaveTime(Calendar calPre, Calendar calNext, int type) {
        boolean isSameDay = DateUtils.isSameDay(calPre, calNext);
        if (!isSameDay) {
            return false;
        }
        if (type == 2 || type == 1) {
            return isSameDay;
        }
        return calPre.get(Calendar.HOUR_OF_DAY) == calNext.get(Calendar.HOUR_OF_DAY)
                && calPre.get(Calendar.MINUTE) == calNext.get(Calendar.MINUTE);
    }
}
