/*
 * Stores one operation of a module in the operation table. moduleId ties it to a module's id, and
 * type tells head operations from list operations.
 */
package com.cyrovio.data.local.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 模块的操作，随登录返回的模块一起下发。
 */
@Entity(tableName = "operation")
public class Operation {

    /**
     * On insert Room treats 0 as unset, so SQLite assigns a new id to each operation whose id is
     * left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 所属模块
     */
    private String moduleId;

    /**
     * 0：头部操作，1：列表操作
     */
    private int type;

    /**
     * 操作标识，如 create、update、delete
     */
    private String identif;

    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIdentif() {
        return identif;
    }

    public void setIdentif(String identif) {
        this.identif = identif;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
