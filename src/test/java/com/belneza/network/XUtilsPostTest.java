/*
 * Sends one request through XUtilsPost to the stub CRM server and checks that a session-loss reply
 * starts the login screen and never reaches the caller's Handler. The server is started once for
 * the class, replies are collected through a main-looper Handler, and the test asserts both that
 * login was started and that the collected list stays empty.
 */
package com.belneza.network;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyrovio.host.Host;
import com.cyrovio.legacy.R;
import com.cyrovio.stub.server.CrmServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The legacy wire's rule that the jobs do not meet on their way: a code 1001 reply sends the user to
 * login instead of reaching the caller's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class XUtilsPostTest {

    @BeforeClass
    public static void server() {
        // startOnce lets every test in the class share the same stub server.
        CrmServer.startOnce();
    }


    @Test
    public void sessionLossSendsUserToLoginAndSkipsHandler() throws Exception {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the Looper recycles the original Message after
                // handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        // The test relies on the stub server answering a request for the unknown user "nobody"
        // with code 1001.
        JSONObject request = new JSONObject().put("requestcommand", "sys_getowner").put("userId", "nobody");
        // The constructor alone sends the request, and replies go to the handler above; no further
        // call is made.
        new XUtilsPost(Host.app().getString(R.string.apiurllink), request, Host.app(), handler, "");
        Intent next = Host.nextStarted(10_000);
        assertNotNull("login opened", next);
        assertEquals("com.cyrovio.login.Action", next.getAction());
        // Resolving the intent's action proves that an activity declared in the manifest answers
        // it, not just that an intent was sent.
        ResolveInfo login = Host.app().getPackageManager().resolveActivity(next, 0);
        assertNotNull("an activity answers com.cyrovio.login.Action", login);
        assertEquals("com.cyrovio.ui.login.LoginActivity", login.activityInfo.name);
        // Lets any messages already queued for the handler run before the list is checked.
        Host.pump(200);
        assertTrue(got.isEmpty());
    }
}
