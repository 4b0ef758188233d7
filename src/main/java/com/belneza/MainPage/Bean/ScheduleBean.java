/*
 * Holds one schedule entry on the home page: its module type, subject, content, day and time, plus
 * a reminder and a status that can be set. Every field starts as "", so a getter returns null only
 * after a setter has passed null.
 */
package com.belneza.MainPage.Bean;

/**
 * One schedule entry on the home page: its module, subject, content, day and time.
 */
public class ScheduleBean {
    /**
     * The empty-string defaults let callers append or compare these values without a null check on
     * an entry that was never filled.
     */
    private String id = "";
    private String moduleType = "";
    private String subject = "";
    private String content = "";
    private String day = "";
    private String time = "";
    /**
     * remind and status are only written through their setters; no getter for them is shown.
     */
    private String remind = "";
    private String status = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
