package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of All_Trending_Products: a page of products, with TrendingAvailable to keep the trending ones.
 */
public class List_All_Products_For_BuyerResponse extends List_All_PlotsRequest {
    @SerializedName("TrendingAvailable")
    private Boolean trendingAvailable;

    public void setTrendingAvailable(Boolean trendingAvailable) {
        this.trendingAvailable = trendingAvailable;
    }
}
