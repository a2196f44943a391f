package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of All_Products. skip and limit are strings here.
 */
public class ListAllproductsForbuyersRequest extends HomeScreenRequest {
    @SerializedName("skip")
    private String skip;
    @SerializedName("limit")
    private String limit;

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
