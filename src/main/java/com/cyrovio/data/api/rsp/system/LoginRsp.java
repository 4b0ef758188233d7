/*
 * Response type whose payload is a LoginBean, adding nothing to QcResponse.
 */
package com.cyrovio.data.api.rsp.system;

import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.LoginBean;

public class LoginRsp extends QcResponse<LoginBean> {
}
