/*
 * A plain mutable bean with no validation; every field starts null until its setter runs, and
 * contactId is a boxed Long so it stays null when unset.
 */
package com.belneza.sort_list_view;

import android.graphics.Bitmap;

/**
 * 按拼音首字母分组的联系人：名称、首字母，以及通讯录的电话、头像、联系人id或共享人员的id与权限标记
 */
public class SortModelNum {

    private String id;
    private String name;
    /**
     * Group key that PinyinComparator sorts on; the value "@" is placed first and "#" last, and
     * SideBar's labels A–Z and "#" use the same letters.
     */
    private String sortLetters;
    private String flag;
    private String operationFlag;
    private String telPhoneNumber;
    /**
     * Holds the decoded avatar Bitmap itself, so each model keeps that image in memory while it is
     * referenced.
     */
    private Bitmap telPhoneBit;
    private Long contactId;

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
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

    public String getTelPhoneNumber() {
        return telPhoneNumber;
    }

    public void setTelPhoneNumber(String telPhoneNumber) {
        this.telPhoneNumber = telPhoneNumber;
    }

    public Bitmap getTelPhoneBit() {
        return telPhoneBit;
    }

    public void setTelPhoneBit(Bitmap telPhoneBit) {
        this.telPhoneBit = telPhoneBit;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }
}
