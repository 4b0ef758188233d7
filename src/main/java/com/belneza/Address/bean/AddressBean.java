/*
 * Holds one address as string fields plus a default flag, and carries it through Android parcels.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR is what the platform uses to rebuild single beans and arrays from a parcel.
 */
package com.belneza.Address.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One address of a record: province, city and district with their ids, the street address, its
 * server id, whether it is the default one, and the form field (addressKey) it belongs to.
 * Parcelable, as the address list travels between the address screens in intents.
 */
public class AddressBean implements Parcelable {
    /**
     * Strings start as "", so a bean made with the no-argument constructor returns "" rather than
     * null from its getters until a setter changes that.
     */
    private String id = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private boolean isDefault;
    private String addressKey = "";

    public AddressBean() {
    }

    /**
     * Reads id, province, city, district, address, the three ids, the default byte, then
     * addressKey, the order writeToParcel writes them in. Changing one side without the other
     * moves every later value into the wrong field.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        districtId = in.readString();
        // The boolean travels as a single byte. Any nonzero byte reads back as true.
        isDefault = in.readByte() != 0;
        addressKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(districtId);
        // Writes 1 for true and 0 for false, which the Parcel constructor turns back into the
        // flag.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(addressKey);
    }

    @Override
    public int describeContents() {
        // Nothing here writes a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * The platform finds this static field by name when it unparcels an AddressBean. newArray
     * serves a parcelled array of beans.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setAddressKey(String addressKey) {
        this.addressKey = addressKey;
    }
}
