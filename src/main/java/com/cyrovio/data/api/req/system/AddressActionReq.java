/*
 * Builds the address add, update and delete request for one data record under a fixed command.
 * Each static factory sets action to one of the Action constants, which Gson sends as "isCUD", and
 * attaches the address list. update and delete also set the target address id, sent as "id"; add
 * leaves it null. Address is the payload for each entry, holding five named levels with their ids,
 * plus detail text, a module type and a default flag.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.Action;
import com.cyrovio.data.api.req.BaseRequest;

import java.util.List;

public class AddressActionReq extends BaseRequest {

    private static final String command = "sys_maddresscud";

    @SerializedName("dataId")
    public String dataId;
    @SerializedName("isCUD")
    public String action;
    @SerializedName("id")
    public String addressId;

    /**
     * Sent as "maddresslist"; every factory assigns it.
     */
    @SerializedName("maddresslist")
    public List<Address> addressList;

    /**
     * Public, so a caller can also pass any action string and set addressId and addressList
     * afterwards.
     */
    public AddressActionReq(String dataId, String action) {
        super(command);
        this.dataId = dataId;
        this.action = action;
    }

    /**
     * No addressId is set here, so it stays null for an add.
     */
    public static AddressActionReq add(String dataId, List<Address> addressList) {
        AddressActionReq req = new AddressActionReq(dataId, Action.ADD_ACTION);
        req.addressList = addressList;
        return req;
    }

    /**
     * Sets addressId together with the list; the list is the caller's own instance, not a copy.
     */
    public static AddressActionReq update(String dataId, String addressId, List<Address> addressList) {
        AddressActionReq req = new AddressActionReq(dataId, Action.UPDATE_ACTION);
        req.addressId = addressId;
        req.addressList = addressList;
        return req;
    }

    /**
     * Shaped like update but with the delete action; the address list is still attached next to
     * the id.
     */
    public static AddressActionReq delete(String dataId, String addressId, List<Address> addressList) {
        AddressActionReq req = new AddressActionReq(dataId, Action.DEL_ACTION);
        req.addressId = addressId;
        req.addressList = addressList;
        return req;
    }

    /**
     * One address entry; Gson writes addressId as "id" and every other field under its own name.
     */
    public static class Address {

        @SerializedName("id")
        private String addressId;
        /**
         * The levels run province, city, district, level4 and level5, each with a name field and a
         * matching Id field.
         */
        private String province;
        private String provinceId;
        private String city;
        private String cityId;
        private String district;
        private String districtId;
        private String level4;
        private String level4Id;
        private String level5;
        private String level5Id;
        private String detail;
        private String moduleType;
        /**
         * A primitive boolean, so it is false unless set and is always sent as true or false,
         * never null.
         */
        private boolean defaultStatus;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getLevel4() {
            return level4;
        }

        public void setLevel4(String level4) {
            this.level4 = level4;
        }

        public String getLevel4Id() {
            return level4Id;
        }

        public void setLevel4Id(String level4Id) {
            this.level4Id = level4Id;
        }

        public String getLevel5() {
            return level5;
        }

        public void setLevel5(String level5) {
            this.level5 = level5;
        }

        public String getLevel5Id() {
            return level5Id;
        }

        public void setLevel5Id(String level5Id) {
            this.level5Id = level5Id;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public boolean isDefaultStatus() {
            return defaultStatus;
        }

        public void setDefaultStatus(boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
        }
    }
}
