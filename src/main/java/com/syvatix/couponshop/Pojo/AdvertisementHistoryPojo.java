package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The buyer's advertisement history; Datum is one advertisement.
 */
public class AdvertisementHistoryPojo {
    public static class Datum {
        @SerializedName("Title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
