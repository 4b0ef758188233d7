/*
 * Serializable holder of a contract product's id, name, type, vendor name and unit price, all kept
 * as strings.
 */
package com.belneza.Contract.bean;

import java.io.Serializable;

/**
 * A product chosen for a contract: id, name, type, vendor and unit price.
 */
public class ProductsBean implements Serializable {
    /**
     * Every field starts as an empty string, so getters return "" rather than null unless a setter
     * is given null; unitPrice is text, not a number.
     */
    private String id = "";
    private String name = "";
    private String productType = "";
    private String vendorName = "";
    private String unitPrice = "";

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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
