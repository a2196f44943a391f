package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of Wallet_logs: the credentials and a page (skip, limit).
 */
public class WalletRequest extends HomeScreenRequest {
    @SerializedName("skip")
    private Integer skip;
    @SerializedName("limit")
    private Integer limit;

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
