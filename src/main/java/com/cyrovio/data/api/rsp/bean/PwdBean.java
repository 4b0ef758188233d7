package com.cyrovio.data.api.rsp.bean;

/**
 * Reply of sys_updatepassword. Has no fields, so Gson ignores every key of the response.
 */
public class PwdBean {
}
