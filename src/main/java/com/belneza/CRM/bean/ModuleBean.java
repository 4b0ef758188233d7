/*
 * Mutable holder for one tile, filled either from module JSON or from a chart entry. Its strings
 * start as "", so fields that are never set read as empty.
 */
package com.belneza.CRM.bean;

/**
 * One module tile of the CRM page: port, id, name, icon url, colour index, and whether it is
 * chosen to show.
 */
public class ModuleBean {
    private String moduleId = "";
    private String moduleName = "";
    /**
     * The key for permission and choice checks. The CRM page gives its add tile the port
     * "setting".
     */
    private String modulePort = "";
    private String moduleUrl = "";
    /**
     * Callers set it to a position modulo 5, so it runs from 0 to 4.
     */
    private int num;
    /**
     * The ticked state in SelectCustModuleActivity. save keeps only rows where it is true.
     */
    private boolean cust;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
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

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCust() {
        return cust;
    }

    public void setCust(boolean cust) {
        this.cust = cust;
    }
}
