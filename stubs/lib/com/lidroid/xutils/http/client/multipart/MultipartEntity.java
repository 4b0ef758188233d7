/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: a
 * multipart/form-data request body. It hands on to Apache httpmime's MultipartEntity (served),
 * which writes the parts; HttpUtils sends it as a RequestParams body entity.
 */
package com.lidroid.xutils.http.client.multipart;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity() {
        super();
    }
}
