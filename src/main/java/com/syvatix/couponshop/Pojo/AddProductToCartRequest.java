package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of Added: Add_Remove "1" adds one unit of the product to the cart, "-1" removes one.
 */
public class AddProductToCartRequest extends HomeScreenRequest {
    @SerializedName("ProductID")
    private String productID;
    @SerializedName("Add_Remove")
    private String addRemove;

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setAddRemove(String addRemove) {
        this.addRemove = addRemove;
    }
}
