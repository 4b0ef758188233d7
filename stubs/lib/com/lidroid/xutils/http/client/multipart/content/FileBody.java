/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: a file part of
 * a MultipartEntity. It hands on to Apache httpmime's FileBody (served), which streams the file.
 */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file) {
        super(file);
    }
}
