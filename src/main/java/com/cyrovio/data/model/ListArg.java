/*
 * Carries list query arguments (module id, name and port, sort field and direction, filters and
 * view id) and moves them between Android components as a Parcelable. fromModule seeds it from a
 * Module, and the setters and the two chaining order methods adjust it. writeToParcel and the
 * Parcel constructor serialize it. Sorting defaults to descending by the created-time field.
 */
package com.cyrovio.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrovio.data.api.req.module.DicFilter;
import com.cyrovio.data.local.db.entity.Module;

import java.util.ArrayList;
import java.util.List;

public class ListArg implements Parcelable {

    public ListArg() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * in only one place shifts every later value. filters is filled into a fresh ArrayList by
     * readList, so after unparcelling it is a new list rather than the sender's.
     */
    protected ListArg(Parcel in) {
        id = in.readString();
        name = in.readString();
        port = in.readString();
        orderType = in.readString();
        filters = new ArrayList<>();
        in.readList(filters, DicFilter.class.getClassLoader());
        viewId = in.readString();
        orderField = in.readString();
    }

    public static final Creator<ListArg> CREATOR = new Creator<ListArg>() {
        @Override
        public ListArg createFromParcel(Parcel source) {
            return new ListArg(source);
        }

        @Override
        public ListArg[] newArray(int size) {
            return new ListArg[size];
        }
    };

    private static final String CREATE_TIME_ORDER = "createdTime";

    private static final String MODIFIED_TIME_ORDER = "modifiedTime";

    private String id;

    private String name;

    private String port;

    /**
     * Sort direction, sent as-is and defaulting to descending.
     */
    private String orderType = "desc";

    private String orderField = CREATE_TIME_ORDER;

    private List<DicFilter> filters;

    private String viewId;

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

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<DicFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<DicFilter> filters) {
        this.filters = filters;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getOrderField() {
        return orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    /**
     * Returns this so the call can be chained, e.g. ListArg.fromModule(m).setModifiedTimeOrder().
     */
    public ListArg setCreateTimeOrder() {
        this.orderField = CREATE_TIME_ORDER;
        return this;
    }

    public ListArg setModifiedTimeOrder() {
        this.orderField = MODIFIED_TIME_ORDER;
        return this;
    }

    /**
     * Copies only id, name and port. orderType and orderField keep their defaults, and filters and
     * viewId stay null.
     */
    public static ListArg fromModule(Module module) {
        ListArg arg = new ListArg();
        arg.id = module.getId();
        arg.name = module.getName();
        arg.port = module.getPort();
        return arg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(port);
        dest.writeString(orderType);
        dest.writeList(filters);
        dest.writeString(viewId);
        dest.writeString(orderField);
    }
}
