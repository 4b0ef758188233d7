/*
 * xUtils DbUtils entity for the Message table, storing title and content in columns of the same
 * names with the row id inherited from EntityBase; unlike the other message entities, it also has
 * getters.
 */
package com.belneza.database;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 系统消息实体类
 */
@Table(name = "Message")
public class Message extends EntityBase {

    @Column(column = "title")
    public String title;
    @Column(column = "content")
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
