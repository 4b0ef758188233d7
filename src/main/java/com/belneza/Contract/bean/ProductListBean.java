/*
 * Holds one selectable product as three string lists plus a picture and id, and passes it through
 * a Parcel by wrapping every field in a single Bundle. writeToParcel and CREATOR agree on Bundle
 * keys, not on order. A field survives the trip only if both sides use the same key.
 */
package com.belneza.Contract.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductListBean implements Parcelable {
     ArrayList<String> valueList_1;
     ArrayList<String> valueList_2;
     ArrayList<String> valueList_3;
    String picture;
    String id;

    /**
     * createFromParcel starts from the no-argument constructor and fills fields from the Bundle,
     * so any key missing from the Bundle leaves its field null.
     */
    public  final static Creator CREATOR=new Creator() {
        @Override
        public ProductListBean createFromParcel(Parcel source) {
            ProductListBean productListBean=new ProductListBean();
            Bundle bundle=source.readBundle();
            productListBean.valueList_1=bundle.getStringArrayList("valueList_1");
            productListBean.valueList_2=bundle.getStringArrayList("valueList_2");
            productListBean.valueList_3=bundle.getStringArrayList("valueList_3");
            productListBean.id=bundle.getString("id");
            productListBean.picture=bundle.getString("picture");
            return productListBean;
        }

        @Override
        public ProductListBean[] newArray(int size) {
            return new ProductListBean[size];
        }
    };

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * ChoiceProductsAdapter shows up to two entries of each of the three lists and calls size() on
     * each, so it needs all three non-null.
     */
    public ArrayList<String> getValueList_1() {
        return valueList_1;
    }

    public void setValueList_1(ArrayList<String> valueList_1) {
        this.valueList_1 = valueList_1;
    }

    public ArrayList<String> getValueList_2() {
        return valueList_2;
    }

    public void setValueList_2(ArrayList<String> valueList_2) {
        this.valueList_2 = valueList_2;
    }

    public ArrayList<String> getValueList_3() {
        return valueList_3;
    }

    public void setValueList_3(ArrayList<String> valueList_3) {
        this.valueList_3 = valueList_3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle=new Bundle();
        bundle.putString("id", id);
        bundle.putString("picture",picture);
        bundle.putStringArrayList("valueList_1",valueList_1);
        bundle.putStringArrayList("valueList_2",valueList_2);
        bundle.putStringArrayList("valueList_3",valueList_3);
        dest.writeBundle(bundle);
    }
}
