package com.cyrovio.retrofit2.converter;

import com.cyrovio.android.R;
import com.cyrovio.data.api.req.system.LoginReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.LoginBean;
import com.cyrovio.data.service.login.LoginApi;
import com.cyrovio.host.Host;
import com.cyrovio.okhttp.HttpLogger;
import com.cyrovio.okhttp.OkHttpDelegate;
import com.cyrovio.retrofit2.RetrofitDelegate;
import com.cyrovio.stub.server.CrmServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The newer screens' wire: the request object goes out as JSON in the signed form field, and the
 * Base64/gzip reply comes back as a typed QcResponse, success and refusal alike.
 */
@RunWith(RobolectricTestRunner.class)
public class Base64ConverterTest {

    @BeforeClass
    public static void server() {
        CrmServer.startOnce();
    }

    private static LoginApi api() {
        return new RetrofitDelegate(new OkHttpDelegate(new HttpLogger()), Host.app().getString(R.string.host))
                .getRetrofit().create(LoginApi.class);
    }

    @Test
    public void loginReplyIsReadIntoTypedBean() {
        QcResponse<LoginBean> rsp = api().login(new LoginReq("lina", "123456")).blockingGet();
        assertEquals(200, rsp.getCode());
        assertFalse(rsp.getData().getSessionId().isEmpty());
        assertNotNull(rsp.getData().getUserInfo());
    }

    @Test
    public void refusalKeepsCodeAndChineseMessage() {
        QcResponse<LoginBean> rsp = api().login(new LoginReq("张三", "wrong")).blockingGet();
        assertNotEquals(200, rsp.getCode());
        assertFalse(rsp.getMessage().isEmpty());
        assertFalse(rsp.getMessage(), rsp.getMessage().contains("签名"));
    }
}
