/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: the headers and
 * the body entity (an Apache HttpEntity: url-encoded form fields, a string body or a
 * MultipartEntity) of a request that HttpUtils sends.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> headers = new ArrayList<>();
    HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }
}
