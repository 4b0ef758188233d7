/*
 * xUtils DbUtils entity for the Pre_Warning table, with title and content columns named after its
 * fields and the row id from EntityBase.
 */
package com.belneza.database;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 预警消息实体类
 */
@Table(name = "Pre_Warning")
public class Pre_Warning extends EntityBase {

    @Column(column = "title")
    public String title;
    @Column(column = "content")
    public String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
