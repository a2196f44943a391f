/*
 * Gson shape of the All_Trending_Products answer. Its Datum, with name, price and images, is
 * extended by the All_Products Datum. Its ImageData is reused by plots and order items.
 * TrendingProductsAdapter reads this answer.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of All_Trending_Products: a page of products with name, price and image.
 */
public class List_All_Products_For_Buyer extends Answer<List_All_Products_For_Buyer.Extras> {
    public static class Extras {
        @SerializedName("Data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    /**
     * Base product fields; subclasses in other answers add their own, and Gson fills both.
     */
    public static class Datum {
        @SerializedName("ProductName")
        private String productName;
        /**
         * Number, so whole and decimal prices both parse.
         */
        @SerializedName("ProductPrice")
        private Number productPrice;
        @SerializedName("ImageData")
        private ImageData imageData;

        public String getProductName() {
            return productName;
        }

        public Number getProductPrice() {
            return productPrice;
        }

        public ImageData getImageData() {
            return imageData;
        }
    }

    /**
     * An image's URLs at two sizes.
     */
    public static class ImageData {
        /**
         * Keys name the two sizes; the adapters pick Image100 for plots and Image250 for product
         * cards.
         */
        @SerializedName("Image100")
        private String image100;
        @SerializedName("Image250")
        private String image250;

        public String getImage100() {
            return image100;
        }

        public String getImage250() {
            return image250;
        }
    }
}
