package com.melsano.exec;

/**
 * Holds one article row: its shop name, type, details and image link.
 */
public class RowItem {

    String shopname;
    String item_type;
    String item_details;
    String item_image_name;

    RowItem(String imageLink, String details, String type) {
        item_image_name = imageLink;
        item_details = details;
        item_type = type;
    }

    void setItemData(String rawData){

    }

    String getShopname() {return  shopname;}
    String getItemType() {return  item_type;}
    String getItemDetails() {return  item_details;}
    String getItemImageName() {return  item_image_name;}
}
