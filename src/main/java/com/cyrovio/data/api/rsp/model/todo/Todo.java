/*
 * Model of one reminder on a timeline. The server supplies id, subject, content, reminder time,
 * display time and module port. The client fills in moduleName, millis and the two display flags.
 * Only those client-filled fields have setters.
 */
package com.cyrovio.data.api.rsp.model.todo;

/**
 * 待办：时间轴上的一项提醒
 */
public class Todo {

    private String id;

    private String subject;

    private String content;

    /**
     * 提醒时间，yyyy-MM-dd HH:mm
     */
    private String remind;

    /**
     * 显示用的时间
     */
    private String time;

    /**
     * 所属模块的 port
     */
    private String moduleType;

    /**
     * Not sent by the server: the name of the module of moduleType.
     */
    private String moduleName;

    /**
     * Not sent by the server: remind in milliseconds.
     */
    private long millis;

    /**
     * This and showLine default to false until setShowTime or setShowLine sets them.
     */
    private boolean showTime;

    private boolean showLine;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getRemind() {
        return remind;
    }

    public String getTime() {
        return time;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public long getMillis() {
        return millis;
    }

    /**
     * Stored as given, with no parsing; it stays 0 until set.
     */
    public void setMillis(long millis) {
        this.millis = millis;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
