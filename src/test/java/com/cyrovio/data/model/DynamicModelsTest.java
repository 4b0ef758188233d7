/*
 * Feeds DynamicServiceImpl canned JSON in place of network calls and checks how it shapes approval
 * progress and field history. Setup routes RxJava's io scheduler and Android's main-thread
 * scheduler to trampoline, so blockingGet completes on the test thread. It then builds a dynamic
 * proxy for DynamicApi that parses the current reply string and writes it into the service's
 * private api field. Each test sets reply before calling the service, and tearDown resets both
 * scheduler hooks.
 */
package com.cyrovio.data.model;

import com.cyrovio.data.service.dynamic.DynamicApi;
import com.cyrovio.data.service.dynamic.DynamicServiceImpl;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.retrofit2.RetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The record's history tabs: approval rounds become the current group plus earlier groups, each
 * closed by its last step; field changes become one time line per time with a sentence per real
 * change.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicModelsTest {

    /**
     * The proxy parses this string on every call, so each test sets it before calling the service.
     */
    private String reply;
    private DynamicServiceImpl service;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs scheduled work on the calling thread, so anything the service schedules
        // on io or main finishes before blockingGet returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        service = new DynamicServiceImpl();
        Object api = Proxy.newProxyInstance(DynamicApi.class.getClassLoader(), new Class<?>[]{DynamicApi.class},
                (proxy, method, args) -> {
                    // Only loadApprovalProgress is parsed with an array as data; every other
                    // method is parsed with a JSON object as data.
                    boolean array = method.getName().equals("loadApprovalProgress");
                    return Single.just(new Gson().fromJson(reply, array
                            ? new TypeToken<QcResponse<JsonArray>>() {
                    }.getType() : new TypeToken<QcResponse<JsonObject>>() {
                    }.getType()));
                });
        // api is declared on RetrofitService, which the service is an instance of, so the field is
        // looked up there and made accessible before the proxy is written into it.
        Field field = RetrofitService.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(service, api);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds one approval step as JSON, with the approver's name, a status number and the
     * operation.
     */
    private static String step(String name, int status, String operation) {
        return "{\"approverName\":\"" + name + "\",\"approvalStatus\":" + status + ",\"operation\":\"" + operation + "\"}";
    }

    @Test
    public void approvalRoundsSplitIntoCurrentAndHistory() {
        // The reply holds two rounds, keyed a2 and a1, and the first in the array becomes current.
        // Its last step, an agree with status 2, gives the round its status and reason. The a1
        // round, closed by a reject with status 3, becomes the only history entry.
        reply = "{\"code\":200,\"data\":[{\"a2\":[" + step("李娜", 1, "submit") + "," + step("王强", 2, "agree") + "]},"
                + "{\"a1\":[" + step("李娜", 1, "submit") + "," + step("赵敏", 3, "reject") + "]}]}";
        ApprovalProgress progress = service.loadApprovalProgress("r1").blockingGet();
        assertEquals(2, progress.current.items.size());
        assertEquals(2, progress.current.status);
        assertEquals("agree", progress.current.reason);
        // In a two-step round, the first step draws a connecting line and the last does not.
        assertTrue(progress.current.items.get(0).showLine);
        assertFalse(progress.current.items.get(1).showLine);
        assertEquals(1, progress.history.size());
        assertEquals(3, progress.history.get(0).status);
    }

    @Test
    public void fieldChangesBecomeSentencesPerTime() {
        // One date holds three changes at the same time: 电话 really changes from 1 to 2, 地址 goes
        // from empty to empty, and 名称 stays 甲. Only the real change becomes a sentence, so one
        // sentence is expected.
        reply = "{\"code\":200,\"data\":{\"2019-03-05\":["
                + "{\"time\":\"10:00\",\"handler\":\"李娜\",\"fieldShowName\":\"电话\",\"fieldVal\":\"1\",\"nfieldVal\":\"2\"},"
                + "{\"time\":\"10:00\",\"handler\":\"李娜\",\"fieldShowName\":\"地址\",\"fieldVal\":\"\",\"nfieldVal\":\"\"},"
                + "{\"time\":\"10:00\",\"handler\":\"李娜\",\"fieldShowName\":\"名称\",\"fieldVal\":\"甲\",\"nfieldVal\":\"甲\"}]}}";
        List<DateLine> lines = service.loadHistory("r1").blockingGet();
        assertEquals(1, lines.size());
        assertEquals("2019-03-05", lines.get(0).date);
        TimeLine line = lines.get(0).timeLines.get(0);
        assertEquals("10:00", line.time);
        assertEquals(1, line.contents.size());
        // The sentence joins the handler, the field name, the old value and the new value with the
        // words 将, 由 and 变更为.
        assertEquals("李娜 将 电话 由 1 变更为 2", line.contents.get(0).toString());
        // The date's only time line draws no line below it.
        assertFalse(line.showLine);
    }
}
