/*
 * Mutable holder for one record that may repeat a clue. All fields are strings that start as "",
 * and they are only stored and returned, with no checks or formatting.
 */
package com.belneza.Clue.bean;

/**
 * A record that may repeat a new clue: its name, phones, address and the customer it belongs to.
 */
public class RepeatBean {
    private String id = "";
    private String name = "";
    private String phone = "";
    /**
     * A separate field from phone, with its own getter and setter. Setting one leaves the other
     * unchanged.
     */
    private String mobliePhone = "";
    private String address = "";
    /**
     * customerId and customerName are set independently. Nothing here keeps the two consistent.
     */
    private String customerId = "";
    private String customerName = "";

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobliePhone() {
        return mobliePhone;
    }

    public void setMobliePhone(String mobliePhone) {
        this.mobliePhone = mobliePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
