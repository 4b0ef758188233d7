/*
 * Describes one module in three ways. Gson fills the server fields from their serialized names,
 * Room stores the module as a row of the module table, and the Parcelable methods carry it between
 * screens. menuId, index, order and checked are set on the device, while editable and the two
 * operation lists are kept out of the table. The parcel holds ten fields, which the Parcel
 * constructor reads in exactly the order writeToParcel writes them. headOpts and listOpts are not
 * among them, so a copy rebuilt from a parcel has both lists null.
 */
package com.cyrovio.data.local.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模块。The server sends moduleId, moduleName, modulePort, moduleUrl, moduleRelNum and the
 * operations; menuId, index, order and checked are kept on the device.
 */
@Entity(tableName = "module")
public class Module implements Parcelable {

    /**
     * Room requires a non-null primary key, so every module must have an id before it is inserted.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("moduleId")
    private String id;

    @SerializedName("moduleName")
    private String name;

    /**
     * 模块代码，如 bh_customer
     */
    @SerializedName("modulePort")
    private String port;

    @SerializedName("moduleUrl")
    private String iconUrl;

    /**
     * 关联记录数
     */
    @SerializedName("moduleRelNum")
    private int relNum;

    /**
     * 所属菜单
     */
    private long menuId;

    /**
     * 在全部模块中的顺序
     */
    private int index;

    /**
     * 在快捷菜单中的顺序
     */
    private int order;

    /**
     * 1：已加入快捷菜单，0：未加入
     */
    private int checked;

    /**
     * Not stored in the table, but carried in the parcel as one byte.
     */
    @Ignore
    private boolean editable;

    /**
     * 头部操作
     */
    @Ignore
    @SerializedName("headoperations")
    private List<Operation> headOpts;

    /**
     * 列表操作
     */
    @Ignore
    @SerializedName("listoperations")
    private List<Operation> listOpts;

    public Module() {
    }

    /**
     * Room ignores this constructor and builds rows through the no-argument one instead.
     */
    @Ignore
    protected Module(Parcel in) {
        id = in.readString();
        name = in.readString();
        port = in.readString();
        iconUrl = in.readString();
        relNum = in.readInt();
        menuId = in.readLong();
        index = in.readInt();
        order = in.readInt();
        checked = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        editable = in.readByte() != 0;
    }

    public static final Creator<Module> CREATOR = new Creator<Module>() {
        @Override
        public Module createFromParcel(Parcel in) {
            return new Module(in);
        }

        @Override
        public Module[] newArray(int size) {
            return new Module[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position, or
        // every later field is read into the wrong place.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(port);
        dest.writeString(iconUrl);
        dest.writeInt(relNum);
        dest.writeLong(menuId);
        dest.writeInt(index);
        dest.writeInt(order);
        dest.writeInt(checked);
        dest.writeByte((byte) (editable ? 1 : 0));
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getRelNum() {
        return relNum;
    }

    public void setRelNum(int relNum) {
        this.relNum = relNum;
    }

    /**
     * Gives relNum as text, e.g. 12 gives "12".
     */
    public String getRelNumString() {
        return String.valueOf(relNum);
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Only the value 1 counts as checked, so 0 or any other number reads as not in the shortcut
     * menu.
     */
    public boolean isChecked() {
        return checked == 1;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Neither list has a setter, so each holds only what Gson read, and stays null when the reply
     * had no such key.
     */
    public List<Operation> getHeadOpts() {
        return headOpts;
    }

    public List<Operation> getListOpts() {
        return listOpts;
    }
}
