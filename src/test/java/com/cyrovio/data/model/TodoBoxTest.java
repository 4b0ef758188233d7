package com.cyrovio.data.model;

import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.TodoBean;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.service.todo.TodoApi;
import com.cyrovio.data.service.todo.TodoServiceImpl;
import com.cyrovio.retrofit2.RetrofitService;
import com.cyrovio.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How the home screen's to-dos are boxed: each to-do gets its reminder instant and its module's
 * name, and is filed, in reminder order, under the day key (and for a year also the month key)
 * that the calendar asks with.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoBoxTest {

    /**
     * Three to-dos listed out of reminder order: id 3 at 16:00 comes before id 1 at 09:30 on the
     * same day. The two modules are matched to to-dos by modulePort equal to moduleType, so
     * sorting and module-name lookup can both be checked.
     */
    private static final String REPLY = "{\"code\":200,\"data\":{\"datas\":["
            + "{\"id\":\"3\",\"subject\":\"c\",\"remind\":\"2019-03-05 16:00\",\"moduleType\":\"bh_visit\"},"
            + "{\"id\":\"1\",\"subject\":\"a\",\"remind\":\"2019-03-05 09:30\",\"moduleType\":\"bh_clue\"},"
            + "{\"id\":\"2\",\"subject\":\"b\",\"remind\":\"2019-04-01 08:00\",\"moduleType\":\"bh_visit\"}],"
            + "\"modules\":[{\"moduleId\":\"m1\",\"moduleName\":\"线索\",\"modulePort\":\"bh_clue\"},"
            + "{\"moduleId\":\"m2\",\"moduleName\":\"拜访\",\"modulePort\":\"bh_visit\"}]}}";

    /**
     * Request types the fake api received, in call order; each test reads only the first.
     */
    private final List<Integer> types = new ArrayList<>();
    private TodoServiceImpl service;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io and main-thread work on the calling thread, so blockingGet returns
        // the finished box without waiting on other threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        service = new TodoServiceImpl();
        // The field is private in RetrofitService, so it is opened by reflection before the fake
        // api is set on the service.
        Field api = RetrofitService.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(service, (TodoApi) req -> {
            types.add(req.type);
            QcResponse<TodoBean> rsp = new Gson().fromJson(REPLY, new TypeToken<QcResponse<TodoBean>>() {
            }.getType());
            return Single.just(rsp);
        });
    }

    @After
    public void tearDown() {
        // Without these resets, the trampoline handlers would stay in place for later tests in the
        // same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static List<String> ids(List<Todo> todos) {
        List<String> ids = new ArrayList<>();
        for (Todo todo : todos) {
            ids.add(todo.getId());
        }
        return ids;
    }

    @Test
    public void yearBoxFilesByMonthAndDayInReminderOrder() {
        TodoBox box = service.loadYearTodo("2019").blockingGet();
        // A year load sends request type 1; a month load sends type 2.
        assertEquals(1, (int) types.get(0));
        // Sorted by reminder: 03-05 09:30 (id 1), then 03-05 16:00 (id 3), then 04-01 08:00 (id
        // 2).
        assertEquals("1,3,2", String.join(",", ids(box.todoList)));
        assertEquals("1,3", String.join(",", ids(box.todoListMap.get("2019-03"))));
        assertEquals("1,3", String.join(",", ids(box.todoListMap.get("2019-03-05"))));
        assertEquals("2", String.join(",", ids(box.todoListMap.get("2019-04"))));
        Todo first = box.todoList.get(0);
        assertEquals("线索", first.getModuleName());
        assertEquals(DateUtil.fromYmdHm("2019-03-05 09:30").getTimeInMillis(), first.getMillis());
        assertEquals(2, box.moduleList.size());
    }

    @Test
    public void monthBoxFilesByDayOnly() {
        TodoBox box = service.loadMonthTodo("2019-03").blockingGet();
        assertEquals(2, (int) types.get(0));
        assertEquals("1,3", String.join(",", ids(box.todoListMap.get("2019-03-05"))));
        assertEquals("2", String.join(",", ids(box.todoListMap.get("2019-04-01"))));
        // A month box has no month key, only the two day keys, 2019-03-05 and 2019-04-01.
        assertNull(box.todoListMap.get("2019-03"));
        assertTrue(box.todoListMap.keySet().size() == 2);
    }
}
