/*
 * Gson shape of the HomeScreen answer. It takes success and extras from Answer, and extras carries
 * msg and Data with the available wallet amount.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of HomeScreen: the buyer's available wallet amount.
 */
public class HomeScreen extends Answer<HomeScreen.Extras> {
    public static class Extras {
        @SerializedName("msg")
        private Integer msg;
        @SerializedName("Data")
        private Data data;

        public Integer getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Number takes both whole and decimal JSON values, so callers choose their own conversion.
         */
        @SerializedName("AvailableAmount")
        private Number availableAmount;

        public Number getAvailableAmount() {
            return availableAmount;
        }
    }
}
