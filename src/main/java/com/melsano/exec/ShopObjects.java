/*
 * Holds one shop parsed from a search reply, with every field kept as text except the logo.
 * SearchResultsActivity creates one per result in showShop and later copies the chosen one into
 * the static shop fields, where the subtype count and list are converted.
 */
package com.melsano.exec;

import android.graphics.drawable.Drawable;

public class ShopObjects {
    public String shopCity;
    public String shopImageName;
    /**
     * showShop does not set this; it is copied to shop as it is.
     */
    public Drawable shoplogo;
    /**
     * A decimal string here; only shop.setSubTypeNo turns it into an int.
     */
    public String iSubtypeNumber;
    public String shopname, shopType;
    /**
     * Comma-separated in a single string; shop.setSubTypes splits it.
     */
    public String Subtypes;
    public String shopDistrict;
    public String shopAddress;
    public String shopCountry;
    public String username;
    public  String id;
    public String longitude;
    public String latitude;

    public String getSubTypes() {
        return Subtypes;
    }

    public void setSubTypes(String subtypes) {
        this.Subtypes = subtypes;
    }

    public void setSubTypeNo(String SubTypeNo) {
        this.iSubtypeNumber = SubTypeNo;
    }


    public String getSubTypeNo() {
        return iSubtypeNumber;
    }

    public String getShopDistrict() {
        return shopDistrict;
    }

    public void setShopDistrict(String shopdistrict) {
        this.shopDistrict = shopdistrict;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopaddress) {
        this.shopAddress = shopaddress;
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopcity) {
        this.shopCity = shopcity;
    }

    public String getShopName() {
        return shopname;
    }

    public void setShopName(String shopName) {
        this.shopname = shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shoptype) {
        this.shopType = shoptype;
    }
}
