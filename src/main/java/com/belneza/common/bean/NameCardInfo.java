/*
 * Holds the fields recognised on a scanned business card, one string per field. Each field starts
 * as "", so a field the scan did not fill reads as an empty string rather than null. The first
 * group of fields has both getters and setters. The fields from degree onward can only be set.
 */
package com.belneza.common.bean;

/**
 * Fields read from a scanned business card.
 */
public class NameCardInfo {
    /**
     * Every field defaults to "", and setters store their argument unchanged, so null is returned
     * only if null was set.
     */
    private String name = "";
    private String company = "";
    private String position = "";
    /**
     * Mobile and telPhone are separate fields, and nothing here normalises or checks number
     * formats.
     */
    private String mobile = "";
    private String telPhone = "";
    private String fax = "";
    /**
     * The getter and setter names geteMail and seteMail follow the eMail field name as it is
     * written.
     */
    private String eMail = "";
    private String web = "";
    /**
     * The address is a single string, not split into parts.
     */
    private String address = "";
    /**
     * The im value is kept as text, like every other field.
     */
    private String im = "";
    /**
     * The fields from degree down to post are stored by their setters but have no getters in this
     * class.
     */
    private String degree = "";
    private String dept = "";
    private String extTel = "";
    private String htel = "";
    private String mbox = "";
    private String numOther = "";
    private String other = "";
    private String post = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setExtTel(String extTel) {
        this.extTel = extTel;
    }

    public void setHtel(String htel) {
        this.htel = htel;
    }

    public void setMbox(String mbox) {
        this.mbox = mbox;
    }

    public void setNumOther(String numOther) {
        this.numOther = numOther;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
