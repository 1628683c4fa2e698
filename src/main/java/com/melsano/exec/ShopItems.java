package com.melsano.exec;

/**
 * Holds one item's shop name, type, details and image name.
 */
public class ShopItems{

    String shopname;
    String item_type;
    String item_details;
    String item_image_name;


    void setItemData(String rawData){

    }

    String getShopname() {return  shopname;}
    String getItemType() {return  item_type;}
    String getItemDetails() {return  item_details;}
    String getItemImageName() {return  item_image_name;}
}
