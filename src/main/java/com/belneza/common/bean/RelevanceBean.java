/*
 * A serializable value object describing one related module of a record, set field by field and
 * read back through getters, with no logic of its own.
 */
package com.belneza.common.bean;

import java.io.Serializable;

/**
 * A module related to a record: its port, id, name, icon url, the field that links it, and how many
 * related records there are.
 */
public class RelevanceBean implements Serializable {
    /**
     * Every string field starts as "", so its getter returns empty text rather than null unless a
     * setter stores null.
     */
    private String moduleId = "";
    private String moduleInvefield = "";
    private String moduleName = "";
    private String modulePort = "";
    /**
     * An int with no initializer, so the related-record count reads 0 until setModuleRelNum is
     * called.
     */
    private int moduleRelNum;
    private String moduleUrl = "";

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleInvefield() {
        return moduleInvefield;
    }

    public void setModuleInvefield(String moduleInvefield) {
        this.moduleInvefield = moduleInvefield;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModulePort() {
        return modulePort;
    }

    public void setModulePort(String modulePort) {
        this.modulePort = modulePort;
    }

    public int getModuleRelNum() {
        return moduleRelNum;
    }

    public void setModuleRelNum(int moduleRelNum) {
        this.moduleRelNum = moduleRelNum;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }
}
