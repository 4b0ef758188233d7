/*
 * A region row that also travels as a Parcelable and backs a selection in the picker. The parcel
 * carries id, pid, name and hasChild. checked is built fresh for each object, so a copy read from
 * a parcel starts unchecked. Equality and hashing use only the id.
 */
package com.cyrovio.data.local.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * 区域（国家、省、市、区），pid 为上级区域 id。
 */
@Entity(tableName = "region")
public class Region implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;

    private String pid;

    private String name;

    /**
     * 是否有下级区域
     */
    private boolean hasChild;

    /**
     * Whether the region is picked in the selector; neither stored nor sent.
     */
    @Ignore
    public final transient ObservableBoolean checked = new ObservableBoolean(false);

    /**
     * Room builds rows through this constructor, since it ignores the Parcel one.
     */
    public Region() {
    }

    @Ignore
    protected Region(Parcel in) {
        id = in.readString();
        pid = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        hasChild = in.readByte() != 0;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, field by field.
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeByte((byte) (hasChild ? 1 : 0));
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Sets the observable, so callbacks registered on checked run when the value changes.
     */
    public void setChecked(boolean checked) {
        this.checked.set(checked);
    }

    /**
     * Regions are the same when their ids are, so a parcelled copy finds its loaded twin.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The two ids are compared with equals, so the id must be set before a region is compared.
        return id.equals(((Region) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so two regions with the same id fall into the same bucket of a HashSet
        // or HashMap.
        return id.hashCode();
    }

    /**
     * The name, so that a picked path joins into "province,city,district".
     */
    @Override
    public String toString() {
        // Returns the name unchanged, which is null until a name is set.
        return name;
    }
}
