/*
 * Parcelable holder for four strings: periodTimes, money, date and detailsJsonMap. writeToParcel
 * writes the four fields and the Parcel constructor reads them back in the same order. CREATOR
 * lets Android rebuild single instances and arrays from a Parcel.
 */
package com.belneza.PaymentPlan.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayReceiveDetailsBean implements Parcelable {

    String periodTimes;
    String money;
    String date;
    String detailsJsonMap;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other would shift values into the wrong fields.
     */
    protected PayReceiveDetailsBean(Parcel in) {
        periodTimes = in.readString();
        money = in.readString();
        date = in.readString();
        detailsJsonMap = in.readString();
    }

    public static final Creator<PayReceiveDetailsBean> CREATOR = new Creator<PayReceiveDetailsBean>() {
        @Override
        public PayReceiveDetailsBean createFromParcel(Parcel in) {
            return new PayReceiveDetailsBean(in);
        }

        @Override
        public PayReceiveDetailsBean[] newArray(int size) {
            return new PayReceiveDetailsBean[size];
        }
    };

    /**
     * The no-argument constructor leaves all four fields null until the setters are called.
     */
    public PayReceiveDetailsBean() {

    }

    public String getPeriodTimes() {
        return periodTimes;
    }

    public void setPeriodTimes(String periodTimes) {
        this.periodTimes = periodTimes;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetailsJsonMap() {
        return detailsJsonMap;
    }

    public void setDetailsJsonMap(String detailsJsonMap) {
        this.detailsJsonMap = detailsJsonMap;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(periodTimes);
        dest.writeString(money);
        dest.writeString(date);
        dest.writeString(detailsJsonMap);
    }
}
