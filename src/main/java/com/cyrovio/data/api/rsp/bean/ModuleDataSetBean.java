package com.cyrovio.data.api.rsp.bean;

/**
 * One module of sys_getmodulenames. Has no fields, so Gson ignores every key of the response.
 */
public class ModuleDataSetBean {
}
