/*
 * Empty response type; it has no fields, so Gson sets nothing on it.
 */
package com.cyrovio.data.api.rsp.bean;

public class SignInBean {
}
