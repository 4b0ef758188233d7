package com.belneza.common.bean;

/**
 * One entry of a list screen's view selector: the view's id and name.
 */
public class ViewSelectBean {
    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
