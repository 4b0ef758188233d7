/*
 * Caches one template as a row. The key is the primary key, so at most one row exists per key, and
 * content holds the template text.
 */
package com.cyrovio.data.local.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 模块的列表或详情模板，id 为 IPort 给出的模板 key，content 为模板 JSON。
 */
@Entity(tableName = "template")
public class Template {

    @PrimaryKey
    @NonNull
    private String id;

    private String content;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
