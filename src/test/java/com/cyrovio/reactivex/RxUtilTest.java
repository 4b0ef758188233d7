/*
 * Feeds QcResponse replies, parsed from JSON with Gson, through RxUtil.handleRspCode and the
 * SingleMap and SingleBooleanFlat operators. It then passes service errors to ErrorHandlerImpl,
 * whose logout service is replaced by a counting stub. CyrovioApp.USER_ID is the shared static
 * state that decides whether a session loss counts as signed in. It is reset after every test so a
 * signed-in state cannot leak into the next one.
 */
package com.cyrovio.reactivex;

import android.content.Intent;

import com.cyrovio.CyrovioApp;
import com.cyrovio.base.exception.ErrorHandlerImpl;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.host.Host;
import com.cyrovio.ui.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a reply's code decides what the newer screens see: 200 hands on the data, any other code
 * becomes a service error carrying the server's code and message, which the error handler shows;
 * 1001 while signed in also logs out and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    /**
     * Builds the JSON by string concatenation, so message and data must contain no quote or
     * backslash. The data field is always a JSON string.
     */
    private static QcResponse<String> reply(int code, String message, String data) {
        String json = "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":\"" + data + "\"}";
        return new Gson().fromJson(json, new TypeToken<QcResponse<String>>() {
        }.getType());
    }

    @After
    public void signOut() {
        CyrovioApp.USER_ID = null;
    }

    @Test
    public void successHandsOnTheData() throws Exception {
        // For a 200 reply handleRspCode returns null, meaning no error, and SingleMap unwraps the
        // reply to its data.
        assertNull(RxUtil.handleRspCode(reply(200, "ok", "x"), "cmd"));
        assertEquals("x", SingleMap.<String, QcResponse<String>>create("cmd").apply(reply(200, "ok", "x")));
        List<String> seen = new ArrayList<>();
        // SingleBooleanFlat hands the data to the consumer and then emits true.
        Single<Boolean> flat = Single.just(reply(200, "ok", "y"))
                .flatMap(SingleBooleanFlat.<String, QcResponse<String>>create("cmd", seen::add));
        assertTrue(flat.blockingGet());
        assertEquals("y", seen.get(0));
    }

    @Test
    public void otherCodesFailWithServerCodeAndMessage() {
        // A code other than 200 becomes an RxServiceException carrying the reply's own code and
        // message.
        Exception e = RxUtil.handleRspCode(reply(1002, "无权限", ""), "cmd");
        assertTrue(e instanceof RxServiceException);
        assertEquals(1002, ((RxServiceException) e).getCode());
        assertEquals("无权限", e.getMessage());
        List<String> seen = new ArrayList<>();
        // Success is mapped to null and any error to itself, so blockingGet returns the failure
        // instead of throwing. The consumer must stay uncalled on a 500 reply.
        Throwable failed = Single.just(reply(500, "出错", "z"))
                .flatMap(SingleBooleanFlat.<String, QcResponse<String>>create("cmd", seen::add))
                .map(ok -> (Throwable) null).onErrorReturn(t -> t).blockingGet();
        assertEquals(500, ((RxServiceException) failed).getCode());
        assertTrue(seen.isEmpty());
    }

    @Test
    public void sessionLossLogsOutAndOpensLoginOnlyWhenSignedIn() throws Exception {
        ErrorHandlerImpl handler = new ErrorHandlerImpl();
        int[] logouts = {0};
        // The handler's private logoutService is replaced by reflection with a stub that counts
        // its calls and emits true.
        java.lang.reflect.Field field = ErrorHandlerImpl.class.getDeclaredField("logoutService");
        field.setAccessible(true);
        field.set(handler, (com.cyrovio.data.service.logout.LogoutService) () -> Single.fromCallable(() -> ++logouts[0] > 0));

        // Signed out, a 1001 is still handled and its message toasted, but no screen is started.
        CyrovioApp.USER_ID = null;
        assertTrue(handler.handle(Host.app(), new RxServiceException(1001, "登录已失效")));
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(0));

        CyrovioApp.USER_ID = "u1";
        // Signed in, the same error calls logout exactly once and starts LoginActivity.
        assertTrue(handler.handle(Host.app(), new RxServiceException(1001, "登录已失效")));
        assertEquals(1, logouts[0]);
        Intent next = Host.nextStarted(1000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Any other code toasts a non-empty message even when the server's message is empty, and
        // starts nothing.
        assertTrue(handler.handle(Host.app(), new RxServiceException(1002, "")));
        assertFalse(ShadowToast.getTextOfLatestToast().toString().isEmpty());
        assertNull(Host.nextStarted(0));
    }
}
