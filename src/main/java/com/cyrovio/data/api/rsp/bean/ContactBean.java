package com.cyrovio.data.api.rsp.bean;

/**
 * One customer or contact of sys_getcustsbycontact and sys_getconsbycust. Has no fields, so Gson ignores every key of the response.
 */
public class ContactBean {
}
