package com.cyrovio.data.local.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 菜单：一组模块。id is given on the device (MenuHandler); id 0 is the short hand menu.
 */
@Entity(tableName = "menu")
public class Menu {

    @PrimaryKey
    private long id;

    private String name;

    /**
     * Sent by the server under "module"; not stored, the modules keep their menu id instead.
     */
    @Ignore
    @SerializedName("module")
    private List<Module> moduleList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Module> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<Module> moduleList) {
        this.moduleList = moduleList;
    }
}
