package com.belneza.PersonalCenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One colleague of the mail list (通讯录): contact id, name, phones and accounts, photo, role, and
 * the first letter the list is sorted and grouped by. Parcelable, as the personal data screen gets
 * it as an intent extra.
 */
public class Contacts implements Parcelable {
    private String contactId = "";
    private String name = "";
    private String mobilePhone = "";
    private String email = "";
    private String qq = "";
    private String wechat = "";
    private String photo = "";
    private String role = "";
    private String sortLetters = "";

    public Contacts() {
    }

    protected Contacts(Parcel in) {
        contactId = in.readString();
        name = in.readString();
        mobilePhone = in.readString();
        email = in.readString();
        qq = in.readString();
        wechat = in.readString();
        photo = in.readString();
        role = in.readString();
        sortLetters = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeString(name);
        dest.writeString(mobilePhone);
        dest.writeString(email);
        dest.writeString(qq);
        dest.writeString(wechat);
        dest.writeString(photo);
        dest.writeString(role);
        dest.writeString(sortLetters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
