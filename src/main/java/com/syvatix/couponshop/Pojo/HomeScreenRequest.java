/*
 * Base request body. Gson sends the credentials under the keys ApiKey, BuyerID and SessionID.
 * Other requests extend it to add their own fields. Fields left unset stay null, and Gson omits
 * nulls by default.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of HomeScreen, and the credentials that every request carries.
 */
public class HomeScreenRequest {
    @SerializedName("ApiKey")
    private String apiKey;
    @SerializedName("BuyerID")
    private String buyerID;
    @SerializedName("SessionID")
    private String sessionID;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
