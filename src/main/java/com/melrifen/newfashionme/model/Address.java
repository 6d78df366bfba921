/*
 * Models a delivery address as a nullable Long id plus the recipient's name and phone, a street
 * address, and a province, city and county. Gson fills it from JSON, and AddressDao builds it from
 * table rows through the seven-argument constructor.
 */
package com.melrifen.newfashionme.model;

import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the user (getTakedUserAddress).
 */
public class Address {

    /**
     * Gson maps the JSON key "addressId" onto this field, so a payload with "id" leaves it null.
     */
    @SerializedName("addressId")
    private Long id;
    private String takedUserName;
    private String takedUserPhone;
    private String address;
    private String province;
    private String city;
    private String county;

    /**
     * Leaves every field null so Gson or a caller can fill the fields afterwards.
     */
    public Address() {
    }

    /**
     * Sets only the key and leaves all other fields null.
     */
    public Address(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the ADDRESS column order that AddressDao.readEntity passes in.
     * Reordering it would silently shift values between the six String fields.
     */
    public Address(Long id, String takedUserName, String takedUserPhone, String address, String province, String city, String county) {
        this.id = id;
        this.takedUserName = takedUserName;
        this.takedUserPhone = takedUserPhone;
        this.address = address;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTakedUserName() {
        return takedUserName;
    }

    public void setTakedUserName(String takedUserName) {
        this.takedUserName = takedUserName;
    }

    public String getTakedUserPhone() {
        return takedUserPhone;
    }

    public void setTakedUserPhone(String takedUserPhone) {
        this.takedUserPhone = takedUserPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

}
