/*
 * Models one product line with price, discount, quantity, tax and total amounts, an optional list
 * of child products forming a tree, and the item views that show it. It moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, and children go through the same CREATOR recursively.
 */
package com.belneza.Contract.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belneza.Contract.View.ProductsItemView;

import java.util.ArrayList;

public class ProductBean implements Parcelable {
    /**
     * Rebuilds instances, and arrays of them, from a Parcel; also used for the nested children
     * list.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
    /**
     * Several amounts are kept as strings with a "0" default, so callers get text even before a
     * value is set; the two floats default to 0.
     */
    private String productSerialNumber="";
    private String productId;
    private String productName;
    private float price;//商品的价格
    private float discountRate;//商品的折扣率
    private String quantity="0";//商品的数量
    private String mapJson;
    private boolean isParent=true;//是否是父级产品
    private int level;
    /**
     * Item views are held only in memory and never written to the Parcel, so an unparcelled copy
     * has this as null.
     */
    private ArrayList<ProductsItemView> productsItems;//商品对象
    private ArrayList<ProductBean> childrenProducts;//子级商品对象
    private String parseBean;
    String picture;
    private String discountAmount="0";
    private String lineTax="0";//行税自
    private String lineTaxRate="0";//行税百
    private String quotationPrice="0";//报价
    private String moneyTax="0";//价税合计
    private String mainUnitName;

    public ProductBean() {

    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them; moving or adding a
     * field in one method and not the other misaligns every later read.
     */
    protected ProductBean(Parcel in) {
        productSerialNumber = in.readString();
        productId = in.readString();
        productName = in.readString();
        isParent = in.readByte() != 0;
        level = in.readInt();
        // Children are rebuilt recursively; a list written as null comes back as null.
        childrenProducts = in.createTypedArrayList(CREATOR);
        parseBean = in.readString();
        quantity = in.readString();
        price = in.readFloat();
        discountRate = in.readFloat();
        mapJson=in.readString();
        mainUnitName=in.readString();
        picture=in.readString();
        // lineTax, lineTaxRate, quotationPrice and moneyTax are not read here, so a copy keeps
        // their "0" defaults.
        discountAmount=in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productSerialNumber);
        dest.writeString(productId);
        dest.writeString(productName);
        // The flag goes out as one byte, 1 or 0, matching readByte() != 0 on the way back.
        dest.writeByte((byte) (isParent ? 1 : 0));
        dest.writeInt(level);
        // Each child is written with its own writeToParcel, so the whole subtree goes out in one
        // pass.
        dest.writeTypedList(childrenProducts);
        dest.writeString(parseBean);
        dest.writeString(quantity);
        dest.writeFloat(price);
        dest.writeFloat(discountRate);
        dest.writeString(mapJson);
        dest.writeString(mainUnitName);
        dest.writeString(picture);
        dest.writeString(discountAmount);
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLineTax() {
        return lineTax;
    }

    public void setLineTax(String lineTax) {
        this.lineTax = lineTax;
    }

    public String getLineTaxRate() {
        return lineTaxRate;
    }

    public void setLineTaxRate(String lineTaxRate) {
        this.lineTaxRate = lineTaxRate;
    }

    public String getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(String quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    public String getMoneyTax() {
        return moneyTax;
    }

    public void setMoneyTax(String moneyTax) {
        this.moneyTax = moneyTax;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getProductSerialNumber() {
        return productSerialNumber;
    }

    public void setProductSerialNumber(String productSerialNumber) {
        this.productSerialNumber = productSerialNumber;
    }

    public String getMapJson() {
        return mapJson;
    }

    public void setMapJson(String mapJson) {
        this.mapJson = mapJson;
    }


    public float getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getParseBean() {
        return parseBean;
    }

    public void setParseBean(String parseBean) {
        this.parseBean = parseBean;
    }



    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getLevel() {
        return level;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public ArrayList<ProductsItemView> getProductsItems() {
        return productsItems;
    }

    public void setProductsItems(ArrayList<ProductsItemView> productsItems) {
        this.productsItems = productsItems;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public ArrayList<ProductBean> getChildrenProducts() {
        return childrenProducts;
    }

    public void setChildrenProducts(ArrayList<ProductBean> childrenProducts) {
        this.childrenProducts = childrenProducts;
    }
}
