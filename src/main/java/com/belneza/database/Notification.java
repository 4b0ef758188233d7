/*
 * Defines a notification record that xUtils maps to the "Notification" table. There are five text
 * columns: title, sender, time, content and valid time. Each column is a public field with a
 * matching getter and setter, and the id comes from EntityBase. toString lists the id and all five
 * fields for logging.
 */
package com.belneza.database;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 通知实体类
 */

@Table(name = "Notification")
public class Notification extends EntityBase {
    @Column(column = "noti_title")
    public String noti_title;
    @Column(column = "noti_fromuser")
    public String noti_fromuser;
    /**
     * The time is kept as a String column, so no date format is enforced here.
     */
    @Column(column = "noti_time")
    public String noti_time;
    @Column(column = "noti_content")
    public String noti_content;
    @Column(column = "noti_validtime")
    public String noti_validtime;

    public String getNoti_title() {
        return noti_title;
    }

    public void setNoti_title(String noti_title) {
        this.noti_title = noti_title;
    }

    public String getNoti_fromuser() {
        return noti_fromuser;
    }

    public void setNoti_fromuser(String noti_fromuser) {
        this.noti_fromuser = noti_fromuser;
    }

    public String getNoti_time() {
        return noti_time;
    }

    public void setNoti_time(String noti_time) {
        this.noti_time = noti_time;
    }

    public String getNoti_content() {
        return noti_content;
    }

    public void setNoti_content(String noti_content) {
        this.noti_content = noti_content;
    }

    public String getNoti_validtime() {
        return noti_validtime;
    }

    public void setNoti_validtime(String noti_validtime) {
        this.noti_validtime = noti_validtime;
    }

    @Override
    public String toString() {
        // Every value is read through its getter; noti_time is printed without quotes, while the
        // other text fields get single quotes.
        return "Notification{" +
                "id=" + getId() +
                ", noti_title='" + getNoti_title() + '\'' +
                ", noti_fromuser='" + getNoti_fromuser() + '\'' +
                ", noti_time=" + getNoti_time() +
                ", noti_content='" + getNoti_content() + '\'' +
                ", noti_validtime='" + getNoti_validtime() + '\'' +
                '}';
    }
}
