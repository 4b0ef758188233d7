/*
 * A plain holder for one chosen user, filled and read through its setters and getters; being
 * Serializable lets a whole Person be written into an Intent or Bundle extra.
 */
package com.belneza.common.bean;

import java.io.Serializable;

/**
 * A user chosen to share with or to act on a record: id, name, a flag and the permission given.
 */
public class Person implements Serializable {
    /**
     * The string fields start as "", so a fresh Person gives empty text rather than null until a
     * setter stores null.
     */
    private String id = "";
    private String name = "";
    private String flag = "";
    private String operationFlag = "";
    /**
     * Unlike the other string fields, permission has no initial value and reads as null until
     * setPermission is called.
     */
    private String permission;
    private String dataId = "";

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOperationFlag() {
        return operationFlag;
    }

    public void setOperationFlag(String operationFlag) {
        this.operationFlag = operationFlag;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
