/*
 * Gson shape of the All_Products answer. Data is the page of products, each extending the trending
 * product with ID, description and this buyer's quantity. BuyerData holds the cart totals. msg
 * mirrors the other answers.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of All_Products: a page of products with this buyer's quantity of each, and the
 * buyer's cart totals.
 */
public class ListAllproductsForbuyer extends Answer<ListAllproductsForbuyer.Extras> {
    public static class Extras {
        @SerializedName("msg")
        private Integer msg;
        @SerializedName("Data")
        private List<Datum> data;
        @SerializedName("BuyerData")
        private BuyerData buyerData;

        public Integer getMsg() {
            return msg;
        }

        public List<Datum> getData() {
            return data;
        }

        public BuyerData getBuyerData() {
            return buyerData;
        }
    }

    /**
     * Extends the trending Datum, so Gson also fills the inherited ProductName, ProductPrice and
     * ImageData. One object therefore serves both the product card and the cart controls.
     */
    public static class Datum extends List_All_Products_For_Buyer.Datum {
        @SerializedName("ProductID")
        private String productID;
        @SerializedName("Description")
        private String description;
        /**
         * Integer rather than int, so a product missing the key reads as null, not 0.
         */
        @SerializedName("ProductQuantity")
        private Integer productQuantity;

        /**
         * The ProductID that an add-to-cart request sends back.
         */
        public String getProductID() {
            return productID;
        }

        public String getDescription() {
            return description;
        }

        public Integer getProductQuantity() {
            return productQuantity;
        }
    }

    /**
     * Cart-wide totals, one object per answer rather than per product.
     */
    public static class BuyerData {
        @SerializedName("CartTotalItems")
        private Integer cartTotalItems;
        /**
         * Number keeps whole and decimal prices alike.
         */
        @SerializedName("CartTotalPrice")
        private Number cartTotalPrice;

        public Integer getCartTotalItems() {
            return cartTotalItems;
        }

        public Number getCartTotalPrice() {
            return cartTotalPrice;
        }
    }
}
