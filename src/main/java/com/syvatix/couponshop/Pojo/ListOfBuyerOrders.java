/*
 * Gson shape of the Orders answer. Extras holds msg, Count and Data. Each Datum is one order: IDs,
 * creation time, its cart items, item total, final price, progress reports, delivery type and shop
 * OTP. Cart items and plots share the ImageData type of the trending products.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of Orders: a page of the buyer's orders and the number of matching orders.
 */
public class ListOfBuyerOrders extends Answer<ListOfBuyerOrders.Extras> {
    public static class Extras {
        @SerializedName("msg")
        private Integer msg;
        /**
         * Counts all matching orders, not just this page. For example, Count 25 with pages of 10
         * means three requests, the last returning 5.
         */
        @SerializedName("Count")
        private Integer count;
        @SerializedName("Data")
        private List<Datum> data;

        public Integer getMsg() {
            return msg;
        }

        public Integer getCount() {
            return count;
        }

        public List<Datum> getData() {
            return data;
        }
    }

    /**
     * One order.
     */
    public static class Datum {
        @SerializedName("OrderID")
        private String orderID;
        @SerializedName("OrderNumber")
        private String orderNumber;
        /**
         * Kept as the string the server sends; nothing here parses it.
         */
        @SerializedName("CreatedAt")
        private String createdAt;
        /**
         * The ordered products, each with name and images.
         */
        @SerializedName("CartInformation")
        private List<CartItem> cartInformation;
        @SerializedName("CartTotalItems")
        private Integer cartTotalItems;
        /**
         * Number takes whole or decimal JSON values.
         */
        @SerializedName("CartFinalPrice")
        private Number cartFinalPrice;
        /**
         * Kept in JSON array order.
         */
        @SerializedName("OrderReport")
        private List<Report> orderReport;
        /**
         * Integer code as sent; this class gives it no meaning.
         */
        @SerializedName("DeliveryType")
        private Integer deliveryType;
        /**
         * Read as an Integer, so it is null when the key is absent.
         */
        @SerializedName("ShopOTP")
        private Integer shopOTP;

        public String getOrderID() {
            return orderID;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<CartItem> getCartInformation() {
            return cartInformation;
        }

        public Integer getCartTotalItems() {
            return cartTotalItems;
        }

        public Number getCartFinalPrice() {
            return cartFinalPrice;
        }

        public List<Report> getOrderReport() {
            return orderReport;
        }

        public Integer getDeliveryType() {
            return deliveryType;
        }

        public Integer getShopOTP() {
            return shopOTP;
        }
    }

    public static class CartItem {
        @SerializedName("ProductName")
        private String productName;
        /**
         * Reuses the product ImageData type, so the same Image100 and Image250 keys apply.
         */
        @SerializedName("ImageData")
        private List_All_Products_For_Buyer.ImageData imageData;

        public String getProductName() {
            return productName;
        }

        public List_All_Products_For_Buyer.ImageData getImageData() {
            return imageData;
        }
    }

    /**
     * One step of the order's progress; the last one is its current status.
     */
    public static class Report {
        @SerializedName("Description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
