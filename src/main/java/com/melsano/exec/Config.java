/*
 * Gathers the constants the app uses to talk to its server: endpoint addresses, the form key for
 * posting, and the JSON field names read from responses. Other classes concatenate these strings
 * rather than build URLs themselves, so a change here changes every request that uses them.
 */
package com.melsano.exec;

public class Config {

    //Address of our scripts of the CRUD

    public static final String URL_ADD="http://itemupload.example/add_item.php";

    /**
     * Ends with an open query parameter, so callers append the country value and any further
     * parameters directly to this string.
     */
    public static final String URL_GET_RESULTS_BYCountryAndType= "http://citymarket.example/shopper/getByCountryAndType.php?country=";

    public static final String URL_GET_SHOPS_BYProperties= "http://citymarket.example/shopper/getByProperties.php?country=";

    public static final String URL_GET_SHOP_ITMES= "http://citymarket.example/shopper/getItemsFromShop.php?shopname=";
    /**
     * Base for image files; the shop list appends "shops/" and the image name to it.
     */
    public static final String URL_GET_SHOP_IMAGE ="http://citymarket.example/img/";
    public static final String URL_GET_SHOP= "http://citymarket.example/shopper/getShop.php?shopname=";


    //Keys that will be used to send the request to php scripts
    public static final String KEY_EMP_NAME = "info";

    //JSON Tags
    public static final String TAG_JSON_ARRAY="result";
    public static final String TAG_ID= "id";
    public static final String TAG_SHOPNAME="Shopname";
    public static final String TAG_TYPE="Type";
    public static final String TAG_CITY="City";
    public static final String TAG_Address="Address";
    public static final String TAG_Area="Area";
    public static final String TAG_Image_Name="shopimagelink";
    public static final String TAG_SUB_TYPES="Subtypes";
    public static final String TAG_SUB_TYPE_NO="Subnumber";

    public static final String TAG_LATITUDE="latitude";
    public static final String TAG_LONGITUDE="longitude";
    public static final String TAG_Details="details";
    public static final String TAG_IMAGE_ARTICLE="image_name";
    public static final String TAG_USERNAME="username";



    //User ID
    public static final String EMP_ID ="emp_id";


}
