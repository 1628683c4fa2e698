/*
 * Holds the one shop currently opened, in static fields shared by the whole process.
 * SearchResultsActivity.CopyShopObjToShop fills it from a ShopObjects entry, so each copy
 * overwrites the previous shop, and onItemClick then reads the name, type and subtypes. The
 * setters turn the raw strings into a subtype array and an int count.
 */
package com.melsano.exec;

import android.graphics.drawable.Drawable;

public class shop {
    public static String shopCity;
    public static String shopImageName;
    public static Drawable shoplogo;
    public static int iSubtypeNumber;
    public static String shopname, shopType;
    public static String[] Subtypes;
    public static String shopDistrict;
    public static String shopAddress;
    public static String shopCountry;
    public static String username;

    public static String[] getSubTypes() {
        return Subtypes;
    }

    public static void setSubTypes(String subtypes) {
        // Splits on every comma and keeps any spaces, so "Pizza, Pasta" gives "Pizza" and "
        // Pasta"; a null argument throws NullPointerException.
        shop.Subtypes = subtypes.split(",");
    }

    public static void setSubTypeNo(String SubTypeNo) {
        // Parses a decimal string and unboxes it; a null or non-numeric value throws
        // NumberFormatException.
        shop.iSubtypeNumber = Integer.valueOf(SubTypeNo);
    }

    public static String getShopDistrict() {
        return shopDistrict;
    }

    public static void setShopDistrict(String shopdistrict) {
        shop.shopDistrict = shopdistrict;
    }

    public static String getShopAddress() {
        return shopAddress;
    }

    public static void setShopAddress(String shopaddress) {
        shopAddress = shopaddress;
    }

    public static String getShopCity() {
        return shopCity;
    }

    public static void setShopCity(String shopcity) {
        shopCity = shopcity;
    }

    public static String getShopName() {
        return shopname;
    }

    public static void setShopName(String shopName) {
        shopname = shopName;
    }

    public static String getShopType() {
        return shopType;
    }

    public static void setShopType(String shoptype) {
        shopType = shoptype;
    }

}
