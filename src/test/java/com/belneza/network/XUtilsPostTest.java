package com.belneza.network;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belneza.tools.Base64;
import com.cyrovio.host.Host;
import com.cyrovio.legacy.R;
import com.cyrovio.stub.server.CrmServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The legacy wire: a request is the form field data=json signed with Authorization md5(json), a
 * reply is Base64 of gzipped JSON, and XUtilsPost hands code 200 replies to the caller's handler
 * (with the module type added) while code 1001 sends the user to login instead.
 */
@RunWith(RobolectricTestRunner.class)
public class XUtilsPostTest {

    @BeforeClass
    public static void server() {
        CrmServer.startOnce();
    }

    @Test
    public void signatureIsLowerHexMd5OfUtf8Text() throws Exception {
        String json = "{\"requestcommand\":\"sys_gettime\",\"name\":\"张三\"}";
        byte[] digest = MessageDigest.getInstance("MD5").digest(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), EncryptUtil.md5(json));
    }

    @Test
    public void replyTextIsBase64OfGzippedJson() throws Exception {
        String json = "{\"code\":\"200\",\"message\":\"成功\"}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String wire = android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.DEFAULT);
        assertEquals(json, Base64.ungzipbase(Base64.decode(wire)));
        assertNull(Base64.ungzipbase(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void successReplyReachesHandlerWithModuleType() throws Exception {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        JSONObject request = new JSONObject().put("requestcommand", "sys_gettime").put("note", "时间");
        new XUtilsPost(Host.app().getString(R.string.apiurllink), request, Host.app(), handler, "", "bh_customer");
        waitFor(got);
        assertEquals(2, got.get(0).what);
        JSONObject reply = new JSONObject(got.get(0).obj.toString());
        assertEquals("200", reply.getString("code"));
        assertTrue(reply.getLong("data") > 0);
        assertEquals("bh_customer", reply.getString("myModuleType"));
    }

    @Test
    public void sessionLossSendsUserToLoginAndSkipsHandler() throws Exception {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        JSONObject request = new JSONObject().put("requestcommand", "sys_getowner").put("userId", "nobody");
        new XUtilsPost(Host.app().getString(R.string.apiurllink), request, Host.app(), handler, "");
        Intent next = Host.nextStarted(10_000);
        assertNotNull("login opened", next);
        assertEquals("com.cyrovio.login.Action", next.getAction());
        ResolveInfo login = Host.app().getPackageManager().resolveActivity(next, 0);
        assertNotNull("an activity answers com.cyrovio.login.Action", login);
        assertEquals("com.cyrovio.ui.login.LoginActivity", login.activityInfo.name);
        Host.pump(200);
        assertTrue(got.isEmpty());
    }

    @Test
    public void netToolSendsSignedInUserAndCallerPairs() throws Exception {
        Host.app().getSharedPreferences("baihui_tempdata", android.content.Context.MODE_PRIVATE).edit()
                .putString("userid", "u2").commit();
        List<JSONObject> got = new ArrayList<>();
        new NetTool(got::add, "user_persinfo", "note", "资料");
        long end = System.currentTimeMillis() + 10_000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertEquals("200", got.get(0).getString("code"));
        assertEquals("u2", got.get(0).getJSONObject("data").getString("userId"));
    }

    private static void waitFor(List<Message> got) {
        long end = System.currentTimeMillis() + 10_000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertTrue("reply within 10 s", !got.isEmpty());
    }
}
