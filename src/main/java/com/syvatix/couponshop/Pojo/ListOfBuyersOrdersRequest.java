package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of Orders: a page of the buyer's orders of one status created between StartDate and EndDate.
 */
public class ListOfBuyersOrdersRequest extends WalletRequest {
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("Status")
    private Boolean status;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
