/*
 * Holds one article's details text and image name, set through two setters.
 */
package com.melsano.exec;

public class Article {

    String details ;
    String image_name ;

public void setDetails(String details) {
    this.details = details;
}

public void setImageName(String imagename) {
    this.image_name = imagename;
}
}
